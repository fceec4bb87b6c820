/*
 * Runs once at process start and initialises the managers in a fixed order.
 */
package com.seltalia.beans.sdk

import android.app.Application
import cc.df.AppManager
import com.hjq.toast.ToastUtils
import com.seltalia.beans.sdk.manager.AdConfigManager
import com.seltalia.beans.sdk.manager.AppPreferencesManager
import com.seltalia.beans.sdk.manager.DdfunInitManager
import com.seltalia.beans.sdk.manager.PrivacyManager

/**
 * The app's start: readies preferences, toasts and the current-activity tracking, then the SDKs.
 */
class BeansApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Must come before any AppPreferencesManager.getInstance call, since that instance is a
        // lateinit set only here.
        AppPreferencesManager.init(this)
        ToastUtils.init(this)
        // Registered before the SDKs start, so any activity opened after this point is tracked.
        AppManager.register(this)
        AdConfigManager.init(this)
        DdfunInitManager.initSdk(this)
        PrivacyManager.init(this)
    }
}
