/*
 * Click handler that reports a bucket row's position to an OnMediaClickListener.
 */
package app.media.viewholder;

import android.view.View;

import app.media.listener.OnMediaClickListener;

public final class BaseGalleryMediaClickListener implements View.OnClickListener {
    public final GalleryMediaBucketViewHolder viewHolder;
    public final OnMediaClickListener listener;

    public BaseGalleryMediaClickListener(GalleryMediaBucketViewHolder viewHolder, OnMediaClickListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        // The position is read at click time, so it follows later moves, and it may be
        // RecyclerView.NO_POSITION if the row is being removed.
        listener.onMediaClick(viewHolder.getAdapterPosition());
    }

}
