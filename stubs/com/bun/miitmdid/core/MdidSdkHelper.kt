// Stand-in for the MDID OAID SDK: answers with the device's ANDROID_ID, unsupported where it has none.
package com.bun.miitmdid.core

import android.content.Context
import android.provider.Settings
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

object MdidSdkHelper {
    fun InitSdk(context: Context, isLogOn: Boolean, listener: IIdentifierListener) {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val supplier = object : IdSupplier {
            override val isSupported = !id.isNullOrEmpty()
            override val oaid = id
        }
        listener.OnSupport(supplier.isSupported, supplier)
    }
}
