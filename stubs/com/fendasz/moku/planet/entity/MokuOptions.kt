// Stand-in for the Moku task wall SDK's options.
package com.fendasz.moku.planet.entity

import android.os.Bundle

class MokuOptions {
    val values = Bundle()

    fun putString(key: String, value: String?) = values.putString(key, value)

    fun putInteger(key: String, value: Int) = values.putInt(key, value)
}
