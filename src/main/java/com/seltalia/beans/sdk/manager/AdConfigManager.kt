/*
 * Persists ad configuration in AppPreferencesManager and reads it back with fixed fallbacks.
 * saveAdConfig is the write path. It stores the app id first. saveAdCodes then picks one of two
 * parallel key sets for the ad codes: the plain keys or the NEW_ prefixed keys. It flips the
 * KEY_IS_USE_NEW_ID flag when SdkInitHelper's app id differs from the stored one. The getters read
 * whichever key set that flag selects, so the flag is the single switch shared by writes and
 * reads.
 */
package com.seltalia.beans.sdk.manager

import android.app.Application
import android.text.TextUtils
import com.seltalia.beans.sdk.mvp.model.GroAdcodeBean

object AdConfigManager {

     //sp key
    //split video  默认80%video  20% full
    private const val KEY_VIDEO_RATE_IN_VIDEO_AND_FULL = "VIDEO_RATE_IN_VIDEO_AND_FULL"
    private const val KEY_MONEY_SPLASH_ID = "IN_MONEY_SPLASH_ID"
    private const val KEY_MONEY_EXPRESS_ID = "IN_MONEY_EXPRESS_ID"
    private const val KEY_MONEY_VIDEO_ID = "IN_MONEY_VIDEO_ID"
    private const val KEY_COMMON_FULL_ID = "IN_COMMON_FULL_ID"
    private const val KEY_COMMON_INTERSTITIALID = "IN_COMMON_NEW_INTERSTITIALID"
    private const val KEY_COMMON_EXPRESS_ID = "IN_COMMON_EXPRESS_ID"
    /**
     * When this flag is false or missing, isUsingOldIds is true and the getters read the NEW_
     * keys; when it is true, they read the plain keys.
     */
    private const val KEY_IS_USE_NEW_ID = "IS_USE_NEW_ID"


    //gro more
    private const val KEY_NEW_MONEY_SPLASH_ID = "NEW_IN_MONEY_SPLASH_ID"
    private const val KEY_NEW_MONEY_EXPRESS_ID = "NEW_IN_MONEY_EXPRESS_ID"
    private const val KEY_NEW_MONEY_VIDEO_ID = "NEW_IN_MONEY_VIDEO_ID"
    private const val KEY_NEW_COMMON_FULL_ID = "NEW_IN_COMMON_FULL_ID"
    private const val KEY_NEW_COMMON_INTERSTITIALID = "NEW_IN_COMMON_NEW_INTERSTITIALID"
    private const val KEY_NEW_COMMON_EXPRESS_ID = "NEW_IN_COMMON_EXPRESS_ID"

    private const val DEFAULT_TT_AD_ID = "YOUR_TT_AD_APP_ID"
    private const val KEY_TT_AD_ID = "SERVER_TT_AD_ID"

    private const val KEY_CASH_OUT_INSERTSCREEN_RATE = "CASH_OUT_INSERTSCREEN_RATE"


    /**
     * Delegates to SdkInitHelper, whose ttAdAppId saveAdCodes later compares with the stored app
     * id.
     */
    fun init(application: Application) {
        SdkInitHelper.init(application)
    }

    fun setVideoRateInVideoAndFull(rate : Int){
        AppPreferencesManager.getInstance().put(KEY_VIDEO_RATE_IN_VIDEO_AND_FULL, rate)
    }

    fun getVideoRateInVideoAndFull():Int {
        return AppPreferencesManager.getInstance().getInt(KEY_VIDEO_RATE_IN_VIDEO_AND_FULL, 80)
    }


    /**
     * Each save helper writes to the NEW_ key when isNew is true and to the plain key otherwise;
     * saveAdCodes passes one isNew value to all of them.
     */
    private fun saveMoneySplashId(adId : String,isNew : Boolean){
        if(isNew){
            AppPreferencesManager.getInstance().put(KEY_NEW_MONEY_SPLASH_ID,adId)
        }
        else{
            AppPreferencesManager.getInstance().put(KEY_MONEY_SPLASH_ID,adId)
        }
    }

    private fun saveMoneyVideoId(adId : String,isNew : Boolean){
        if(isNew){
            AppPreferencesManager.getInstance().put(KEY_NEW_MONEY_VIDEO_ID,adId)
        }
        else{
            AppPreferencesManager.getInstance().put(KEY_MONEY_VIDEO_ID,adId)
        }
    }

