package com.seltalia.beans.sdk.mvp.model

/**
 * The ad codes the server sends. Any of the three parts may be missing; a blank code is not stored.
 */
class GroAdcodeBean(
    val gromoreAdcodes_main: MainCodes? = null,
    val gromoreAdcodes_ordinary: OrdinaryCodes? = null,
    val newnIterstitialHalfRate: HalfRate? = null
) {
    class MainCodes(val groSplash: String = "", val groVideo: String = "", val groExpress: String = "")

    class OrdinaryCodes(
        val groExpress: String = "",
        val groNewInterstitial: String = "",
        val interstitial_new_key_halfhalf: String = ""
    )

    class HalfRate(val half: Int = 0, val full: Int = 0)
}
