// Stand-in for the unserved AndroidAutoSize library: the secondary unit that is scaled with the screen.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    MM
}
