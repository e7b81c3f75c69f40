/*
 * Opens AudioPickerActivity so the user can pick an audio file for the AddAudio screen; the choice
 * comes back to that activity's onActivityResult.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.ixvoro.videoconverter.videoeditor.activities.AudioPickerActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.AddAudio;

public final class AddAudioPickClickListener implements View.OnClickListener {
    public final AddAudio activity;

    public AddAudioPickClickListener(AddAudio activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AudioPickerActivity.class);
        intent.putExtra("title", "Pick Audio");
        intent.putExtra("selectionlimit", 1);
        // Request code 1 is how the activity tells this pick result apart, and selectionlimit 1
        // asks for a single track.
        activity.startActivityForResult(intent, 1);
    }
}
