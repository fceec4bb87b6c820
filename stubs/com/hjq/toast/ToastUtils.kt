// Stand-in for the toast library: shows plain android.widget.Toast messages.
package com.hjq.toast

import android.app.Application
import android.widget.Toast

object ToastUtils {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun show(text: CharSequence) = Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
}
