/*
 * Handles taps on the audio picker's toolbar, choosing what to do from the action code given at
 * construction. Code 0 collects the paths in AudioPickerActivity's selectedList, logs each one,
 * attaches them as the "audioPaths" extra, sets the result and finishes the activity. Code 1
 * passes the tap on as a back press.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.models.Audio;

import java.util.ArrayList;
import java.util.Iterator;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object and cast to AudioPickerActivity on each use, so it must be an
     * AudioPickerActivity for either action.
     */
    public final Object activity;

    public ToolbarClickListener(int i, Object obj) {
        this.action = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        int resultCode = Activity.RESULT_CANCELED;
        if (i != 0) {
            if (i == 1) {
                ((AudioPickerActivity) this.activity).onBackPressed();
            } else {
                throw null;
            }
        } else {
            Intent intent = new Intent();
            ArrayList<String> arrayList = new ArrayList<>();
            // With nothing selected the result stays RESULT_CANCELED, but an empty audioPaths list
            // is still attached before finishing.
            if (((AudioPickerActivity) this.activity).selectedList.size() > 0) {
                // Paths are copied in selectedList order, which is the order in which the items
                // were long-pressed.
                for (Audio audio : ((AudioPickerActivity) this.activity).selectedList) {
                    arrayList.add(audio.path);
                }
                // Callers get OK only when at least one path was collected.
                resultCode = Activity.RESULT_OK;
            } else {
                Activity pickerActivity = (AudioPickerActivity) this.activity;
                Toast.makeText(pickerActivity, pickerActivity.getString(R.string.noaudioselected), Toast.LENGTH_SHORT).show();
            }
            // Logs one debug line per collected path; nothing is logged when the list is empty.
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                StringBuilder sb = new StringBuilder();
                sb.append("SONG PATH : ");
                sb.append(it.next());
                Log.d("MyMessage", sb.toString());
            }
            intent.putStringArrayListExtra("audioPaths", arrayList);
            ((AudioPickerActivity) this.activity).setResult(resultCode, intent);
            ((AudioPickerActivity) this.activity).finish();
        }
    }
}
