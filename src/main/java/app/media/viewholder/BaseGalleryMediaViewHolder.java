package app.media.viewholder;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.listener.OnMediaClickListener;
import app.media.model.BaseGalleryMediaModel;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity;

import h.e.a.j_2;
import h.e.a.n.p.c.l;

import n.x.t;

/**
 * Base holder for image and video cells, sizing the thumbnail and wiring the click.
 */
public class BaseGalleryMediaViewHolder extends RecyclerView.ViewHolder {
    public BaseGalleryMediaViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * item, onMediaClickListener and imgThumbnail are required. imgSelected may be null, which
     * skips the selection mark.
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
        // Width and height both come from one static thumbnailSize, so cells are square.
        layoutParams.height = MediaPickerActivity.thumbnailSize;
        layoutParams = imgThumbnail.getLayoutParams();

        activity = MediaPickerActivity.instance;
        layoutParams.width = MediaPickerActivity.thumbnailSize;
        j_2 requestManager = h.e.a.b.a(this.itemView);

        String path = item.getMediaPath();

        h.e.a.i<Drawable> requestBuilder = requestManager.a(path != null ? t.e(path) : null);

        activity = MediaPickerActivity.instance;
        int width = MediaPickerActivity.thumbnailSize;

        activity = MediaPickerActivity.instance;
        int height = MediaPickerActivity.thumbnailSize;
        // The request size equals the view size, so images are decoded at cell size.
        h.e.a.r.a sizeOptions = (h.e.a.r.e) new h.e.a.r.e().a(width, height);
        if (sizeOptions == null) {
            throw null;
        }
        h.e.a.r.a options = (h.e.a.r.e) sizeOptions.b(l.c, new h.e.a.n.p.c.i());
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The placeholder colour is shown until the thumbnail loads.
        int placeholderColor = n.i.f.a.a(itemView.getContext(), R.color.colorUwMediaPickerImagePlaceHolder);
        requestBuilder.a(options.a(new ColorDrawable(placeholderColor))).a(imgThumbnail);
        if (imgSelected != null) {
            imgSelected.setActivated(item.isSelected());
        }

        // c() is called when the click happens, not at bind time.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onMediaClickListener.onMediaClick(c());
            }
        });
    }
}
