/*
 * Ad outcome callback: onShow when the ad appears, onFinish once watched, onFail otherwise.
 */
package com.seltalia.tanzhi

abstract class AdCallback {
    abstract fun onShow()
    abstract fun onFinish()
    abstract fun onFail()
}
