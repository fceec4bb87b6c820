/*
 * Keeps the most recently resumed activity as currentActivity, so code without an activity at hand
 * can start screens from it. register replaces the shared instance with a fresh one and registers
 * that one with the application. getAppManager returns whichever instance is current, so callers
 * should fetch it after register rather than hold on to it.
 */
package cc.df

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the activity in front through the application's lifecycle callbacks.
 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is the one tracked, so destroying a background
        // activity leaves the front one in place.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private var instance = AppManager()

        fun getAppManager(): AppManager = instance

        /** Starts tracking the activities of this application. */
        fun register(application: Application) {
            // The fresh instance starts with no current activity; each call registers one more
            // callback, but only the last is reachable through getAppManager.
            instance = AppManager()
            application.registerActivityLifecycleCallbacks(instance)
        }
    }
}
