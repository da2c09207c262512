// Stand-in for the unserved AndroidAutoSize library: the settings, and the hook that adapts each CustomAdapt activity as it is created.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static volatile AutoSizeConfig instance;

    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                    instance.registerLifecycle();
                }
            }
        }
        return instance;
    }

    /** The application is found the way the framework keeps it; without one, only explicit autoConvertDensity calls adapt. */
    private void registerLifecycle() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return;
        }
        if (app == null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adapt(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Only CustomAdapt activities are adapted here; AndroidAutoSize also adapts every other
     * activity with the design size from the manifest meta-data, unless it implements CancelAdapt.
     */
    private static void adapt(Activity activity) {
        if (activity instanceof CustomAdapt) {
            CustomAdapt adapt = (CustomAdapt) activity;
            AutoSize.autoConvertDensity(activity, adapt.getSizeInDp(), adapt.isBaseOnWidth());
        }
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    /**
     * The flag is only stored here; in AndroidAutoSize it also makes fragments that implement
     * CustomAdapt get adapted.
     */
    public void setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
    }
}
