/*
 * Dubs a video with a picked song. The song comes back from the audio picker in onActivityResult,
 * which also starts playing it in audioPlayer as a preview. The length buttons set lengthMode, and
 * the convert button calls startAddAudio, which builds ffmpeg-style arguments from the video path,
 * the song path and lengthMode and passes them with the expected output length to startProcessing.
 * The song player is released when it is replaced and when the screen is destroyed.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.editor.listeners.AddAudioCompletionListener;
import app.editor.listeners.AddAudioPickClickListener;
import app.editor.listeners.AddAudioVideoPreparedListener;
import app.editor.listeners.AddAudioPreparedListener;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import unnamed.AddAudioLengthListener;
import app.util.text.StringFormats;

/**
 * Puts a picked song under the video's picture. The output lasts as long as the video (mode 0,
 * the song looped or cut), as the song (mode 1, the video looped or cut) or as the shorter of
 * the two (mode 3).
 */
public final class AddAudio extends BaseActivity {
    public MediaPlayer audioPlayer;
    public MediaPlayer mediaPlayer;
    /**
     * 0 and 1 pick the video's or the song's length; startAddAudio treats any other value as the
     * shorter of the two.
     */
    public int lengthMode;
    /**
     * Path of the picked song, null until one comes back from the picker; converting is refused
     * while it is null.
     */
    public String audioPath;

    public static void startAddAudio(AddAudio activity) {
        if (activity.audioPath == null) {
            Toast.makeText(activity, activity.getString(R.string.noaudioselected), Toast.LENGTH_SHORT).show();
            return;
        }
        // The output keeps the source video's file extension and takes its name from the file name
        // field.
        String videoPath = activity.getIntent().getStringExtra("videopath");
        String outputPath = AppDirectories.videoAddAudioDir + "/" + ((EditText) activity.cachedViewById(ViewIds.editText_filename)).getText()
                + "." + MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(videoPath)).toString());
        // Both lengths are in milliseconds, as startProcessing expects.
        long videoLength = ((VideoView) activity.cachedViewById(ViewIds.my_videoView)).getDuration();
        long audioLength = duration(activity.audioPath);
        // Input 0 is the video and input 1 the song; looping one input without end leaves the
        // other, together with -shortest, to set the output length.
        String video = (activity.lengthMode == 1 ? "-stream_loop -1 " : "") + "-i '" + StringFormats.escapeQuotes(videoPath) + "'";
        String audio = (activity.lengthMode == 0 ? "-stream_loop -1 " : "") + "-i '" + StringFormats.escapeQuotes(activity.audioPath) + "'";
        // Picture is taken from the video unchanged and sound only from the song. Example: a 30 s
        // video and a 50 s song give 30 s in mode 0 (song cut), 50 s in mode 1 (video looped) and
        // 30 s in the third mode.
        String command = "-y " + video + " " + audio + " -map 0:v -map 1:a -c:v copy -shortest '" + StringFormats.escapeQuotes(outputPath) + "'";
        activity.startProcessing(command, outputPath, activity.lengthMode == 0 ? videoLength
                : activity.lengthMode == 1 ? audioLength : Math.min(videoLength, audioLength));
    }

    /**
     * Reads the file's duration in milliseconds; 0 when the file reports none.
     */
    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? 0 : Long.parseLong(duration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_addaudio);
        setUpToolScreen();
        // Set before onResume runs, so the name field is filled with this prefix and the current
        // time.
        fileNamePrefix = "AddAudio_";
        String videoPath = getIntent().getStringExtra("videopath");
        ViewGroup.LayoutParams layoutParams = startPreview(videoPath);
        VideoView videoView = (VideoView) cachedViewById(ViewIds.my_videoView);
        videoView.setOnPreparedListener(new AddAudioVideoPreparedListener(this, NativeAdRenderer.getVideoSize(videoPath), layoutParams,
                NativeAdRenderer.getScreenSize(getApplicationContext())));
        cachedViewById(R.id.textView_pickaudio).setOnClickListener(new AddAudioPickClickListener(this));
        // Starts on the button of mode 0, the default of lengthMode.
        cachedViewById(ViewIds.horizontal_mirror).setSelected(true);
        // The three length buttons pass 0, 1 and 2 to the listener.
        cachedViewById(ViewIds.horizontal_mirror).setOnClickListener(new AddAudioLengthListener(0, this));
        cachedViewById(ViewIds.verticle_mirror).setOnClickListener(new AddAudioLengthListener(1, this));
        cachedViewById(ViewIds.keepshortest).setOnClickListener(new AddAudioLengthListener(2, this));
        cachedViewById(ViewIds.textView_convert).setOnClickListener(v -> startAddAudio(this));
    }

    /** The picked song comes back from the audio picker; it plays looped while the video plays muted. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return no intent, so data is checked before it is read.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra("audioPaths");
        if (requestCode != 1 || resultCode != RESULT_OK || paths == null || paths.isEmpty()) {
            return;
        }
        audioPath = paths.get(0);
        ((TextView) cachedViewById(R.id.textView_pickaudio)).setText(new File(audioPath).getName());
        // Only one song plays at a time: the previous preview player is freed before the new one
        // is made.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = new MediaPlayer();
        try {
            audioPlayer.setDataSource(audioPath);
            audioPlayer.setOnPreparedListener(new AddAudioPreparedListener(this));
            audioPlayer.setOnCompletionListener(new AddAudioCompletionListener(this));
            audioPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The preview player holds media resources until released.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }
}
