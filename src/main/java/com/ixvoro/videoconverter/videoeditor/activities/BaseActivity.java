package com.ixvoro.videoconverter.videoeditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialNavigator;

/** Base of the tool screens: shows the app's native ad and opens the next screen. */
public class BaseActivity extends AppCompatActivity {
    private InterstitialNavigator interstitialHelper;
    private int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialHelper = new InterstitialNavigator(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
    }

    /** Shows the loaded native ad in adParent, or shows it there once it has loaded. */
    public void setupAdLayout(final RelativeLayout adParent) {
        final ApplicationClass app = ApplicationClass.applicationInstance;
        if (!app.inflate_Admob_native_ad(this, adParent)) {
            app.on_NativeAdLoaded = () -> app.inflate_Admob_native_ad(BaseActivity.this, adParent);
        }
    }

    /** Starts the next screen; every fifth start goes through the interstitial ad. */
    public void openActivity(Intent intent) {
        counter++;
        if (counter > 4) {
            interstitialHelper.navigate(intent, null, null, 0, true, true, false);
            counter = 0;
            return;
        }
        startActivity(intent);
    }
}
