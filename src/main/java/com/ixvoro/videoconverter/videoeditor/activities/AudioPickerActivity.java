package com.ixvoro.videoconverter.videoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.R;
import app.output.list.AudioListAdapter;
import com.ixvoro.videoconverter.videoeditor.helpers.AudioAdsListener;
import com.ixvoro.videoconverter.videoeditor.listeners.RecyclerviewOnClickListener;
import com.ixvoro.videoconverter.videoeditor.models.Audio;
import com.general.support.core.delegates.MediaListLoader;

import kotlin.Lazy;
import kotlin.Metadata;

import java.util.ArrayList;
import java.util.HashMap;

@Metadata(d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0015\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u001e\u001a\u0012\u0012\u0004\u0012\u00020\u001f0\u0017j\b\u0012\u0004\u0012\u00020\u001f`\u0019J\b\u0010 \u001a\u00020!H\u0002J&\u0010\"\u001a\u00020!2\u0006\u0010#\u001a\u00020\u00042\u0016\u0010$\u001a\u0012\u0012\u0004\u0012\u00020\u001f0\u0017j\b\u0012\u0004\u0012\u00020\u001f`\u0019J\u0012\u0010%\u001a\u00020!2\b\u0010&\u001a\u0004\u0018\u00010'H\u0014J+\u0010(\u001a\u00020!2\u0006\u0010)\u001a\u00020\u00042\f\u0010*\u001a\b\u0012\u0004\u0012\u00020,0+2\u0006\u0010-\u001a\u00020.H\u0016\u00a2\u0006\u0002\u0010/R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001b\u0010\u000b\u001a\u00020\f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\r\u0010\u000eR\u001a\u0010\u0011\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R*\u0010\u0016\u001a\u0012\u0012\u0004\u0012\u00020\u00180\u0017j\b\u0012\u0004\u0012\u00020\u0018`\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001d\u00a8\u00060", d2 = {"Lcom/ixvoro/videoconverter/videoeditor/activities/AudioPickerActivity;", "Landroid/app/Activity;", "()V", "MY_PERMISSIONS_REQUEST_RECORD_AUDIO", "", "ads_loaded", "", "getAds_loaded", "()Z", "setAds_loaded", "(Z)V", "blinkAnimation", "Landroid/view/animation/AlphaAnimation;", "getBlinkAnimation", "()Landroid/view/animation/AlphaAnimation;", "blinkAnimation$delegate", "Lkotlin/Lazy;", "maxSelectableMediaCount", "getMaxSelectableMediaCount", "()I", "setMaxSelectableMediaCount", "(I)V", "selectedList", "Ljava/util/ArrayList;", "Lcom/ixvoro/videoconverter/videoeditor/models/Audio;", "Lkotlin/collections/ArrayList;", "getSelectedList", "()Ljava/util/ArrayList;", "setSelectedList", "(Ljava/util/ArrayList;)V", "getAudioList", "", "initialise", "", "load_list_ads", "itemoffset", "tool_list", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onRequestPermissionsResult", "requestCode", "permissions", "", "", "grantResults", "", "(I[Ljava/lang/String;[I)V", "app_release"}, mv = {1, 1, 16})
public final class AudioPickerActivity extends Activity {
    public HashMap _$_findViewCache;
    public final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 9976;
    public boolean ads_loaded;
    public final Lazy blinkAnimation$delegate = MediaListLoader.lazy(BlinkAnimationFactory.INSTANCE);
    public int maxSelectableMediaCount = 1;
    public ArrayList<Audio> selectedList = new ArrayList();

    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(i2);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this._$_findViewCache.put(i2, findViewById);
        return findViewById;
    }

    public final void loadAudioList() {
        ArrayList<Object> arrayList = new ArrayList<>();
        Cursor query = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (query != null && query.moveToFirst()) {
            int columnIndex = query.getColumnIndex("title");
            int columnIndex2 = query.getColumnIndex("duration");
            int columnIndex3 = query.getColumnIndex("_data");
            do {
                String string = query.getString(columnIndex);
                String string2 = query.getString(columnIndex3);
                long j = query.getLong(columnIndex2);
                arrayList.add(new Audio(string, string2, j, false));
            } while (query.moveToNext());
        }
        final AudioListAdapter audioListAdapter = new AudioListAdapter(arrayList);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Context applicationContext = getApplicationContext();
        recyclerView.setLayoutManager(new GridLayoutManager(applicationContext, 1));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView2.setItemAnimator(new DefaultItemAnimator());
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView3.setAdapter(audioListAdapter);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.lytProgressBar);
        frameLayout.setVisibility(8);
        audioListAdapter.recyclerviewOnClickListener = new RecyclerviewOnClickListener() {
            @Override
            public void onItemClicked(Object item, int position) {
                // Not used here
            }

            @Override
            public void onItemToggled(Object item, int position) {
                Audio audio = (Audio) item;
                if (selectedList.contains(audio)) {
                    selectedList.remove(item);
                    audio.isSelected = false;
                } else if (selectedList.size() >= maxSelectableMediaCount) {
                    // Selection limit reached: blink the counter instead of selecting
                    ((TextView) _$_findCachedViewById(R.id.tvToolbarMediaSelectCount))
                            .startAnimation((AlphaAnimation) blinkAnimation$delegate.getValue());
                } else {
                    selectedList.add(audio);
                    audio.isSelected = true;
                }
                audioListAdapter.notifyDataSetChanged();
                if (!selectedList.isEmpty()) {
                    if (maxSelectableMediaCount > 0) {
                        TextView countView = (TextView) _$_findCachedViewById(R.id.tvToolbarMediaSelectCount);
                        countView.setText(getString(R.string.uwmediapicker_toolbar_text_uw_media_picker_selected_media_count,
                                Integer.valueOf(selectedList.size()), Integer.valueOf(maxSelectableMediaCount)));
                        TextView countView2 = (TextView) _$_findCachedViewById(R.id.tvToolbarMediaSelectCount);
                        countView2.setVisibility(0);
                    } else {
                        TextView countView = (TextView) _$_findCachedViewById(R.id.tvToolbarMediaSelectCount);
                        countView.setVisibility(8);
                    }
                    TextView doneView = (TextView) _$_findCachedViewById(R.id.tvToolbarDone);
                    doneView.setEnabled(true);
                } else {
                    TextView countView = (TextView) _$_findCachedViewById(R.id.tvToolbarMediaSelectCount);
                    countView.setVisibility(8);
                    TextView doneView = (TextView) _$_findCachedViewById(R.id.tvToolbarDone);
                    doneView.setEnabled(false);
                }
            }
        };
        ((TextView) _$_findCachedViewById(R.id.tvToolbarDone)).setOnClickListener(new ToolbarClickListener(0, this));
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.imageView_back);
        imageView.setVisibility(0);
        ((ImageView) _$_findCachedViewById(R.id.imageView_back)).setOnClickListener(new ToolbarClickListener(1, this));
        ApplicationClass applicationClass = ApplicationClass.applicationInstance;
        applicationClass.onAdAddedToList = new AudioAdsListener(this, arrayList, 5);
        ApplicationClass applicationClass2 = ApplicationClass.applicationInstance;
        applicationClass2.insertAdsInMenuItems(arrayList, 5);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.activity_audio_picker);
        setFinishOnTouchOutside(true);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int i2 = (int) (((double) displayMetrics.widthPixels) * 0.8d);
        int i3 = (int) (((double) displayMetrics.heightPixels) * 0.8d);
        getWindow().setLayout(i2, i3);
        this.maxSelectableMediaCount = getIntent().getIntExtra("selectionlimit", 1);
        loadAudioList();
    }

    @Override
    public void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        if (i2 == this.MY_PERMISSIONS_REQUEST_RECORD_AUDIO) {
            if (iArr.length != 0) {
                if (iArr[0] == 0) {
                    loadAudioList();
                    return;
                }
            }
            Toast.makeText(this, "Allow Permission from settings", 1).show();
        }
    }
}
