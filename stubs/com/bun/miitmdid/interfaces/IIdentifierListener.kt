// Stand-in for the MDID OAID SDK's listener.
package com.bun.miitmdid.interfaces

interface IIdentifierListener {
    fun OnSupport(isSupport: Boolean, supplier: IdSupplier?)
}
