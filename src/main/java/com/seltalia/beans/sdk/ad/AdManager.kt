package com.seltalia.beans.sdk.ad

import android.app.Activity
import com.seltalia.beans.sdk.manager.AdConfigManager
import com.seltalia.tanzhi.AdCallback
import com.ttad.sdk.TTAdSdk
import com.ttad.sdk.VideoAd

/**
 * Loads and shows video ads: type 0 is the rewarded video, type 1 the full-screen video.
 */
class AdManager private constructor() {

    private val preloaded = HashMap<Int, VideoAd>()
    private var skipAd = false

    /**
     * Shows an ad preloaded for this type, or loads one. Reports onShow when shown, onFinish once
     * watched and closed, onFail when it can't load or show or the user skipped it.
     */
    fun loadAndShowAd(activity: Activity?, carrierType: String, callback: AdCallback, extra: Int, adType: String, type: Int) {
        skipAd = false
        if (activity == null) {
            callback.onFail()
            return
        }
        val ready = preloaded.remove(type)
        if (ready != null) {
            show(activity, ready, callback)
        } else {
            load(type, { show(activity, it, callback) }, { callback.onFail() })
        }
    }

    /** Loads an ad of this type for the next loadAndShowAd. */
    fun preloadAd(activity: Activity?, type: Int) {
        load(type, { preloaded[type] = it }, {})
    }

    /** Whether the user skipped the last ad shown. */
    fun isSkipAd() = skipAd

    private fun load(type: Int, onLoaded: (VideoAd) -> Unit, onError: (String) -> Unit) {
        val codeId = if (type == 1) AdConfigManager.getCommonFullId() else AdConfigManager.getMoneyVideoId()
        TTAdSdk.loadVideoAd(codeId, type == 1, onLoaded, onError)
    }

    private fun show(activity: Activity, ad: VideoAd, callback: AdCallback) {
        ad.show(activity, callback::onShow) { watched ->
            skipAd = !watched
            if (watched) callback.onFinish() else callback.onFail()
        }
    }

    companion object {
        private val instance = AdManager()

        fun getInstance(): AdManager = instance
    }
}
