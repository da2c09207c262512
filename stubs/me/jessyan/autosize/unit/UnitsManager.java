// Stand-in for the unserved AndroidAutoSize library: which units are scaled with the screen.
package me.jessyan.autosize.unit;

public class UnitsManager {

    private boolean supportDP = true;
    private boolean supportSP = true;
    private Subunits supportSubunits = Subunits.NONE;

    public boolean isSupportDP() {
        return supportDP;
    }

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public boolean isSupportSP() {
        return supportSP;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }

    /**
     * Null becomes NONE here; AndroidAutoSize throws on null and returns the manager.
     */
    public void setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits == null ? Subunits.NONE : supportSubunits;
    }
}
