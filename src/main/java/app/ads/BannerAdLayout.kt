/*
 * Ad listener that, once a banner loads, replaces the host view's children with its AdMob view and
 * centres it with a 3-pixel margin on every side; all other ad events are ignored.
 */
package app.ads

import android.widget.RelativeLayout
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView
import com.google.android.gms.ads.AdListener

class BannerAdLayout(val bannerView: BannerAdViewView) : AdListener() {
    override fun onAdClosed() {}

    override fun onAdFailedToLoad(errorCode: Int) {}
    override fun onAdLeftApplication() {}
    override fun onAdLoaded() {
        // Clearing first leaves exactly one ad view in the container even when loads repeat.
        bannerView.removeAllViews()
        bannerView.addView(bannerView.admobAdView)
        // 13 = CENTER_IN_PARENT, -1 = TRUE
        (bannerView.admobAdView!!.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        (bannerView.admobAdView!!.layoutParams as RelativeLayout.LayoutParams).setMargins(3, 3, 3, 3)
    }

    override fun onAdOpened() {}
    override fun onAdClicked() {}
}
