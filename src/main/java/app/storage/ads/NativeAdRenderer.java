/*
 * Holds static helpers for two jobs: binding a native ad's assets into a UnifiedNativeAdView, and
 * measuring a video file and the screen in pixels as MediaDimensions for preview layout. render
 * first registers each asset view with the ad view, then fills or hides each one by whether the ad
 * supplies that asset. Only after that does it give the ad to the view, adding a logging callback
 * when the ad has video. getVideoSize returns 0 by 0 when the file or its metadata cannot be read.
 */
package app.storage.ads;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvoro.videoconverter.videoeditor.R;

import app.progress.AdVideoLifecycleCallbacks;

/** Binds a native ad into its row view, and measures videos and the screen for the previews. */
public final class NativeAdRenderer {

    /** A width and a height in pixels. */
    public static final class MediaDimensions {
        public final int width;
        public final int height;

        public MediaDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The video's size as it is shown: width and height swap for a video rotated by 90 or 270. */
    public static MediaDimensions getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A path that cannot be opened throws an IllegalArgumentException, which the catch
            // turns into 0 by 0.
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // A rotation of 90 or 270 swaps the pair, so a 1920x1080 file tagged 90 yields 1080
            // wide by 1920 high; a missing rotation parses as 0 and swaps nothing.
            return rotation % 180 == 0 ? new MediaDimensions(width, height) : new MediaDimensions(height, width);
        } catch (RuntimeException e) {
            // Non-numeric metadata also lands here, since NumberFormatException is a
            // RuntimeException.
            return new MediaDimensions(0, 0);
        } finally {
            // release has its own try, so a failure there cannot replace the returned size.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        // Missing metadata counts as 0 instead of failing.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static MediaDimensions getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The pixel sizes follow the current orientation of the context's resources.
        return new MediaDimensions(metrics.widthPixels, metrics.heightPixels);
    }

    /** Fills the ad view's asset views from the ad, hiding those the ad lacks, then hands it the ad. */
    public static void render(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        // Asset views are registered with the ad view before setNativeAd, so the ads SDK knows
        // which views belong to which asset.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        showText(adView.getBodyView(), ad.getBody());
        showText(adView.getCallToActionView(), ad.getCallToAction());
        showText(adView.getPriceView(), ad.getPrice());
        showText(adView.getStoreView(), ad.getStore());
        showText(adView.getAdvertiserView(), ad.getAdvertiser());
        // A missing icon is GONE and gives up its space, while missing text assets and the star
        // rating go INVISIBLE and keep theirs.
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Runs only after every asset view is filled.
        adView.setNativeAd(ad);
        // The attached callback only logs the video's end.
        if (ad.getVideoController().hasVideoContent()) {
            ad.getVideoController().setVideoLifecycleCallbacks(new AdVideoLifecycleCallbacks());
        }
    }

    /**
     * The view must be a TextView; for a null text it is hidden and keeps whatever text it had.
     */
    private static void showText(View view, String text) {
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            ((TextView) view).setText(text);
        }
    }
}
