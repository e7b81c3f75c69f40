package com.ixvoro.videoconverter.videoeditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.ads.InterstitialNavigator;
import app.util.text.StringFormats;

/** Base of the tool screens: shows the app's native ad and opens the next screen. */
public class BaseActivity extends AppCompatActivity {
    private InterstitialNavigator interstitialHelper;
    private int counter;
    private HashMap<Integer, View> cachedViews;
    /** When set, the file name field is reset to this and the time whenever the screen resumes. */
    protected String fileNamePrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialHelper = new InterstitialNavigator(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }

    /** Shows the loaded native ad in adParent, or shows it there once it has loaded. */
    public void setupAdLayout(final RelativeLayout adParent) {
        final ApplicationClass app = ApplicationClass.applicationInstance;
        if (!app.inflate_Admob_native_ad(this, adParent)) {
            app.on_NativeAdLoaded = () -> app.inflate_Admob_native_ad(BaseActivity.this, adParent);
        }
    }

    /** Starts the next screen; every fifth start goes through the interstitial ad. */
    public void openActivity(Intent intent) {
        counter++;
        if (counter > 4) {
            interstitialHelper.navigate(intent, null, null, 0, true, true, false);
            counter = 0;
            return;
        }
        startActivity(intent);
    }

    /** Looks a view up once and keeps it by id. */
    public View cachedViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    /** What every tool screen shows the same way: its native ad, banner, back button and title. */
    protected void setUpToolScreen() {
        setupAdLayout((RelativeLayout) cachedViewById(R.id.ad_parent_dialog));
        ((BannerAdViewView) cachedViewById(R.id.bannerad)).loadAd("ca-app-pub-0000000000000000/0000000000");
        cachedViewById(R.id.imageView_back).setVisibility(View.VISIBLE);
        cachedViewById(R.id.imageView_back).setOnClickListener(v -> onBackPressed());
        ((TextView) cachedViewById(R.id.textview_toolbar_title)).setText(getIntent().getStringExtra("title"));
    }

    /** Loads the video into the preview, kept 1 px tall until it is prepared; gives its layout. */
    protected ViewGroup.LayoutParams startPreview(String videoPath) {
        VideoView videoView = (VideoView) cachedViewById(R.id.my_videoView);
        videoView.setVideoPath(videoPath);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = 1;
        videoView.setLayoutParams(layoutParams);
        return layoutParams;
    }

    /** Runs the command on the processing screen, under this screen's title. */
    protected void startProcessing(String command, String outputPath, long videoLength) {
        Intent intent = new Intent(this, ProgressActivity.class);
        StringFormats.putTextExtras((TextView) cachedViewById(R.id.textview_toolbar_title), "textview_toolbar_title", intent, "title", "command", command);
        intent.putExtra("outputpath", outputPath);
        intent.putExtra("videolength", videoLength);
        openActivity(intent);
    }

    @Override
    protected void onResume() {
        if (fileNamePrefix != null) {
            ((EditText) cachedViewById(R.id.editText_filename)).setText(fileNamePrefix + new SimpleDateFormat("yyMMdd_HHmmss").format(new Date()));
        }
        super.onResume();
    }
}
