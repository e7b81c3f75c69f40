/*
 * A layout that requests a standard-size Google Mobile Ads banner for a given ad unit, with
 * BannerAdLayout handling the ad's events.
 */
package com.ixvoro.videoconverter.videoeditor.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.BannerAdLayout;

/** The banner slot of a screen: shows a Google Mobile Ads banner once one has loaded. */
public class BannerAdViewView extends RelativeLayout {
    public AdView admobAdView;

    public BannerAdViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(String adUnitId) {
        // Each call builds a new AdView and replaces the field. The listener is given this layout,
        // not the AdView.
        admobAdView = new AdView(getContext());
        admobAdView.setAdSize(AdSize.BANNER);
        admobAdView.setAdUnitId(adUnitId);
        admobAdView.setAdListener(new BannerAdLayout(this));
        admobAdView.loadAd(new AdRequest.Builder().build());
    }
}
