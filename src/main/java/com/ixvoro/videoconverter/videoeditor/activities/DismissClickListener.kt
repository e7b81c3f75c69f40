/*
 * Closes the dialog whichever button is pressed. One shared instance serves both Kotlin and Java
 * callers.
 */
package com.ixvoro.videoconverter.videoeditor.activities

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}

	companion object {
		val instance = DismissClickListener()

		@JvmField
		val INSTANCE = instance
	}
}
