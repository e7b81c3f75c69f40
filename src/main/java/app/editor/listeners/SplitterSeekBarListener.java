/*
 * Lets the user scrub to a split point: each user drag of the seek bar moves the video to the same
 * position and shows it as the split time. Progress is treated as milliseconds, so bar values map
 * directly onto video time.
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.SplitterActivity;

import app.storage.ViewIds;

public final class SplitterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SplitterActivity activity;

    public SplitterSeekBarListener(SplitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            ((VideoView) activity.cachedViewById(ViewIds.my_videoView)).seekTo(progress);

            TextView textView_split_time = (TextView) activity.cachedViewById(ViewIds.textView_split_time);
            Intrinsics.checkNotNullExpressionValue(textView_split_time, "textView_split_time");
            // The same progress value is formatted by the activity's milliSecondsToTimer for the
            // label, so the label and the video position agree.
            textView_split_time.setText(activity.getString(R.string.splitat) + " " + activity.milliSecondsToTimer((long) progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
