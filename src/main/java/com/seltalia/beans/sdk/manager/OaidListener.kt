/*
 * Passes the OAID from an MDID IdSupplier to a ValueConsumer. It passes null when the supplier is
 * missing or reports no support. The isSupport argument is not consulted.
 */
package com.seltalia.beans.sdk.manager

import cc.df.ValueConsumer
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

internal class OaidListener(private val callback: ValueConsumer<String?>) : IIdentifierListener {
    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        if (supplier != null && supplier.isSupported) {
            // Consumer exceptions are printed here, so they never propagate to the caller of
            // OnSupport.
            try {
                callback.accept(supplier.oaid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                callback.accept(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
