package app.media;

import android.app.Activity;
import android.content.Intent;

import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity;

/** A request for the media picker: what to show, how many to pick, and the code of the result. */
public class GalleryRequest {
    public enum MediaType {
        ImageGallery,
        VideoGallery
    }

    public int requestCode;
    public boolean multiSelect;
    private final Activity activity;
    private MediaType type = MediaType.ImageGallery;
    private int spanCount = 3;
    private int maxCount = 1;
    private String title;

    private GalleryRequest(Activity activity) {
        this.activity = activity;
    }

    public static GalleryRequest create(Activity activity) {
        return new GalleryRequest(activity);
    }

    public void setType(MediaType type) {
        this.type = type;
    }

    /** The number of columns the picker's grid shows. */
    public void setSelectionMode(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Opens the picker; its result comes back to the activity under requestCode. */
    public void launch() {
        Intent intent = new Intent(activity, MediaPickerActivity.class)
                .putExtra(MediaPickerActivity.EXTRA_TYPE, type.name())
                .putExtra(MediaPickerActivity.EXTRA_SPAN_COUNT, spanCount)
                .putExtra(MediaPickerActivity.EXTRA_MAX_COUNT, multiSelect ? maxCount : 1)
                .putExtra(MediaPickerActivity.EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }
}
