// Stand-in for the MDID OAID SDK's id supplier.
package com.bun.miitmdid.interfaces

interface IdSupplier {
    val isSupported: Boolean
    val oaid: String?
}
