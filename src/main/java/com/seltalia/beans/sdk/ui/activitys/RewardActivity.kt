/*
 * Displays a text view with the reward line followed by the carrier type, ad type and position
 * from its intent. showAd builds that intent and starts it from the activity AppManager tracks in
 * front. InFormationFlowAdActivity uses the same extra keys to forward the three values.
 */
package com.seltalia.beans.sdk.ui.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import cc.df.AppManager

/**
 * Shows the reward for an ad that was watched.
 */
class RewardActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        // A missing string extra prints as null and a missing position as 0; carrier c7, ad type
        // vedio and position 12 give a second line of c7 vedio 12.
        text.text = "已获得奖励\n${intent.getStringExtra(EXTRA_CARRIER_TYPE)} " +
            "${intent.getStringExtra(EXTRA_AD_TYPE)} ${intent.getIntExtra(EXTRA_POSITION, 0)}"
        setContentView(text)
    }

    companion object {
        const val EXTRA_CARRIER_TYPE = "carrierType"
        const val EXTRA_AD_TYPE = "adType"
        const val EXTRA_POSITION = "position"
        const val EXTRA_FLAG = "flag"

        /** Opens the reward screen from the activity in front. */
        fun showAd(carrierType: String, adType: String, position: Int, flag: Boolean) {
            // Returns without starting anything when no activity is tracked.
            val activity = AppManager.getAppManager().currentActivity ?: return
            activity.startActivity(
                Intent(activity, RewardActivity::class.java).putExtra(EXTRA_CARRIER_TYPE, carrierType)
                    .putExtra(EXTRA_AD_TYPE, adType).putExtra(EXTRA_POSITION, position).putExtra(EXTRA_FLAG, flag)
            )
        }
    }
}
