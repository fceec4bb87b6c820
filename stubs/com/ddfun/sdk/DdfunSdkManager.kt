// Stand-in for the Ddfun SDK: keeps the app id it was started with and the disabled sections.
package com.ddfun.sdk

import android.app.Application

object DdfunSdkManager {
    var appId: String? = null
        private set
    val disabledSections = mutableSetOf<Int>()

    fun init(application: Application, appId: String) {
        this.appId = appId
    }

    fun disableSection(section: Int) {
        disabledSections += section
    }
}
