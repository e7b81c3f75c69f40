/*
 * Lets the user tick images or videos from the device's media store and returns their file paths.
 * onCreate reads the request from the launching intent, groups the store's entries into folders
 * and shows them in the grid. A tap on a folder calls selectMedia, which lists that folder's
 * files; a tap on a file calls deselectMedia, which keeps the shared selected list within
 * maxCount. Done calls launchPicker, and back from a folder returns to the folder list. The
 * selected list outlives folder changes, so ticks made in several folders are all returned
 * together.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videoconverter.videoeditor.R;

import java.io.File;
import java.util.ArrayList;

import app.media.GalleryRequest;
import app.media.model.GalleryImageModel;
import app.media.model.GalleryMediaBucketModel;
import app.media.model.GalleryVideoModel;
import app.media.model.ItemTyped;
import app.media.preview.ImagePreviewDialogFragment;
import app.media.provider.GalleryMediaLoader;
import app.media.provider.ImageSelectionQuery;
import app.media.provider.VideoSelectionQuery;
import app.mediapicker.adapter.MediaPickerAdapter;
import app.mediapicker.decoration.GridSpacingItemDecoration;
import app.progress.PickerDeselectedListener;
import app.progress.PickerSelectedListener;
import kotlin.jvm.functions.Function1;
import unnamed.MediaPickerClickListener;

/**
 * The media picker: the device's folders of images or videos, then a folder's files to tick up to
 * the request's limit. Done returns the ticked paths as a String[] under the key of the type.
 */
public class MediaPickerActivity extends AppCompatActivity {
    /**
     * Keys the caller puts in the launching intent; a type equal to the VideoGallery name picks
     * videos, and any other value, or none, picks images.
     */
    public static final String EXTRA_TYPE = "pickerType";
    public static final String EXTRA_SPAN_COUNT = "pickerSpanCount";
    public static final String EXTRA_MAX_COUNT = "pickerMaxCount";
    public static final String EXTRA_TITLE = "pickerTitle";
    /**
     * Result keys; only the key of the picked type is filled.
     */
    public static final String IMAGES_KEY = "UwMediaPickerImagesArrayKey";
    public static final String VIDEOS_KEY = "UwMediaPickerVideosArrayKey";

    /**
     * Set to the most recently created picker in onCreate and never cleared here.
     */
    public static MediaPickerActivity instance;
    /** Side of a grid cell in pixels. */
    public static int thumbnailSize = 240;
    /** Text size of the grid's labels, in sp. */
    public static int itemTextSize = 14;
    /** Text size of list details, in sp. */
    public static float detailTextSize = 12f;

