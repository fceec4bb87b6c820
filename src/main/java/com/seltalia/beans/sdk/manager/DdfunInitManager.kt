/*
 * Initialises the Ddfun SDK with a fixed app id, then calls disableSection(0) on it.
 */
package com.seltalia.beans.sdk.manager

import android.app.Application
import com.ddfun.sdk.DdfunSdkManager

object DdfunInitManager {
    fun initSdk(application: Application){
        DdfunSdkManager.init(application, "YOUR_DDFUN_APP_ID")
        DdfunSdkManager.disableSection(0)
    }
}