    private fun saveMoneyExpressId(adId: String,isNew : Boolean){
        if(isNew){
            AppPreferencesManager.getInstance().put(KEY_NEW_MONEY_EXPRESS_ID,adId)
        }
        else{
            AppPreferencesManager.getInstance().put(KEY_MONEY_EXPRESS_ID,adId)
        }
    }

    private fun saveCommonFullId(adId: String,isNew : Boolean){
        if(isNew){
            AppPreferencesManager.getInstance().put(KEY_NEW_COMMON_FULL_ID,adId)
        }
        else{
            AppPreferencesManager.getInstance().put(KEY_COMMON_FULL_ID,adId)
        }
    }

    private fun saveCommonInterstitialId(adId: String,isNew : Boolean){
        if(isNew){
            AppPreferencesManager.getInstance().put(KEY_NEW_COMMON_INTERSTITIALID,adId)
        }
        else {
            AppPreferencesManager.getInstance().put(KEY_COMMON_INTERSTITIALID, adId)
        }
    }

    private fun saveCommonExpressId(adId: String,isNew : Boolean){
        if(isNew){
            AppPreferencesManager.getInstance().put(KEY_NEW_COMMON_EXPRESS_ID,adId)
        }
        else {
            AppPreferencesManager.getInstance().put(KEY_COMMON_EXPRESS_ID, adId)
        }
    }

    private fun saveTtAdId(adId: String){
        AppPreferencesManager.getInstance().put(KEY_TT_AD_ID, adId)
    }

    /**
     * Inverts the stored flag, so a flag that was never written yields true.
     */
    fun isUsingOldIds():Boolean{
        return !AppPreferencesManager.getInstance().getBoolean(KEY_IS_USE_NEW_ID, false)
    }

    /**
     * When isUsingOldIds is true this reads the NEW_ key, otherwise the plain key; the elvis
     * fallback also covers a null from getString, and the other ad-id getters follow the same
     * pattern.
     */
    fun getMoneySplashId(): String {
        return if(isUsingOldIds()) AppPreferencesManager.getInstance().getString(KEY_NEW_MONEY_SPLASH_ID, "YOUR_MONEY_SPLASH_ID") ?: "YOUR_MONEY_SPLASH_ID"
        else AppPreferencesManager.getInstance().getString(KEY_MONEY_SPLASH_ID, "YOUR_MONEY_SPLASH_ID") ?: "YOUR_MONEY_SPLASH_ID"
    }

    fun getMoneyVideoId(): String {
        return if(isUsingOldIds()) AppPreferencesManager.getInstance()
            .getString(KEY_NEW_MONEY_VIDEO_ID, "YOUR_MONEY_VIDEO_ID") ?: "YOUR_MONEY_VIDEO_ID"
        else AppPreferencesManager.getInstance()
            .getString(KEY_MONEY_VIDEO_ID, "YOUR_MONEY_VIDEO_ID") ?: "YOUR_MONEY_VIDEO_ID"
    }

    fun getMoneyExpressId(): String {
        return  if(isUsingOldIds()) AppPreferencesManager.getInstance()
            .getString(KEY_NEW_MONEY_EXPRESS_ID, "YOUR_MONEY_EXPRESS_ID") ?: "YOUR_MONEY_EXPRESS_ID"
        else AppPreferencesManager.getInstance()
            .getString(KEY_MONEY_EXPRESS_ID, "YOUR_MONEY_EXPRESS_ID") ?: "YOUR_MONEY_EXPRESS_ID"
    }

    fun getCommonFullId(): String {
        return  if(isUsingOldIds()) AppPreferencesManager.getInstance()
            .getString(KEY_NEW_COMMON_FULL_ID, "YOUR_COMMON_FULL_ID") ?: "YOUR_COMMON_FULL_ID"
        else AppPreferencesManager.getInstance().getString(KEY_COMMON_FULL_ID, "YOUR_COMMON_FULL_ID") ?: "YOUR_COMMON_FULL_ID"
    }

