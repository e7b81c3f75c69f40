/*
 * Shows the playback speed picked on the speed seek bar, turning the bar's integer progress into a
 * multiplier in steps of one tenth; only user drags update the label.
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.SpeedActivity;

import app.storage.ViewIds;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SpeedActivity activity;

    public SpeedSeekBarListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            TextView textView_split_time = (TextView) activity.cachedViewById(ViewIds.textView_split_time);
            Intrinsics.checkNotNullExpressionValue(textView_split_time, "textView_split_time");
            // Adding 5 before dividing by 10 makes progress 0 read 0.5X and progress 15 read 2.0X;
            // the float operands keep the tenths.
            textView_split_time.setText(activity.getString(R.string.speed) + " " + ((progress + 5f) / 10) + "X");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
