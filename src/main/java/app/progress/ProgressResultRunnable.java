/*
 * Runs one FFmpeg command and then shows its outcome on the progress screen. run blocks in
 * FFmpeg.execute with the string held in outputPath, then posts the view work with runOnUiThread,
 * because Android views may only be changed on the main thread. A result of 0 lists the produced
 * file or files in recyclerview_output, asks the media scanner to index them and shows the
 * completion notification. Any other result hides the progress views, cancels notification 1 and,
 * unless activity.lowmemory is set, shows an error dialog whose button cancels the run and closes
 * the screen.
 */
package app.progress;

import android.view.View;
import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.models.Audio;
import app.output.list.OutputItemAdapter;
import app.storage.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressResultRunnable implements Runnable {
   public final ProgressActivity activity;
   /**
    * Passed whole to FFmpeg.execute as the command; the file location shown afterward comes from
    * the intent's outputpath extra instead.
    */
   public final String outputPath;

   @Override
   public final void run() {
      // Final so the posted Runnable can read it; 0 means success, and every other value takes the
      // error branch.
      final int result = FFmpeg.execute(ProgressResultRunnable.this.outputPath);
       this.activity.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            if (result == 0) {
               LinearLayout layout = (LinearLayout) activity.cachedViewById(ViewIds.linearLayout2);
               Intrinsics.checkNotNullExpressionValue(layout, "linearLayout2");
               // linearLayout2 is hidden only on success; the failure branch leaves it as it was.
               layout.setVisibility(View.GONE);
               // A missing outputpath extra throws in either branch, through the null check in the
               // splitter branch or through new File in the other.
               String newVideoPath = activity.getIntent().getStringExtra("outputpath");
               ArrayList videoList = new ArrayList();
               // A splitter run writes two files from one %d pattern, so both are listed and
               // scanned; other tools produce a single file.
               if (activity.getIntent().getBooleanExtra("fromVideoSplitter", false)) {
                  Intrinsics.checkNotNullExpressionValue(newVideoPath, "newVideoPath");
                  // the splitter writes two parts, numbered 0 and 1 in place of %d
                  String inputpath1 = newVideoPath.replace("%d", "0");
                  // Example: /out/clip_%d.mp4 gives /out/clip_0.mp4 and /out/clip_1.mp4.
                  String inputpath2 = newVideoPath.replace("%d", "1");
                  File file = new File(inputpath1);
                  File file1 = new File(inputpath2);
                  String name = file.getName();
                  Intrinsics.checkNotNullExpressionValue(name, "file.name");
                  videoList.add(new Audio(name, inputpath1, 0L, false));
                  String name1 = file1.getName();
                  Intrinsics.checkNotNullExpressionValue(name1, "file1.name");
                  videoList.add(new Audio(name1, inputpath2, 0L, false));
                  // Scanning adds each new file to the media store so gallery apps can find it;
                  // each file gets its own callback from ScanCallbacks.
                  MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{inputpath1}, null, ScanCallbacks.firstSplit);
                  MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{inputpath2}, null, ScanCallbacks.secondSplit);
               } else {
                  File file = new File(newVideoPath);
                  String name = file.getName();
                  Intrinsics.checkNotNullExpressionValue(name, "file.name");
                  Intrinsics.checkNotNullExpressionValue(newVideoPath, "newVideoPath");
                  videoList.add(new Audio(name, newVideoPath, 0L, false));
                  MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{newVideoPath}, null, ScanCallbacks.singleOutput);
               }

               // A fresh vertical list replaces any adapter recyclerview_output already had, so
               // only this run's outputs appear.
               OutputItemAdapter listAdapter = new OutputItemAdapter(videoList);
               LinearLayoutManager outputLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
               RecyclerView outputList = (RecyclerView)activity.cachedViewById(ViewIds.recyclerview_output);
               Intrinsics.checkNotNullExpressionValue(outputList, "recyclerview_output");
               outputList.setLayoutManager(outputLayoutManager);
               outputList.setAdapter(listAdapter);
               TextView statusText = (TextView) activity.cachedViewById(ViewIds.textView3);
               Intrinsics.checkNotNullExpressionValue(statusText, "textView3");
               // On success the status text switches to the completed message, and the bar, seek
               // bar and loading animation are hidden before showNotification is called with true.
               statusText.setText(activity.getString(R.string.processcompleted));
               ProgressBar progressBar = (ProgressBar) activity.cachedViewById(ViewIds.my_progressBar);
               Intrinsics.checkNotNullExpressionValue(progressBar, "my_progressBar");
               progressBar.setVisibility(View.GONE);
               SeekBar seekBar = (SeekBar) activity.cachedViewById(ViewIds.my_seekBar);
               Intrinsics.checkNotNullExpressionValue(seekBar, "my_seekBar");
               seekBar.setVisibility(View.GONE);
               LottieAnimationView loadingView = (LottieAnimationView) activity.cachedViewById(ViewIds.imageView_loading);
               Intrinsics.checkNotNullExpressionValue(loadingView, "imageView_loading");
               loadingView.setVisibility(View.GONE);
               ProgressActivity.Companion.showNotification(activity, true);
            } else {
                // The running notification is ongoing, so a failed or cancelled run takes it away.
                activity.getManager().cancel(1);
                // On failure the status text is hidden as well, whereas success keeps it and
                // changes its wording.
                TextView statusText = (TextView) activity.cachedViewById(ViewIds.textView3);
                Intrinsics.checkNotNullExpressionValue(statusText, "textView3");
                statusText.setVisibility(View.GONE);
                ProgressBar progressBar = (ProgressBar) activity.cachedViewById(ViewIds.my_progressBar);
                Intrinsics.checkNotNullExpressionValue(progressBar, "my_progressBar");
                progressBar.setVisibility(View.GONE);
                SeekBar seekBar = (SeekBar) activity.cachedViewById(ViewIds.my_seekBar);
                Intrinsics.checkNotNullExpressionValue(seekBar, "my_seekBar");
                seekBar.setVisibility(View.GONE);
                LottieAnimationView loadingView = (LottieAnimationView) activity.cachedViewById(ViewIds.imageView_loading);
                Intrinsics.checkNotNullExpressionValue(loadingView, "imageView_loading");
                loadingView.setVisibility(View.GONE);
                // With lowmemory set, the screen is left with its progress views hidden and no
                // dialog.
                if (!activity.lowmemory) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    StringBuilder titleBuilder = new StringBuilder();
                    titleBuilder.append(activity.getString(R.string.errortitle)).append(" ");
                    TextView toolbarTitle = (TextView) activity.cachedViewById(ViewIds.textview_toolbar_title);
                    Intrinsics.checkNotNullExpressionValue(toolbarTitle, "textview_toolbar_title");
                    // Example: with a toolbar title of Cut Video, the title reads the errortitle
                    // text, a space, Cut Video and a question mark.
                    String title = titleBuilder.append(toolbarTitle.getText()).append("?").toString();
                    builder.setTitle(title);
                    String message = activity.getString(R.string.errordesc);
                    builder.setMessage(message);
                    // The only button reuses CancelProcessDialogListener, which needs
                    // conversionthread to be non-null and finishes the activity.
                    builder.setPositiveButton(activity.getString(R.string.exitback), new CancelProcessDialogListener(activity));
                    Dialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                    dialog.show();
                }
            }

         }
      });
   }

   public ProgressResultRunnable(ProgressActivity activity, String outputPath) {
      this.activity = activity;
      this.outputPath = outputPath;
   }
}
