package com.ixvoro.videoconverter.videoeditor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.storage.AppDirectories;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;
import app.ui.output.OutputFragment;
import app.progress.ResultPagerAdapter;
import app.util.text.StringFormats;
import com.google.android.material.tabs.TabLayout;

import kotlin.Metadata;

import java.util.ArrayList;
import java.util.HashMap;

@Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0014J\u0006\u0010\u0007\u001a\u00020\u0004\u00a8\u0006\b", d2 = {"Lcom/ixvoro/videoconverter/videoeditor/activities/OutputFolderActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "setViewPager", "app_release"}, mv = {1, 1, 16})
public final class OutputFolderActivity extends AppCompatActivity {
    public HashMap _$_findViewCache;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_output_folder);
        BannerAdViewView bannerAdViewView = (BannerAdViewView) _$_findCachedViewById(R.id.bannerad);
        bannerAdViewView.loadAd("ca-app-pub-0000000000000000/0000000000");
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.imageView_back);
        imageView.setVisibility(0);
        ((ImageView) _$_findCachedViewById(R.id.imageView_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OutputFolderActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        ArrayList<OutputFragment> arrayList = new ArrayList<>();
        // Each call adds the filled fragment to the list and returns a fresh one for the next folder
        OutputFragment imageToVideoFragment = new OutputFragment();
        imageToVideoFragment.folder = AppDirectories.IMAGE_TO_VIDEO_PATH;
        OutputFragment addAudioFragment = StringFormats.addToListAndCreate(arrayList, imageToVideoFragment);
        addAudioFragment.folder = AppDirectories.VIDEO_ADD_AUDIO;
        OutputFragment blackAndWhiteFragment = StringFormats.addToListAndCreate(arrayList, addAudioFragment);
        blackAndWhiteFragment.folder = AppDirectories.VIDEO_BLACK_AND_WHITE;
        OutputFragment boomerangFragment = StringFormats.addToListAndCreate(arrayList, blackAndWhiteFragment);
        boomerangFragment.folder = AppDirectories.VIDEO_BOOMERANG;
        OutputFragment converterFragment = StringFormats.addToListAndCreate(arrayList, boomerangFragment);
        converterFragment.folder = AppDirectories.VIDEO_CONVERTER;
        OutputFragment cropFragment = StringFormats.addToListAndCreate(arrayList, converterFragment);
        cropFragment.folder = AppDirectories.VIDEO_CROP;
        OutputFragment cutterFragment = StringFormats.addToListAndCreate(arrayList, cropFragment);
        cutterFragment.folder = AppDirectories.VIDEO_CUTTER;
        OutputFragment mergerFragment = StringFormats.addToListAndCreate(arrayList, cutterFragment);
        mergerFragment.folder = AppDirectories.VIDEO_MERGER;
        OutputFragment mirrorFragment = StringFormats.addToListAndCreate(arrayList, mergerFragment);
        mirrorFragment.folder = AppDirectories.VIDEO_MIRROR;
        OutputFragment muteFragment = StringFormats.addToListAndCreate(arrayList, mirrorFragment);
        muteFragment.folder = AppDirectories.VIDEO_MUTE;
        OutputFragment resizeFragment = StringFormats.addToListAndCreate(arrayList, muteFragment);
        resizeFragment.folder = AppDirectories.VIDEO_RESIZE;
        OutputFragment reverseFragment = StringFormats.addToListAndCreate(arrayList, resizeFragment);
        reverseFragment.folder = AppDirectories.VIDEO_REVERSE;
        OutputFragment rotateFragment = StringFormats.addToListAndCreate(arrayList, reverseFragment);
        rotateFragment.folder = AppDirectories.VIDEO_ROTATE;
        OutputFragment speedFragment = StringFormats.addToListAndCreate(arrayList, rotateFragment);
        speedFragment.folder = AppDirectories.VIDEO_SPEED;
        OutputFragment splitterFragment = StringFormats.addToListAndCreate(arrayList, speedFragment);
        splitterFragment.folder = AppDirectories.VIDEO_SPLITTER;
        OutputFragment toAudioFragment = StringFormats.addToListAndCreate(arrayList, splitterFragment);
        toAudioFragment.folder = AppDirectories.VIDEO_TO_AUDIO;
        arrayList.add(toAudioFragment);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ResultPagerAdapter resultPagerAdapter = new ResultPagerAdapter(supportFragmentManager, arrayList);
        ((ViewPager) _$_findCachedViewById(R.id.viewpager)).setAdapter(resultPagerAdapter);
        ((TabLayout) _$_findCachedViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) _$_findCachedViewById(R.id.viewpager));
    }
}
