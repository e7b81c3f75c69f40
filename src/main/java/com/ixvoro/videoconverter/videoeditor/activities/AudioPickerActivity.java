/*
 * Shows the device's audio files in a dialog-sized list, lets the user mark up to a limit of them
 * by long-pressing, and returns their paths to the caller. onCreate sizes the window, reads the
 * limit from the "selectionlimit" extra and calls loadAudioList, which reads MediaStore, binds the
 * adapter and wires up the toolbar. The long-press handler and ToolbarClickListener share
 * selectedList: the handler adds and removes entries and refreshes the counter and the Done
 * button, and the Done listener reads the list to build the result. loadAudioList also runs again
 * when a permission result for request code 9976 comes back granted.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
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
import app.progress.AudioPickerSelectionListener;
import app.ui.listener.ItemClickListener;
import com.ixvoro.videoconverter.videoeditor.models.Audio;
import kotlin.LazyKt;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.HashMap;

public final class AudioPickerActivity extends Activity {
    /**
     * Created lazily by cachedViewById; maps each view id to the view found for it.
     */
    public HashMap cachedViews;
    /**
     * Request code checked in onRequestPermissionsResult; results for any other code are ignored.
     */
    public final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 9976;
    public boolean ads_loaded;
    /**
     * Built by BlinkAnimationFactory on the first getValue and then reused for every over-limit
     * long press.
     */
    public final Lazy blinkAnimation = LazyKt.lazy(BlinkAnimationFactory.INSTANCE);
    /**
     * Upper bound on the size of selectedList; onCreate replaces this default of 1 with the intent
     * extra, which also defaults to 1.
     */
    public int maxSelectableMediaCount = 1;
    /**
     * Audio items currently marked, in the order they were picked; ToolbarClickListener reads this
     * list when Done is tapped.
     */
    public ArrayList<Audio> selectedList = new ArrayList();

    /**
     * Calls findViewById only on the first request for an id and serves later requests from the
     * map. A null result is stored too, but a stored null reads as a miss, so that id is looked up
     * again next time.
     */
    public View cachedViewById(int i2) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }
        View view = (View) this.cachedViews.get(i2);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.cachedViews.put(i2, findViewById);
        return findViewById;
    }

    public final void loadAudioList() {
        ArrayList<Object> arrayList = new ArrayList<>();
        // Queries every external audio row with all columns, no filter and the provider's default
        // order. A null cursor or an empty result leaves the list empty, and the adapter is still
        // attached.
        Cursor query = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (query != null && query.moveToFirst()) {
            int titleColumn = query.getColumnIndex("title");
            int durationColumn = query.getColumnIndex("duration");
            int pathColumn = query.getColumnIndex("_data");
            // The column indices are resolved once before the loop and reused for each row, and
            // every item starts out unselected.
            do {
                String title = query.getString(titleColumn);
                String path = query.getString(pathColumn);
                long duration = query.getLong(durationColumn);
                arrayList.add(new Audio(title, path, duration, false));
            } while (query.moveToNext());
        }
        // Closes the cursor once the rows are read, whether or not any rows were found.
        if (query != null) {
            query.close();
        }
        final AudioListAdapter audioListAdapter = new AudioListAdapter(arrayList);
        RecyclerView recyclerView = (RecyclerView) cachedViewById(R.id.recyclerView);
        Context applicationContext = getApplicationContext();
        // A grid with a span count of 1 lays the items out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(applicationContext, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(audioListAdapter);
        FrameLayout frameLayout = (FrameLayout) cachedViewById(R.id.lytProgressBar);
        // The progress overlay is hidden only after the list is bound.
        frameLayout.setVisibility(View.GONE);
        audioListAdapter.recyclerviewOnClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // Not used here
            }

            // A long press toggles selection: an item that is already selected is removed, and a
            // new one is added only while fewer than maxSelectableMediaCount items are selected.
            // For example, with a limit of 2 and two items chosen, pressing a third only blinks
            // the counter.
            @Override
            public void onItemLongClick(Object item, int position) {
                Audio audio = (Audio) item;
                if (selectedList.contains(audio)) {
                    selectedList.remove(item);
                    audio.isSelected = false;
                } else if (selectedList.size() >= maxSelectableMediaCount) {
                    // Selection limit reached: blink the counter instead of selecting
                    ((TextView) cachedViewById(R.id.tvToolbarMediaSelectCount))
                            .startAnimation((AlphaAnimation) blinkAnimation.getValue());
                } else {
                    selectedList.add(audio);
                    audio.isSelected = true;
                }
                // Redraws every row so each shows its isSelected flag, then brings the toolbar in
                // line with selectedList.
                audioListAdapter.notifyDataSetChanged();
                if (!selectedList.isEmpty()) {
                    if (maxSelectableMediaCount > 0) {
                        TextView countView = (TextView) cachedViewById(R.id.tvToolbarMediaSelectCount);
                        // The count text gets the current size and the limit as its two format
                        // arguments. Done stays enabled only while something is selected.
                        countView.setText(getString(R.string.uwmediapicker_toolbar_text_uw_media_picker_selected_media_count,
                                Integer.valueOf(selectedList.size()), Integer.valueOf(maxSelectableMediaCount)));
                        countView.setVisibility(View.VISIBLE);
                    } else {
                        TextView countView = (TextView) cachedViewById(R.id.tvToolbarMediaSelectCount);
                        countView.setVisibility(View.GONE);
                    }
                    TextView doneView = (TextView) cachedViewById(R.id.tvToolbarDone);
                    doneView.setEnabled(true);
                } else {
                    TextView countView = (TextView) cachedViewById(R.id.tvToolbarMediaSelectCount);
                    countView.setVisibility(View.GONE);
                    TextView doneView = (TextView) cachedViewById(R.id.tvToolbarDone);
                    doneView.setEnabled(false);
                }
            }
        };
        // Action 0 makes ToolbarClickListener return the selected paths, and action 1 makes it act
        // as back.
        cachedViewById(R.id.tvToolbarDone).setOnClickListener(new ToolbarClickListener(0, this));
        ImageView imageView = (ImageView) cachedViewById(R.id.imageView_back);
        imageView.setVisibility(View.VISIBLE);
        cachedViewById(R.id.imageView_back).setOnClickListener(new ToolbarClickListener(1, this));
        ApplicationClass applicationClass = ApplicationClass.applicationInstance;
        // The listener and insertAdsInMenuItems both receive the same list object the adapter was
        // built from.
        applicationClass.onAdAddedToList = new AudioPickerSelectionListener(this, arrayList, 5);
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
        // Sizes the window to 80% of the screen in each direction, truncated to whole pixels; for
        // example, a 1080 x 1920 screen gives 864 x 1536.
        int i2 = (int) (((double) displayMetrics.widthPixels) * 0.8d);
        int i3 = (int) (((double) displayMetrics.heightPixels) * 0.8d);
        getWindow().setLayout(i2, i3);
        this.maxSelectableMediaCount = getIntent().getIntExtra("selectionlimit", 1);
        loadAudioList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.MY_PERMISSIONS_REQUEST_RECORD_AUDIO) {
            // An empty grantResults array is treated the same as a denial and shows the toast.
            if (grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadAudioList();
                    return;
                }
            }
            Toast.makeText(this, "Allow Permission from settings", Toast.LENGTH_LONG).show();
        }
    }
}
