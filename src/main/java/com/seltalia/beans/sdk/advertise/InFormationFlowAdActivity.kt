/*
 * Loads an express ad for the money express code and makes its view the activity's content. When
 * the user closes the ad, the reward screen opens with the same carrier type, ad type and
 * position, and this activity finishes. If the ad cannot load, the busy toast shows and the
 * activity finishes with no reward. start packs the three values into the intent and launches from
 * whatever activity AppManager tracks in front.
 */
package com.seltalia.beans.sdk.advertise

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cc.df.AppManager
import com.hjq.toast.ToastUtils
import com.seltalia.beans.sdk.manager.AdConfigManager
import com.seltalia.beans.sdk.ui.activitys.RewardActivity
import com.seltalia.beans.sdk.ui.activitys.RewardActivity.Companion.EXTRA_AD_TYPE
import com.seltalia.beans.sdk.ui.activitys.RewardActivity.Companion.EXTRA_CARRIER_TYPE
import com.seltalia.beans.sdk.ui.activitys.RewardActivity.Companion.EXTRA_POSITION
import com.ttad.sdk.TTAdSdk

/**
 * Shows an information-flow (express) ad; once the user closes it, opens the reward screen.
 */
class InFormationFlowAdActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to an empty string and position 0, and the reward screen still
        // opens with those values.
        val carrierType = intent.getStringExtra(EXTRA_CARRIER_TYPE) ?: ""
        val adType = intent.getStringExtra(EXTRA_AD_TYPE) ?: ""
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        TTAdSdk.loadExpressAd(this, AdConfigManager.getMoneyExpressId(), { ad ->
            ad.setOnClosedListener {
                // showAd starts from AppManager's current activity, which is this one while it is
                // resumed; the flag is passed as false.
                RewardActivity.showAd(carrierType, adType, position, false)
                finish()
            }
            setContentView(ad.view)
        }, {
            ToastUtils.show("活动太火爆了，请稍候再试。")
            finish()
        })
    }

    companion object {
        /** Opens the flow ad from the activity in front. */
        fun start(carrierType: String, adType: String, position: Int) {
            // With no tracked activity nothing starts and nothing is reported to the caller.
            val activity = AppManager.getAppManager().currentActivity ?: return
            activity.startActivity(
                Intent(activity, InFormationFlowAdActivity::class.java).putExtra(EXTRA_CARRIER_TYPE, carrierType)
                    .putExtra(EXTRA_AD_TYPE, adType).putExtra(EXTRA_POSITION, position)
            )
        }
    }
}
