package com.seltalia.beans.sdk

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.seltalia.beans.sdk.manager.AdDispatcher
import com.seltalia.beans.sdk.ui.activitys.RewardActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Not part of the test run. Starts the app from its manifest, then does what its screens would:
 * dispatches a "vedio" ad, watches it, and prints what opens.
 * mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        println("started: " + RuntimeEnvironment.getApplication().javaClass.name)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdDispatcher.dispatchAd("beans", "vedio", 1)
        val ad = ShadowAlertDialog.getLatestAlertDialog()
        println("ad shown: " + shadowOf(ad).message)
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(home).nextStartedActivity
        val reward = Robolectric.buildActivity(RewardActivity::class.java, opened).setup().get()
        val text = reward.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        println("opened: " + opened.component!!.className + " showing \"" + text.text + "\"")
    }
}
