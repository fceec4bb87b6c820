/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package com.seltalia.beans.sdk.utils

import android.util.Log

object LogUtils {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
