// Stand-in for MobSDK: keeps the privacy policy grant it is given.
package com.mob

object MobSDK {
    var policyGranted: Boolean? = null
        private set

    fun submitPolicyGrantResult(granted: Boolean, callback: ((Boolean) -> Unit)?) {
        policyGranted = granted
        callback?.invoke(granted)
    }
}
