/*
 * Turns a tap on a tool into a gallery pick request. The images-to-video tool opens the image
 * gallery for up to 20 images under REQUEST_CODE_PICK_IMAGE. Every other tool opens the video
 * gallery under REQUEST_CODE_PICK_VIDEO, allowing 5 videos for merge and 1 for the rest. The
 * tapped icon is stored in activity.selectedToolIcon first, and the picker's title comes from
 * getToolTitle.
 */
package app.progress;

import kotlin.jvm.internal.Intrinsics;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.MainActivity;

import app.media.GalleryRequest;
import com.ixvoro.videoconverter.videoeditor.models.Tool;
import app.output.list.ToolItemAdapter;

public final class MainItemClickListener implements ToolItemAdapter.OnToolClickListener {
    public final MainActivity activity;

    @Override
    public void onItemClick(Tool item) {
        if (item != null) {
            int icon = item.icon;
            if (icon == R.drawable.ic_images_to_video) {
                MainActivity activity = this.activity;
                if (activity == null) {
                    throw null;
                }
                // Recorded on the activity before the picker opens; the count below is read back
                // from this field.
                activity.selectedToolIcon = icon;
                int count;
                // In this branch the icon is already ic_images_to_video, so count is always 20
                // here.
                if (activity.selectedToolIcon == R.drawable.ic_images_to_video) {
                    count = 20;
                } else {
                    count = 1;
                }

                GalleryRequest request = GalleryRequest.create(activity);
                request.requestCode = activity.REQUEST_CODE_PICK_IMAGE;
                request.setType(GalleryRequest.MediaType.ImageGallery);
                request.setSelectionMode(2);
                request.setMaxCount(count);
                request.multiSelect = true;
                request.setTitle(activity.getToolTitle(item.icon));
                request.launch();
            } else {
                MainActivity activity = this.activity;
                if (activity == null) {
                    throw null;
                }

                activity.selectedToolIcon = icon;
                int count;
                // Example: tapping merge gives count 5, and any other video tool gives 1.
                if (activity.selectedToolIcon == R.drawable.ic_merge_video) {
                    count = 5;
                } else {
                    count = 1;
                }

                GalleryRequest request = GalleryRequest.create(activity);
                request.requestCode = activity.REQUEST_CODE_PICK_VIDEO;
                request.setType(GalleryRequest.MediaType.VideoGallery);
                request.setSelectionMode(2);
                request.setMaxCount(count);
                request.multiSelect = true;
                request.setTitle(activity.getToolTitle(item.icon));
                request.launch();
            }
        } else {
            // A null item throws before anything on the activity changes.
            Intrinsics.throwNpe("item");
            throw null;
        }
    }

    public MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
