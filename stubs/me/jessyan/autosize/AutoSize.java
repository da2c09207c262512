// Stand-in for the unserved AndroidAutoSize library: sets the display metrics so that the design size fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSize {

    private AutoSize() {
    }

    /**
     * sizeInDp dp (or mm, for the MM subunit) span the screen's width (isBaseOnWidth) or height.
     * Units the UnitsManager does not support keep the system's values. A size of 0 or less changes nothing.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screen = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (screen <= 0) {
            return;
        }
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();
        float density = units.isSupportDP() ? screen / sizeInDp : system.density;
        float scaledDensity = units.isSupportSP() ? screen / sizeInDp * (system.scaledDensity / system.density) : system.scaledDensity;
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        float xdpi = units.getSupportSubunits() == Subunits.MM ? screen / sizeInDp * 25.4f : system.xdpi;
        apply(metrics, density, scaledDensity, densityDpi, xdpi);
        if (activity.getApplication() != null) {
            apply(activity.getApplication().getResources().getDisplayMetrics(), density, scaledDensity, densityDpi, xdpi);
        }
    }

    private static void apply(DisplayMetrics m, float density, float scaledDensity, int densityDpi, float xdpi) {
        m.density = density;
        m.scaledDensity = scaledDensity;
        m.densityDpi = densityDpi;
        m.xdpi = xdpi;
    }
}
