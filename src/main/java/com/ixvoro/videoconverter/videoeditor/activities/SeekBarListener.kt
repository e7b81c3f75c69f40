/*
 * A seek bar listener whose three callbacks do nothing, so attaching it adds no behavior.
 */
package com.ixvoro.videoconverter.videoeditor.activities

import android.widget.SeekBar

class SeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
