/*
 * Callback for the "full" ad path. On failure it preloads ad type 1 and shows a toast, unless
 * AdManager reports that ads are skipped. On finish it opens RewardActivity with the same carrier,
 * type and position.
 */
package com.seltalia.beans.sdk.manager

import cc.df.AppManager
import com.hjq.toast.ToastUtils
import com.seltalia.beans.sdk.ad.AdManager
import com.seltalia.beans.sdk.ui.activitys.RewardActivity
import com.seltalia.tanzhi.AdCallback

class AdFullCallback (
    private val carrierType: String?,
    private val adType: String,
    private val position: Int
) : AdCallback() {
    override fun onFail() {
        if (AdManager.getInstance().isSkipAd()) {
            return
        }
        AdManager.getInstance().preloadAd(AppManager.getAppManager().currentActivity, 1)
        ToastUtils.show("活动太火爆了，请稍候再试。")
    }

    override fun onShow() {}
    override fun onFinish() {
        // A null carrierType is passed on as an empty string.
        RewardActivity.showAd(
            carrierType ?: "",
            adType,
            position,
            false
        )
    }
}