    /**
     * True when the picker works on videos; it chooses the content URI, the selection query, the
     * item model and the result key.
     */
    private boolean videos;
    /**
     * Upper bound on ticked paths, 1 when the intent gives none.
     */
    private int maxCount;
    private Uri contentUri;
    /**
     * Turns a folder id into the selection string used when that folder is queried.
     */
    private Function1<? super String, String> bucketSelection;
    private ArrayList<GalleryMediaBucketModel> buckets = new ArrayList<>();
    /**
     * Items of the open folder, rebuilt on each folder tap; deselectMedia indexes it by adapter
     * position.
     */
    private final ArrayList<ItemTyped> media = new ArrayList<>();
    /**
     * Ticked paths in the order they were ticked, which is the order returned.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Tells onBackPressed whether a folder is open or the folder list is showing.
     */
    private boolean bucketOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_media_picker);
        Intent intent = getIntent();
        videos = GalleryRequest.MediaType.VideoGallery.name().equals(intent.getStringExtra(EXTRA_TYPE));
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1);
        int spanCount = intent.getIntExtra(EXTRA_SPAN_COUNT, 3);
        ((TextView) findViewById(R.id.textview_toolbar_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        findViewById(R.id.imageView_back).setVisibility(View.VISIBLE);
        findViewById(R.id.imageView_back).setOnClickListener(new MediaPickerClickListener(0, this));
        findViewById(R.id.tvToolbarDone).setOnClickListener(new MediaPickerClickListener(1, this));
        // Each cell gets an equal share of the screen width, e.g. 1080 px across 3 columns gives
        // 360 px cells.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / spanCount;
        RecyclerView grid = findViewById(R.id.recyclerView);
        grid.setLayoutManager(new GridLayoutManager(this, spanCount));
        grid.addItemDecoration(new GridSpacingItemDecoration(4, spanCount));

        GalleryMediaLoader loader = new GalleryMediaLoader(this);
        contentUri = videos ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        bucketSelection = videos ? new VideoSelectionQuery(loader) : new ImageSelectionQuery(loader);
        // All entries of the media type, oldest first, from which the loader builds the folder
        // list.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, "date_added");
        buckets = loader.loadBuckets(cursor, contentUri, bucketSelection);
        showBuckets();
    }

    private void showBuckets() {
        bucketOpen = false;
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(new MediaPickerAdapter(buckets, new PickerSelectedListener(this), null));
    }

    /** A tap on a folder: opens it, newest file first. */
    public static void selectMedia(MediaPickerActivity activity, int position) {
        GalleryMediaBucketModel bucket = activity.buckets.get(position);
        activity.media.clear();
        // Only the tapped folder's entries, newest first.
        Cursor cursor = activity.getContentResolver().query(activity.contentUri, null,
                activity.bucketSelection.invoke(bucket.id), null, "date_added DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                // Paths ticked earlier, even in another folder, come back ticked so the grid
                // matches the selection.
                boolean ticked = activity.selected.contains(path);
                activity.media.add(activity.videos
                        ? new GalleryVideoModel(path, ticked, cursor.getLong(cursor.getColumnIndexOrThrow("duration")), null, 0, 16)
                        : new GalleryImageModel(path, ticked, 0, 4));
            }
            cursor.close();
        }
        // Set before the adapter swap so back from here returns to the folders.
        activity.bucketOpen = true;
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).setAdapter(new MediaPickerAdapter(activity.media,
                new PickerDeselectedListener(activity),
                path -> new ImagePreviewDialogFragment().show(activity.getSupportFragmentManager(), Uri.fromFile(new File(path)))));
    }

    /** A tap on a file: unticks a ticked one, or ticks it while the limit allows. */
    public static void deselectMedia(MediaPickerActivity activity, int position) {
        ItemTyped item = activity.media.get(position);
        // Items are only ever image or video models, so whichever is not a video is read as an
        // image.
        String path = item instanceof GalleryVideoModel ? ((GalleryVideoModel) item).mediaPath : ((GalleryImageModel) item).mediaPath;
        TextView count = activity.findViewById(R.id.tvToolbarMediaSelectCount);
        // remove returns true only for a path already ticked, so this one step both tests and
        // unticks.
        if (activity.selected.remove(path)) {
            setTicked(item, false);
        } else if (activity.selected.size() >= activity.maxCount) {
            count.startAnimation((AlphaAnimation) BlinkAnimationFactory.INSTANCE.invoke());
            return;
        } else {
            activity.selected.add(path);
            setTicked(item, true);
        }
        // Shows ticked and limit, e.g. 1 of 3, after every accepted change.
        count.setText(activity.getString(R.string.uwmediapicker_toolbar_text_uw_media_picker_selected_media_count,
                activity.selected.size(), activity.maxCount));
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().notifyItemChanged(position);
    }

    private static void setTicked(ItemTyped item, boolean ticked) {
        if (item instanceof GalleryVideoModel) {
            ((GalleryVideoModel) item).setSelected(ticked);
        } else {
            ((GalleryImageModel) item).setSelected(ticked);
        }
    }

    /** Done: hands the ticked paths back to the caller. */
    public static void launchPicker(MediaPickerActivity activity) {
        // With nothing ticked, Done does nothing and the picker stays open.
        if (activity.selected.isEmpty()) {
            return;
        }
        // Paths go back as a String[] in tick order, under the videos or images key to match the
        // type.
        Intent result = new Intent().putExtra(activity.videos ? VIDEOS_KEY : IMAGES_KEY, activity.selected.toArray(new String[0]));
        activity.setResult(RESULT_OK, result);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Back from a folder shows the folder list again without clearing the ticks; only from the
        // list does it leave the picker.
        if (bucketOpen) {
            showBuckets();
        } else {
            super.onBackPressed();
        }
    }
}
