/*
 * Obtains the device OAID through the MDID SDK and starts the Moku SDK. initOaid answers through
 * the consumer. On Android P and above, the answer is whatever OaidListener receives; on older
 * versions it is null straight away. startMokuSdk takes an oaid string and builds its options
 * around the current user id, a device IMEI and fixed colours and titles.
 */
package com.seltalia.beans.sdk.manager

import android.content.Context
import android.os.Build
import android.text.TextUtils
import cc.df.ValueConsumer
import com.bun.miitmdid.core.MdidSdkHelper
import com.fendasz.moku.planet.entity.MokuOptions
import com.fendasz.moku.planet.exception.MokuException
import com.fendasz.moku.planet.helper.MokuHelper
import com.fendasz.moku.planet.utils.PhoneInfoUtils

object OaidHelper {
    /**
     * 初始化MDID SDK
     */
    fun initOaid(context: Context, consumer: ValueConsumer<String?>) {
        // Below API 28 the MDID SDK is not called, and an exception from the consumer in this
        // branch is printed rather than thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MdidSdkHelper.InitSdk(context, true, OaidListener(consumer))
        } else {
            try {
                consumer.accept(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 启动蘑菇星球SDK
     */
    fun startMokuSdk(context: Context, oaid: String) {
        // Without a user id, the Moku SDK is not started at all.
        val userId = UserManager.getInstance().userId
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val options = MokuOptions()
        options.putString("userId", userId)
        options.putString("appId", "YOUR_MOKU_APP_ID")
        options.putString("appSecret", "YOUR_MOKU_APP_SECRET")
        options.putString("oaid", oaid)
        options.putString("imei", PhoneInfoUtils.getInstance().getPhoneImeiNum(context))
        options.putInteger("cutInType", 0)
        options.putString("titleText", "蘑菇星球")
        options.putString("titleColor", "#AEC7B1")
        // 状态栏和标题栏同色
        options.putString("statusBarColor", "#AEC7B1")
        options.putString("tabIndicatorColor", "#AEC7B1")
        options.putString("titleBackColor", "#ffffff")
        options.putString("titleTextColor", "#ffffff")
        options.putString("tabTextColor", "#D2E5CF")
        options.putString("tabSelectedTextColor", "#AEC7B1")
        options.putString("tabBackgroundColor", "#ffffff")
        // A MokuException from startSdk is printed and swallowed, so callers get no failure
        // signal.
        try {
            MokuHelper.startSdk(context, options)
        } catch (e: MokuException) {
            e.printStackTrace()
        }
    }
}
