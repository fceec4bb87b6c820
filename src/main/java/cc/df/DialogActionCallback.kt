/*
 * A single-method callback for a dialog action, given the dialog and the index of the button or
 * item.
 */
package cc.df

import android.content.DialogInterface

fun interface DialogActionCallback {
    fun invoke(dialog: DialogInterface?, which: Int)
}
