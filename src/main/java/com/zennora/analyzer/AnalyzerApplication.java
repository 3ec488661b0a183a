/*
 * Keeps a static handle to the application object, runs the app and ad initializers at startup,
 * and counts started activities outside an exclusion list to spot returns from the background. The
 * start and stop callbacks share that count and the time it last fell to zero. A start that comes
 * more than three seconds after the count reached zero calls the ad manager's foreground hook and
 * then navigates from the starting activity. resetLastStopTime clears the recorded time so the
 * next return does not fire.
 */
package com.zennora.analyzer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.zennora.analyzer.utils.AdLoader;
import com.zennora.analyzer.utils.AdManager;
import com.zennora.analyzer.utils.ActivityNavigator;
import com.zennora.analyzer.utils.AppInitializer;

public class AnalyzerApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static AnalyzerApplication instance = null;
    
    private int startedActivityCount = 0;
    /**
     * Time the tracked-activity count last fell to zero, or -1 when none is recorded, which blocks
     * the foreground trigger.
     */
    private long lastStopTimeMillis = -1;
    
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        AppInitializer.init(this);

        AdLoader.getInstance().init(this);
        
        registerLifecycleCallbacks();
    }

    public static AnalyzerApplication getInstance() {
        return instance;
    }
    
    /**
     * Matches substrings of getLocalClassName, which is package-relative for the app's own classes
     * and the full name otherwise, so "com.facebook" can match; excluded activities leave the
     * counter untouched.
     */
    private boolean shouldTrackActivity(Activity activity) {
        return !(activity.getLocalClassName().contains("ScreenLockActivity")
                || activity.getLocalClassName().contains("LauncherActivity")
                || activity.getLocalClassName().contains("ScanResultActivity")
                || activity.getLocalClassName().contains("ScanAnimationActivity")
                || activity.getLocalClassName().contains("AdActivity")
                || activity.getLocalClassName().contains("com.facebook"));
    }
    
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (shouldTrackActivity(activity)) {
                    // Back in the foreground after more than 3 seconds in the background
                    if (startedActivityCount == 0 && lastStopTimeMillis != -1) {
                        // Example: a last stop at 10000 ms and a start at 14000 ms gives 4000,
                        // which fires; a start at 12000 ms gives 2000, which does not.
                        if (System.currentTimeMillis() - lastStopTimeMillis > 3000) {
                            AdManager.getInstance().onAppForeground();

                            ActivityNavigator.navigate(activity, true);
                        }
                    }
                    
                    // Done after the check so the zero test sees the count before this start.
                    startedActivityCount++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (shouldTrackActivity(activity)) {
                    startedActivityCount--;
                    
                    // Moving between tracked activities starts the new one before the old one
                    // stops, so the count stays above zero and no time is recorded.
                    if (startedActivityCount == 0) {
                        lastStopTimeMillis = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
    
    public void resetLastStopTime() {
        lastStopTimeMillis = -1;
    }
}
