/*
 * Drives AdConfigManager.saveAdConfig, then reads back the six ids it serves to see which values
 * were kept. Blank codes and a null bean leave the default YOUR_ ids. Non-blank codes replace
 * them, and a changed TT app id switches between two storage slots. The two rate settings are
 * checked for their defaults and for a set-then-get round trip.
 */
package com.seltalia.beans.sdk

import com.seltalia.beans.sdk.manager.AdConfigManager
import com.seltalia.beans.sdk.mvp.model.GroAdcodeBean
import com.seltalia.beans.sdk.mvp.model.GroAdcodeBean.MainCodes
import com.seltalia.beans.sdk.mvp.model.GroAdcodeBean.OrdinaryCodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdConfigManagerTest {

    private fun ids() = with(AdConfigManager) {
        listOf(getTtAdAppId(), getMoneySplashId(), getMoneyVideoId(), getMoneyExpressId(),
            getCommonFullId(), getCommonInterstitialId())
    }

    @Test
    fun savesTtIdAndNonBlankCodesElsePlaceholders() {
        val placeholders = listOf("YOUR_TT_AD_APP_ID", "YOUR_MONEY_SPLASH_ID", "YOUR_MONEY_VIDEO_ID",
            "YOUR_MONEY_EXPRESS_ID", "YOUR_COMMON_FULL_ID", "YOUR_COMMON_INTERSTITIAL_ID")
        val codes = GroAdcodeBean(MainCodes("s1", "v1", ""), OrdinaryCodes("e1", "f1", "i1"))
        AdConfigManager.saveAdConfig("", codes)
        // After both calls every id still reads its YOUR_ default, so none of the codes given with
        // the empty TT id were kept.
        AdConfigManager.saveAdConfig("YOUR_TT_AD_APP_ID", null)
        assertEquals(placeholders, ids())

        AdConfigManager.saveAdConfig("YOUR_TT_AD_APP_ID", codes)
        // Main groExpress is blank, so the money express id keeps its default although the
        // ordinary part has e1; f1 and i1 come from groNewInterstitial and
        // interstitial_new_key_halfhalf.
        assertEquals(listOf("YOUR_TT_AD_APP_ID", "s1", "v1", "YOUR_MONEY_EXPRESS_ID", "f1", "i1"), ids())
    }

    @Test
    fun ratesDefaultTo80And50UntilSet() {
        assertEquals(80 to 50, AdConfigManager.getVideoRateInVideoAndFull() to AdConfigManager.getCashOutInsertScreenRate())
        AdConfigManager.setVideoRateInVideoAndFull(70)
        AdConfigManager.setCashOutInsertScreenRate(30)
        assertEquals(70 to 30, AdConfigManager.getVideoRateInVideoAndFull() to AdConfigManager.getCashOutInsertScreenRate())
    }

    @Test
    fun newTtAppIdMovesWritesAndReadsToTheOtherSlot() {
        AdConfigManager.saveAdConfig("YOUR_TT_AD_APP_ID", GroAdcodeBean(MainCodes(groVideo = "v1")))
        assertEquals(true to "v1", AdConfigManager.isUsingOldIds() to AdConfigManager.getMoneyVideoId())

        // A TT id different from the stored one moves reads and writes to the other slot, so
        // isUsingOldIds turns false.
        AdConfigManager.saveAdConfig("new-tt", GroAdcodeBean(MainCodes(groVideo = "v2")))
        assertEquals(false to "v2", AdConfigManager.isUsingOldIds() to AdConfigManager.getMoneyVideoId())

        // Another new id flips back, to the slot that still holds v1.
        AdConfigManager.saveAdConfig("newer-tt", GroAdcodeBean(MainCodes(groSplash = "s3")))
        // Splash s3 lands in the slot read now, while video still reads v1 from the first save
        // because this bean's groVideo is blank and is not stored.
        assertEquals(listOf("newer-tt", "s3", "v1"), ids().take(3))
    }
}
