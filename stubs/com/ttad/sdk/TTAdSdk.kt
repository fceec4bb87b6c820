// Stand-in for the TT/GroMore ad SDK that the stored ad ids belong to; no ad network is reached.
// Started with an app id, it loads an ad for a code and shows it for the user to play: a video ad
// is a dialog the user skips or watches and closes, an express ad a view the user closes.
package com.ttad.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button

object TTAdSdk {
    private var appId = ""

    fun init(appId: String) {
        this.appId = appId
    }

    /** Loads a rewarded video, or a full-screen video when fullScreen is set. */
    fun loadVideoAd(codeId: String, fullScreen: Boolean, onLoaded: (VideoAd) -> Unit, onError: (String) -> Unit) =
        load(codeId, onError) { onLoaded(VideoAd(codeId, fullScreen)) }

    fun loadExpressAd(context: Context, codeId: String, onLoaded: (ExpressAd) -> Unit, onError: (String) -> Unit) =
        load(codeId, onError) { onLoaded(ExpressAd(context, codeId)) }

    private fun load(codeId: String, onError: (String) -> Unit, onLoaded: () -> Unit) = when {
        appId.isBlank() -> onError("ad SDK not started")
        codeId.isBlank() -> onError("no ad code")
        else -> onLoaded()
    }
}

class VideoAd(private val codeId: String, private val fullScreen: Boolean) {
    /** Shows the ad; onClosed tells whether the user watched it (true) or skipped it (false). */
    fun show(activity: Activity, onShow: () -> Unit, onClosed: (watched: Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage((if (fullScreen) "全屏视频 " else "激励视频 ") + codeId)
            .setCancelable(false)
            .setNegativeButton("跳过") { _, _ -> onClosed(false) }
            .setPositiveButton("看完关闭") { _, _ -> onClosed(true) }
            .show()
        onShow()
    }
}

class ExpressAd(context: Context, codeId: String) {
    val view: View = Button(context).apply { text = "信息流广告 $codeId  ✕" }

    fun setOnClosedListener(onClosed: () -> Unit) = view.setOnClickListener { onClosed() }
}
