/*
 * RecyclerView holder base for gallery media cells. bind sizes the thumbnail to the picker's
 * shared thumbnail size and loads the file through Glide as a center-cropped square with a color
 * placeholder. It then mirrors the selection flag on an optional marker view and routes taps, with
 * the holder's position, to the click listener.
 */
package app.media.viewholder;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.listener.OnMediaClickListener;
import app.media.model.BaseGalleryMediaModel;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class BaseGalleryMediaViewHolder extends RecyclerView.ViewHolder {
    public BaseGalleryMediaViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * imgSelected may be null. Every other argument is required, and a null one throws before any
     * view is touched.
     */
    public void bind(BaseGalleryMediaModel item, OnMediaClickListener onMediaClickListener, ImageView imgThumbnail, ImageView imgSelected) {
        if (item == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }
        if (onMediaClickListener == null) {
            Intrinsics.throwNpe("onMediaClickListener");
            throw null;
        }
        if (imgThumbnail == null) {
            Intrinsics.throwNpe("imgThumbnail");
            throw null;
        }
        ViewGroup.LayoutParams layoutParams = imgThumbnail.getLayoutParams();

        MediaPickerActivity activity = MediaPickerActivity.instance;
        // Both sides take the static MediaPickerActivity.thumbnailSize, so every cell is a square
        // of that size; with 300 the view becomes 300 by 300.
        layoutParams.height = MediaPickerActivity.thumbnailSize;
        layoutParams = imgThumbnail.getLayoutParams();

        activity = MediaPickerActivity.instance;
        layoutParams.width = MediaPickerActivity.thumbnailSize;
        RequestManager requestManager = Glide.with(this.itemView);

        String path = item.getMediaPath();

        RequestBuilder<Drawable> requestBuilder = requestManager.load(path != null ? Uri.parse("file://" + path) : null);

        activity = MediaPickerActivity.instance;
        int width = MediaPickerActivity.thumbnailSize;

        activity = MediaPickerActivity.instance;
        int height = MediaPickerActivity.thumbnailSize;
        // Decoding at the cell's own size and then center-cropping keeps each thumbnail square and
        // no larger than the cell.
        RequestOptions sizeOptions = new RequestOptions().override(width, height);
        if (sizeOptions == null) {
            throw null;
        }
        RequestOptions options = sizeOptions.centerCrop();
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        int placeholderColor = ContextCompat.getColor(itemView.getContext(), R.color.colorUwMediaPickerImagePlaceHolder);
        requestBuilder.apply(options.placeholder(new ColorDrawable(placeholderColor))).into(imgThumbnail);
        if (imgSelected != null) {
            // The activated state carries the selection flag, so a state-based drawable on the
            // marker can reflect it.
            imgSelected.setActivated(item.isSelected());
        }

        // Each bind replaces the previous listener, and the position is looked up when the cell is
        // tapped rather than captured now.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onMediaClickListener.onMediaClick(getAdapterPosition());
            }
        });
    }
}
