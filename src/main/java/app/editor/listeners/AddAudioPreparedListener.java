/*
 * Once the player it is registered on is prepared, starts the activity's picked audio and silences
 * the video player so only that audio is heard.
 */
package app.editor.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.AddAudio;

public final class AddAudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AddAudio activity;

    public AddAudioPreparedListener(AddAudio activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        if (activity.audioPlayer == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        activity.audioPlayer.start();
        // The audio is already playing when this check runs, so an unset mediaPlayer throws after
        // playback has begun, leaving the video's sound unmuted.
        if (activity.mediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
        }
        // Mute the video's own sound while the picked audio plays
        activity.mediaPlayer.setVolume(0f, 0f);
    }
}