    fun getCommonInterstitialId(): String {
        return  if(isUsingOldIds()) AppPreferencesManager.getInstance()
            .getString(KEY_NEW_COMMON_INTERSTITIALID, "YOUR_COMMON_INTERSTITIAL_ID") ?: "YOUR_COMMON_INTERSTITIAL_ID"
        else  AppPreferencesManager.getInstance()
            .getString(KEY_COMMON_INTERSTITIALID, "YOUR_COMMON_INTERSTITIAL_ID") ?: "YOUR_COMMON_INTERSTITIAL_ID"
    }

    fun getTtAdAppId(): String {
        return AppPreferencesManager.getInstance().getString(KEY_TT_AD_ID, DEFAULT_TT_AD_ID) ?: DEFAULT_TT_AD_ID
    }

    /**
     * Chooses this write's key set so it matches what the getters read afterwards. Example: with
     * the flag unset, isNew starts true. If the app ids differ, isNew becomes false and the flag
     * is stored as true, so codes go to the plain keys, which the getters now read. If the ids
     * match, codes go to the NEW_ keys, which the getters read while the flag stays false.
     */
    private fun saveAdCodes(adCodes : GroAdcodeBean){
        var isNew = isUsingOldIds()
        // getTtAdAppId returns the id saveAdConfig stored just before this call, so this compares
        // the incoming id with SdkInitHelper.ttAdAppId.
        if(!TextUtils.equals(SdkInitHelper.ttAdAppId,getTtAdAppId())){
            isNew = !isNew
            AppPreferencesManager.getInstance().put(KEY_IS_USE_NEW_ID,!isNew)
        }

        // Missing or empty codes are skipped, which leaves any earlier value in that key of the
        // chosen set.
        if(adCodes.gromoreAdcodes_main !=null){
            if(!TextUtils.isEmpty(adCodes.gromoreAdcodes_main.groSplash)){
                saveMoneySplashId(adCodes.gromoreAdcodes_main.groSplash,isNew)
            }
            if(!TextUtils.isEmpty(adCodes.gromoreAdcodes_main.groVideo)){
                saveMoneyVideoId(adCodes.gromoreAdcodes_main.groVideo,isNew)
            }
            if(!TextUtils.isEmpty(adCodes.gromoreAdcodes_main.groExpress)){
                saveMoneyExpressId(adCodes.gromoreAdcodes_main.groExpress,isNew)
            }
        }

        if(adCodes.gromoreAdcodes_ordinary !=null){
            if(!TextUtils.isEmpty(adCodes.gromoreAdcodes_ordinary.groExpress)){
                saveCommonExpressId(adCodes.gromoreAdcodes_ordinary.groExpress,isNew)
            }
            if(!TextUtils.isEmpty(adCodes.gromoreAdcodes_ordinary.groNewInterstitial)){
                // groNewInterstitial is stored as the common full id, and
                // interstitial_new_key_halfhalf is stored as the common interstitial id.
                saveCommonFullId(adCodes.gromoreAdcodes_ordinary.groNewInterstitial,isNew)
            }
            if(!TextUtils.isEmpty(adCodes.gromoreAdcodes_ordinary.interstitial_new_key_halfhalf)){
                saveCommonInterstitialId(adCodes.gromoreAdcodes_ordinary.interstitial_new_key_halfhalf,isNew)
            }
        }

        if(adCodes.newnIterstitialHalfRate !=null) {
            adCodes.newnIterstitialHalfRate.half
            adCodes.newnIterstitialHalfRate.full
        }

    }

    fun setCashOutInsertScreenRate(rate: Int) {
        AppPreferencesManager.getInstance().put(KEY_CASH_OUT_INSERTSCREEN_RATE, rate)
    }

    fun getCashOutInsertScreenRate(): Int {
        return AppPreferencesManager.getInstance().getInt(KEY_CASH_OUT_INSERTSCREEN_RATE, 50)
    }

    /**
     * Does nothing unless the app id is non-empty and adCodes is non-null. The app id is saved
     * first because saveAdCodes compares against the stored value.
     */
    fun saveAdConfig(ttAdAppId:String,adCodes : GroAdcodeBean?){
        if(!TextUtils.isEmpty(ttAdAppId) && adCodes != null){
            saveTtAdId(ttAdAppId)
            saveAdCodes(adCodes)
        }
    }

}
