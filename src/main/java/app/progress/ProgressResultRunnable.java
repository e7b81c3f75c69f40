package app.progress;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Audio;
import app.output.list.OutputItemAdapter;
import app.storage.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.ProgressActivity;

import java.io.File;
import java.util.ArrayList;

@j.i(
   d1 = {"\u0000\b\n\u0000\n\u0002\u0010\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"},
   d2 = {"<anonymous>", "", "run"},
   mv = {1, 1, 16}
)
public final class ProgressResultRunnable implements Runnable {
   public final ProgressActivity activity;
   public final String outputPath;

   @Override
   public final void run() {
      final int result = h.d.a.b.a(ProgressResultRunnable.this.outputPath);
       this.activity.runOnUiThread(new Runnable() {
         @Override
         public final void run() {
            if (result == 0) {
               LinearLayout layout = (LinearLayout) activity.findCachedView(ViewIds.linearLayout2);
               j.z.c.i.a(layout, "linearLayout2");
               layout.setVisibility(8);
               String newVideoPath = activity.getIntent().getStringExtra("outputpath");
               ArrayList videoList = new ArrayList();
               if (activity.getIntent().getBooleanExtra("fromVideoSplitter", false)) {
                  j.z.c.i.a(newVideoPath, "newVideoPath");
                  // the splitter writes two parts, numbered 0 and 1 in place of %d
                  String inputpath1 = j.a.a.a.v0.m.l1.a.a(newVideoPath, "%d", "0", false, 4);
                  String inputpath2 = j.a.a.a.v0.m.l1.a.a(newVideoPath, "%d", "1", false, 4);
                  File file = new File(inputpath1);
                  File file1 = new File(inputpath2);
                  String name = file.getName();
                  j.z.c.i.a(name, "file.name");
                  videoList.add(new Audio(name, inputpath1, 0L, false));
                  String name1 = file1.getName();
                  j.z.c.i.a(name1, "file1.name");
                  videoList.add(new Audio(name1, inputpath2, 0L, false));
                  MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{inputpath1}, null, ScanCallbacks.firstSplit);
                  MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{inputpath2}, null, ScanCallbacks.secondSplit);
               } else {
                  File file = new File(newVideoPath);
                  String name = file.getName();
                  j.z.c.i.a(name, "file.name");
                  j.z.c.i.a(newVideoPath, "newVideoPath");
                  videoList.add(new Audio(name, newVideoPath, 0L, false));
                  MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{newVideoPath}, null, ScanCallbacks.singleOutput);
               }

               OutputItemAdapter _adapter = new OutputItemAdapter(videoList);
               LinearLayoutManager _manager = new LinearLayoutManager(1, false);
               RecyclerView outputList = (RecyclerView)activity.findCachedView(ViewIds.recyclerview_output);
               j.z.c.i.a(outputList, "recyclerview_output");
               outputList.setLayoutManager(_manager);
               RecyclerView outputList1 = (RecyclerView)activity.findCachedView(ViewIds.recyclerview_output);
               j.z.c.i.a(outputList1, "recyclerview_output");
               outputList1.setAdapter(_adapter);
               TextView statusText = (TextView) activity.findCachedView(ViewIds.textView3);
               j.z.c.i.a(statusText, "textView3");
               statusText.setText(activity.getString(R.string.processcompleted));
               ProgressBar progressBar = (ProgressBar) activity.findCachedView(ViewIds.my_progressBar);
               j.z.c.i.a(progressBar, "my_progressBar");
               progressBar.setVisibility(8);
               SeekBar seekBar = (SeekBar) activity.findCachedView(ViewIds.my_seekBar);
               j.z.c.i.a(seekBar, "my_seekBar");
               seekBar.setVisibility(8);
               LottieAnimationView loadingView = (LottieAnimationView) activity.findCachedView(ViewIds.imageView_loading);
               j.z.c.i.a(loadingView, "imageView_loading");
               loadingView.setVisibility(8);
            } else {
                TextView statusText = (TextView) activity.findCachedView(ViewIds.textView3);
                j.z.c.i.a(statusText, "textView3");
                statusText.setVisibility(8);
                ProgressBar progressBar = (ProgressBar) activity.findCachedView(ViewIds.my_progressBar);
                j.z.c.i.a(progressBar, "my_progressBar");
                progressBar.setVisibility(8);
                SeekBar seekBar = (SeekBar) activity.findCachedView(ViewIds.my_seekBar);
                j.z.c.i.a(seekBar, "my_seekBar");
                seekBar.setVisibility(8);
                LottieAnimationView loadingView = (LottieAnimationView) activity.findCachedView(ViewIds.imageView_loading);
                j.z.c.i.a(loadingView, "imageView_loading");
                loadingView.setVisibility(8);
                if (!activity.lowmemory) {
                    n.b.k.g.a builder = new n.b.k.g.a(activity);
                    StringBuilder titleBuilder = new StringBuilder();
                    titleBuilder.append(activity.getString(R.string.errortitle)).append(" ");
                    TextView toolbarTitle = (TextView) activity.findCachedView(ViewIds.textview_toolbar_title);
                    j.z.c.i.a(toolbarTitle, "textview_toolbar_title");
                    String title = titleBuilder.append(toolbarTitle.getText()).append("?").toString();
                    builder.a.f = title;
                    String message = activity.getString(R.string.errordesc);
                    builder.a.h = message;
                    builder.b(activity.getString(R.string.exitback), new CancelProcessDialogListener(activity));
                    Dialog dialog = builder.a();
                    j.z.c.i.a(dialog, "builder.create()");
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
