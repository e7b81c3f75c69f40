/*
 * Keeps the picked audio looping: each time the player it is registered on completes, it restarts
 * the owning AddAudio activity's audioPlayer, ignoring the player argument.
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.AddAudio;

public final class AddAudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AddAudio activity;

    public AddAudioCompletionListener(AddAudio activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // A null audioPlayer raises a NullPointerException here instead.
        if (activity.audioPlayer == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        activity.audioPlayer.start();
    }
}
