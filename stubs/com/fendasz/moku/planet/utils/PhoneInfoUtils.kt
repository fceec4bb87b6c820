// Stand-in for the Moku task wall SDK's phone info: the IMEI from TelephonyManager.
package com.fendasz.moku.planet.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

class PhoneInfoUtils private constructor() {

    /** The IMEI, or "" without the permission or an IMEI. */
    fun getPhoneImeiNum(context: Context): String {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephony.imei ?: ""
    }

    companion object {
        private val instance = PhoneInfoUtils()

        fun getInstance() = instance
    }
}
