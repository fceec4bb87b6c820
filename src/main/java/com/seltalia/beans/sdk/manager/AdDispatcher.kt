/*
 * Maps an adType string to an ad action. "vedio" and "full" load and show an ad on the current
 * activity through AdManager, using AdVideoCallback or AdFullCallback. "flow" opens
 * InFormationFlowAdActivity. A null adType, "screen" or any other value does nothing.
 */
package com.seltalia.beans.sdk.manager

import cc.df.AppManager
import com.seltalia.beans.sdk.ad.AdManager
import com.seltalia.beans.sdk.advertise.InFormationFlowAdActivity

object AdDispatcher {

    fun dispatchAd(
        carrierType: String,
        adType: String?,
        position: Int
    ) {
        if (adType != null) {
            when (adType) {
                "vedio" -> {
                    // The final argument is 0 here and 1 for "full"; on failure, the matching
                    // callbacks preload with the same numbers.
                    AdManager.getInstance().loadAndShowAd(
                        AppManager.getAppManager().currentActivity,
                        carrierType,
                        AdVideoCallback(
                            carrierType,
                            adType,
                            position
                        ),
                        0,
                        adType,
                        0
                    )
                }
                "full" -> {
                    AdManager.getInstance().loadAndShowAd(
                        AppManager.getAppManager().currentActivity,
                        carrierType,
                        AdFullCallback(
                            carrierType,
                            adType,
                            position
                        ),
                        0,
                        adType,
                        1
                    )
                }
                "screen" -> {
                }
                "flow" -> {
                    // Starts the activity directly, with no AdCallback involved.
                    InFormationFlowAdActivity.start(
                        carrierType,
                        adType,
                        position
                    )
                }
                else -> {

                }
            }
        }

    }
}
