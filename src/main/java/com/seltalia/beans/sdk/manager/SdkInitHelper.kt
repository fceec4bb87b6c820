package com.seltalia.beans.sdk.manager

import android.app.Application
import com.ttad.sdk.TTAdSdk

object SdkInitHelper {

    /** The TT app id the ad SDK was started with. */
    var ttAdAppId: String = ""
        private set

    fun init(application: Application) {
        ttAdAppId = AdConfigManager.getTtAdAppId()
        TTAdSdk.init(ttAdAppId)
    }
}
