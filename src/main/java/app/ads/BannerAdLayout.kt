package app.ads

import android.widget.RelativeLayout
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView
import h.g.b.b.a.b

class BannerAdLayout(val bannerView: BannerAdViewView) : b() {
    override fun a() {}

    override fun a(errorCode: Int) {}
    override fun c() {}
    /**
     * Clearing the container first leaves only the ad view in it, and frees the ad view if it was
     * already a child here, so addView does not throw.
     */
    override fun d() {
        bannerView.removeAllViews()
        bannerView.addView(bannerView.admobAdView)
        // 13 = CENTER_IN_PARENT, -1 = TRUE
        (bannerView.admobAdView!!.layoutParams as RelativeLayout.LayoutParams).addRule(13, -1)
        (bannerView.admobAdView!!.layoutParams as RelativeLayout.LayoutParams).setMargins(3, 3, 3, 3)
    }

    override fun e() {}
    override fun q() {}
}
