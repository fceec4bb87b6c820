// Stand-in for the Moku task wall SDK: opens the task wall by an intent that carries the options.
package com.fendasz.moku.planet.helper

import android.content.Context
import android.content.Intent
import com.fendasz.moku.planet.entity.MokuOptions
import com.fendasz.moku.planet.exception.MokuException

object MokuHelper {
    const val ACTION_TASK_WALL = "com.fendasz.moku.planet.TASK_WALL"

    fun startSdk(context: Context, options: MokuOptions) {
        for (key in listOf("userId", "appId", "appSecret")) {
            if (options.values.getString(key).isNullOrBlank()) throw MokuException("$key is missing")
        }
        context.startActivity(
            Intent(ACTION_TASK_WALL).putExtras(options.values).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
