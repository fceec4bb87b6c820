/*
 * Reports an accepted privacy-policy grant (true) to MobSDK, with no result callback.
 */
package com.seltalia.beans.sdk.manager

import com.mob.MobSDK

object PrivacyPolicyManager {
    fun submitPolicyGrant(){
        MobSDK.submitPolicyGrantResult(true, null)
    }
}
