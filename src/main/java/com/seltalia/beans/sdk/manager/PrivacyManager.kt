/*
 * Offers init, start and stop hooks whose bodies are empty, so calling them has no effect.
 */
package com.seltalia.beans.sdk.manager

import android.content.Context

object PrivacyManager {

    fun init(context: Context){
    }

    fun start(){
    }

    fun stop(){
    }

}
