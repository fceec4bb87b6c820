/*
 * Exercises AdDispatcher.dispatchAd end to end. The vedio and full types play a video dialog and
 * open the reward screen once it is watched, flow opens InFormationFlowAdActivity, and the other
 * types tried start nothing. Helpers build a front activity so AppManager has somewhere to start
 * screens from. They also click the latest dialog's buttons to watch or skip, and check the reward
 * screen's intent and text. Some tests call TTAdSdk.init with an empty app id so that only an ad
 * preloaded earlier can still play.
 */
package com.seltalia.beans.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.seltalia.beans.sdk.advertise.InFormationFlowAdActivity
import com.seltalia.beans.sdk.manager.AdDispatcher
import com.seltalia.beans.sdk.ui.activitys.RewardActivity
import com.ttad.sdk.TTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdDispatcherTest {
    /**
     * The toast shown when an ad cannot be loaded or shown.
     */
    private val busy = "活动太火爆了，请稍候再试。"

    /**
     * Building and resuming an activity makes it AppManager's current activity, which dispatched
     * screens are started from.
     */
    private fun front(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The user watches (or skips) the video ad on screen; returns what it showed. */
    private fun playVideo(watch: Boolean): String {
        val ad = ShadowAlertDialog.getLatestAlertDialog()
        // Positive is watch and close, negative is skip, as VideoAd sets up its dialog buttons.
        ad.getButton(if (watch) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        // Dialog click handlers run through the main looper, so it is idled before the outcome is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(ad).message.toString()
    }

    /**
     * The first child of the content frame is the view passed to setContentView.
     */
    private fun contentOf(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    private fun assertReward(opened: Intent, adType: String) {
        assertEquals(RewardActivity::class.java.name, opened.component!!.className)
        val reward = Robolectric.buildActivity(RewardActivity::class.java, opened).setup().get()
        // Launching the intent proves all three values reached the screen: c7, the ad type and 12.
        assertEquals("已获得奖励\nc7 $adType 12", (contentOf(reward) as TextView).text.toString())
    }

    /** Dispatches a video ad, checks which ad shows, watches it and checks the reward screen. */
    private fun assertVideoEndsOnRewardScreen(adType: String, shown: String) {
        val host = front()
        AdDispatcher.dispatchAd("c7", adType, 12)
        assertEquals(shown, playVideo(watch = true))
        // The reward intent is started from the host because it is still the tracked front
        // activity.
        assertReward(shadowOf(host).nextStartedActivity, adType)
    }

    @Test
    fun videoAdEndsOnRewardScreen() = assertVideoEndsOnRewardScreen("vedio", "激励视频 YOUR_MONEY_VIDEO_ID")

    @Test
    fun fullAdEndsOnRewardScreen() = assertVideoEndsOnRewardScreen("full", "全屏视频 YOUR_COMMON_FULL_ID")

    @Test
    fun flowAdEndsOnRewardScreenOrToastsWhenItCantLoad() {
        val host = front()
        AdDispatcher.dispatchAd("c7", "flow", 12)
        val opened = shadowOf(host).nextStartedActivity
        val flow = Robolectric.buildActivity(InFormationFlowAdActivity::class.java, opened).setup().get()
        // The express ad's view is a button whose text carries the express code.
        assertTrue((contentOf(flow) as TextView).text.contains("YOUR_MONEY_EXPRESS_ID"))
        // Clicking the ad view is how ExpressAd reports that the user closed it.
        contentOf(flow).performClick()
        assertTrue(flow.isFinishing)
        assertReward(shadowOf(flow).nextStartedActivity, "flow")

        // A blank app id makes every later load fail, so relaunching the same intent takes the
        // error path.
        TTAdSdk.init("")
        val failed = Robolectric.buildActivity(InFormationFlowAdActivity::class.java, opened).setup().get()
        assertEquals(busy, ShadowToast.getTextOfLatestToast())
        assertTrue(failed.isFinishing)
    }

    @Test
    fun failedVideoToastsAndPreloadsForTheNextCall() {
        AdDispatcher.dispatchAd("c7", "vedio", 12) // no activity in front to show it on
        // Besides the toast, this failed call preloads a video for the next dispatch, which the
        // second half relies on.
        assertEquals(busy, ShadowToast.getTextOfLatestToast())

        TTAdSdk.init("") // nothing can load now: only the preloaded ad can play
        val host = front()
        AdDispatcher.dispatchAd("c7", "vedio", 12)
        // This can only play the ad preloaded by the failed call, since fresh loads now fail.
        playVideo(watch = true)
        assertReward(shadowOf(host).nextStartedActivity, "vedio")
    }

    @Test
    fun skippedVideoNeitherToastsNorPreloads() {
        val host = front()
        AdDispatcher.dispatchAd("c7", "full", 12)
        // A skip shows no toast and opens no reward, so it is not handled as a failure.
        playVideo(watch = false)
        assertNull(ShadowToast.getLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)

        TTAdSdk.init("") // with nothing preloaded, the next call fails
        AdDispatcher.dispatchAd("c7", "full", 12)
        // The toast proves the skip preloaded nothing.
        assertEquals(busy, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun otherAdTypesStartNothing() {
        val host = front()
        // screen and null are not handled, and video differs from the vedio spelling that
        // dispatchAd matches.
        for (adType in listOf("screen", null, "video")) AdDispatcher.dispatchAd("c7", adType, 12)
        assertNull(shadowOf(host).nextStartedActivity)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
