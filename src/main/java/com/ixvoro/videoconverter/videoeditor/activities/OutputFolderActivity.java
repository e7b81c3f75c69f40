/*
 * Shows the app's output folders as swipeable tabs under a banner ad and a back button, with one
 * OutputFragment per folder. onCreate builds the fragments in a fixed order, gives each one its
 * AppDirectories folder and collects them in a list. It then hands that list to ResultPagerAdapter
 * and binds the TabLayout to the same ViewPager, so the tabs and pages stay in step. Views are
 * fetched through cachedViewById, which remembers each lookup by id.
 */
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


import java.util.ArrayList;
import java.util.HashMap;

public final class OutputFolderActivity extends AppCompatActivity {
    /**
     * Created on first use by cachedViewById; its keys are boxed view ids.
     */
    public HashMap cachedViews;

    /**
     * A cache hit skips findViewById. A null result is stored but reads as a miss, so that id is
     * looked up again next time.
     */
    public View cachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.cachedViews.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_output_folder);
        BannerAdViewView bannerAdViewView = (BannerAdViewView) cachedViewById(R.id.bannerad);
        // The banner requests its ad as soon as the layout is set, before the pager is built.
        bannerAdViewView.loadAd("ca-app-pub-0000000000000000/0000000000");
        ImageView imageView = (ImageView) cachedViewById(R.id.imageView_back);
        imageView.setVisibility(View.VISIBLE);
        // Routes back through the OnBackPressedDispatcher, so any registered back callbacks run
        // before the default behaviour.
        cachedViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OutputFolderActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Holds the fragments in the order they are built here, and this order is what
        // ResultPagerAdapter receives.
        ArrayList<OutputFragment> arrayList = new ArrayList<>();
        // Each call adds the filled fragment to the list and returns a fresh one for the next folder
        OutputFragment imageToVideoFragment = new OutputFragment();
        // Each fragment gets its folder field first and is then passed, together with the list, to
        // the next addToListAndCreate call.
        imageToVideoFragment.folder = AppDirectories.imageToVideoDir;
        OutputFragment addAudioFragment = StringFormats.addToListAndCreate(arrayList, imageToVideoFragment);
        addAudioFragment.folder = AppDirectories.videoAddAudioDir;
        OutputFragment blackAndWhiteFragment = StringFormats.addToListAndCreate(arrayList, addAudioFragment);
        blackAndWhiteFragment.folder = AppDirectories.videoBlackAndWhiteDir;
        OutputFragment boomerangFragment = StringFormats.addToListAndCreate(arrayList, blackAndWhiteFragment);
        boomerangFragment.folder = AppDirectories.videoBoomerangDir;
        OutputFragment converterFragment = StringFormats.addToListAndCreate(arrayList, boomerangFragment);
        converterFragment.folder = AppDirectories.videoConverterDir;
        OutputFragment cropFragment = StringFormats.addToListAndCreate(arrayList, converterFragment);
        cropFragment.folder = AppDirectories.videoCropDir;
        OutputFragment cutterFragment = StringFormats.addToListAndCreate(arrayList, cropFragment);
        cutterFragment.folder = AppDirectories.videoCutterDir;
        OutputFragment mergerFragment = StringFormats.addToListAndCreate(arrayList, cutterFragment);
        mergerFragment.folder = AppDirectories.videoMergerDir;
        OutputFragment mirrorFragment = StringFormats.addToListAndCreate(arrayList, mergerFragment);
        mirrorFragment.folder = AppDirectories.videoMirrorDir;
        OutputFragment muteFragment = StringFormats.addToListAndCreate(arrayList, mirrorFragment);
        muteFragment.folder = AppDirectories.videoMuteDir;
        OutputFragment resizeFragment = StringFormats.addToListAndCreate(arrayList, muteFragment);
        resizeFragment.folder = AppDirectories.videoResizeDir;
        OutputFragment reverseFragment = StringFormats.addToListAndCreate(arrayList, resizeFragment);
        reverseFragment.folder = AppDirectories.videoReverseDir;
        OutputFragment rotateFragment = StringFormats.addToListAndCreate(arrayList, reverseFragment);
        rotateFragment.folder = AppDirectories.videoRotateDir;
        OutputFragment speedFragment = StringFormats.addToListAndCreate(arrayList, rotateFragment);
        speedFragment.folder = AppDirectories.videoSpeedDir;
        OutputFragment splitterFragment = StringFormats.addToListAndCreate(arrayList, speedFragment);
        splitterFragment.folder = AppDirectories.videoSplitterDir;
        OutputFragment toAudioFragment = StringFormats.addToListAndCreate(arrayList, splitterFragment);
        toAudioFragment.folder = AppDirectories.videoToAudioDir;
        // The last fragment is added directly because no further fragment is needed after it.
        arrayList.add(toAudioFragment);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Builds the adapter with the activity's support FragmentManager and the finished list.
        // The TabLayout is then bound to the same pager, so its tabs come from this adapter.
        ResultPagerAdapter resultPagerAdapter = new ResultPagerAdapter(supportFragmentManager, arrayList);
        ((ViewPager) cachedViewById(R.id.viewpager)).setAdapter(resultPagerAdapter);
        ((TabLayout) cachedViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) cachedViewById(R.id.viewpager));
    }
}
