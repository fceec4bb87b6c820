/*
 * Adapts a DialogActionCallback to DialogInterface.OnClickListener, forwarding the dialog and the
 * clicked button index unchanged.
 */
package com.seltalia.beans.sdk.manager

import android.content.DialogInterface
import cc.df.DialogActionCallback

internal class DialogClickListener(private val callback: DialogActionCallback) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback.invoke(dialog, which)
    }
}
