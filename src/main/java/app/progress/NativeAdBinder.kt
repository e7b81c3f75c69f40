/*
 * Shows a loaded native ad inside the splash screen's ad container, replacing whatever the
 * container held. The ad is parked in the activity's pendingAd while a unified ad layout is
 * inflated and each asset view is registered on it. Each asset is then filled from that ad, or
 * hidden when the ad lacks it, before the ad is handed to the view. Video callbacks are attached
 * only for video ads, and pendingAd is cleared again at the end, so it is non-null only while this
 * callback runs.
 */
package app.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.storage.ViewIds
import com.ixvoro.videoconverter.videoeditor.R
import com.ixvoro.videoconverter.videoeditor.activities.SplashActivity
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Load listener whose only job is building the ad view, so it must be invoked on the UI thread
 * where the activity's views may be touched.
 */
class NativeAdBinder(val activity: SplashActivity) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
        activity.pendingAd = nativeAd
        val adContainer = activity.findViewById<View>(ViewIds.ad_parent_dialog) as RelativeLayout
        // Emptying the container first makes a later load replace the previous ad view instead of
        // stacking a second one beside it.
        adContainer.removeAllViews()
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and then added explicitly, so the layout's root must itself be a
        // UnifiedNativeAdView or the cast fails.
        val adView = inflater.inflate(R.layout.ad_unified_1, null) as UnifiedNativeAdView
        adContainer.addView(adView)
        // All asset views are registered before setNativeAd below, which is the order the SDK
        // expects for binding the views to the ad.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = activity.pendingAd!!.headline
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (activity.pendingAd!!.body == null) {
            // Missing text assets use INVISIBLE, which keeps their space in the layout so the
            // remaining views do not shift.
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = activity.pendingAd!!.body
        }
        if (activity.pendingAd!!.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = activity.pendingAd!!.callToAction
        }
        if (activity.pendingAd!!.icon == null) {
            // Unlike the other assets, a missing icon uses GONE, so the layout collapses the space
            // it would have taken.
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                    activity.pendingAd!!.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        if (activity.pendingAd!!.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = activity.pendingAd!!.price
        }
        if (activity.pendingAd!!.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = activity.pendingAd!!.store
        }
        if (activity.pendingAd!!.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            adView.starRatingView.visibility = View.VISIBLE
            (adView.starRatingView as RatingBar).rating =
                    activity.pendingAd!!.starRating!!.toDouble().toString().toFloat()
        }
        if (activity.pendingAd!!.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = activity.pendingAd!!.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(activity.pendingAd)

        // Get the video controller for the ad.
        val vc = activity.pendingAd!!.videoController
        if (vc.hasVideoContent()) {
            // Only ads reporting video content get lifecycle callbacks; image-only ads skip this.
            vc.setVideoLifecycleCallbacks(AdVideoLifecycleCallbacks())
        }
        // The view now holds the ad through setNativeAd, so the activity field is released.
        activity.pendingAd = null
    }
}
