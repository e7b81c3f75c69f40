/*
 * Shows a small preview of the chosen video along with a file name field, a format spinner and a
 * bitrate spinner, then turns the video's audio into a separate file. The intent's "videopath" and
 * "title" extras fill the preview and toolbar. The file name is a timestamped default that is set
 * again on every resume. startConversion reads the spinners and the name through the same view
 * cache that onCreate fills. It checks for an audio track, then starts ProgressActivity with an
 * ffmpeg-style command, the output path and the video length.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.BaseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import app.util.text.StringFormats;
import app.storage.AppDirectories;
import app.storage.ViewIds;
import app.storage.ads.NativeAdRenderer;
import app.editor.listeners.ToAudioPreparedListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class ToAudioActivity extends BaseActivity {
   /**
    * Map from Integer view id to View, created on first lookup and never cleared.
    */
   public HashMap cachedViews;

   // Builds the audio extraction command and hands it to ProgressActivity
   public static final void startConversion(ToAudioActivity activity) {
      StringBuilder builder = new StringBuilder();
      File outputDir = AppDirectories.videoToAudioDir;
      String dirPath = outputDir.getPath();
      EditText fileNameText = (EditText)activity.cachedViewById(ViewIds.editText_filename);
      // The output path is the directory, a slash, the typed name and a dot, with the format item
      // appended next; name "song" with item "mp3" gives "<dir>/song.mp3".
      builder.append(dirPath + "/" + fileNameText.getText().toString() + ".");
      Spinner formatSpinner = (Spinner)activity.cachedViewById(ViewIds.formate_spinner);
      String path = builder.append(formatSpinner.getSelectedItem().toString()).toString();
      boolean HaveAudioTrack;
      String cmd;
      String videoPath = activity.getIntent().getStringExtra("videopath");

      // Any failure opening or reading the source is treated the same as a video without audio.
      try {
         MediaMetadataRetriever data = new MediaMetadataRetriever();
         data.setDataSource(videoPath);
         // extractMetadata returns "yes" only when an audio track exists and may return null;
         // calling equals on the literal keeps null from throwing.
         HaveAudioTrack = "yes".equals(data.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
         data.release();
      } catch (Exception e) {
         e.printStackTrace();
         HaveAudioTrack = false;
      }

      // With no audio track only a toast is shown and no activity is started.
      if(!HaveAudioTrack) {
         Toast.makeText(activity, activity.getString(R.string.videoalreadymuted), Toast.LENGTH_SHORT).show();
      } else {
         // Arguments follow ffmpeg syntax: -y overwrites, -i is the input, -f the format, -ab the
         // audio bitrate and -vn drops video. With items "mp3" and "128k" the result is -y -i
         // '<video>' -f mp3 -ab 128k -vn '<dir>/song.mp3'. Both paths are escaped and wrapped in
         // single quotes so spaces survive.
         StringBuilder commandBuilder = StringFormats.newBuilderThreeStrings("-y -i '", StringFormats.escapeQuotes(videoPath), "' -f ");
         Spinner spinner = (Spinner)activity.cachedViewById(ViewIds.formate_spinner);
         commandBuilder = commandBuilder.append(spinner.getSelectedItem().toString()).append(" -ab ");
         spinner = (Spinner)activity.cachedViewById(ViewIds.bitrate_spinner);
         cmd = commandBuilder.append(spinner.getSelectedItem().toString()).append(" -vn '").append(StringFormats.escapeQuotes(path)).append("'").toString();
         Log.d("MyMessage", "COMMAND : " + cmd);
         Intent intent = new Intent(activity, ProgressActivity.class);
         StringFormats.putTextExtras((TextView)activity.cachedViewById(ViewIds.textview_toolbar_title), "textview_toolbar_title", intent, "title", "command", cmd);
         intent.putExtra("outputpath", path);
         VideoView videoView = (VideoView)activity.cachedViewById(ViewIds.my_videoView);
         // VideoView.getDuration is in milliseconds and is -1 while the player is not prepared.
         intent.putExtra("videolength", (long)videoView.getDuration());
         activity.openActivity(intent);
      }
   }

   // Looks a view up once and caches it by id
   public View cachedViewById(int viewId) {
      if(this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View cached = (View)this.cachedViews.get(Integer.valueOf(viewId));
      View view = cached;
      // A null result from findViewById is stored as null too, so a missing id is searched again
      // on every call.
      if(cached == null) {
         view = this.findViewById(viewId);
         this.cachedViews.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   public final String getfielname() {
      // Second-level resolution, so two names made within the same second are identical.
      String timestamp = (new SimpleDateFormat("yyMMdd_HHmmss")).format(new Date());
      return StringFormats.concatStrings("Video_To_Audio_", timestamp);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_video_to_audio);
      RelativeLayout adParent = (RelativeLayout)this.cachedViewById(ViewIds.ad_parent_dialog);
      this.setupAdLayout(adParent);
      ((BannerAdViewView)this.cachedViewById(ViewIds.bannerad)).loadAd("YOUR_BANNER_AD_UNIT_ID");
      ImageView backButton = (ImageView)this.cachedViewById(ViewIds.imageView_back);
      backButton.setVisibility(View.VISIBLE);
      this.cachedViewById(ViewIds.imageView_back).setOnClickListener(new ToAudioClickDispatcher(0, this));
      TextView title = (TextView)this.cachedViewById(ViewIds.textview_toolbar_title);
      title.setText(this.getIntent().getStringExtra("title"));
      String videopath = this.getIntent().getStringExtra("videopath");
      ((VideoView)this.cachedViewById(ViewIds.my_videoView)).setVideoPath(videopath);
      NativeAdRenderer.MediaDimensions videoDimensions = NativeAdRenderer.getVideoSize(videopath);
      Context context = this.getApplicationContext();
      NativeAdRenderer.MediaDimensions screenDimensions = NativeAdRenderer.getScreenSize(context);
      VideoView videoView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
      ViewGroup.LayoutParams lp = videoView.getLayoutParams();
      // The preview starts one pixel tall; the prepared listener gets this same LayoutParams
      // object together with the video and screen sizes.
      lp.height = 1;
      VideoView sameVideoView = (VideoView)this.cachedViewById(ViewIds.my_videoView);
      sameVideoView.setLayoutParams(lp);
      ((VideoView)this.cachedViewById(ViewIds.my_videoView)).setOnPreparedListener(new ToAudioPreparedListener(this, videoDimensions, lp, screenDimensions));
      ((EditText)this.cachedViewById(ViewIds.editText_filename)).setText(this.getfielname());
      this.cachedViewById(ViewIds.textView_convert).setOnClickListener(new ToAudioClickDispatcher(1, this));
   }

   @Override
   public void onResume() {
      ((EditText)this.cachedViewById(ViewIds.editText_filename)).setText(this.getfielname());
      super.onResume();
   }
}
