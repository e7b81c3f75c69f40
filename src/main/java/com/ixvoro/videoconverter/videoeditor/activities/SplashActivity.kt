/*
 * Shows a splash screen that starts loading an AdMob native ad and a Tappx interstitial, then runs
 * a six-second animator from 0 to 100 that drives a progress bar, a disabled seek bar and a
 * percent label. When the animator ends, the splash starts MainActivity and finishes itself.
 * Tapping the privacy policy text pauses the animator and opens the policy link under request code
 * 121, and returning from it goes straight to the main screen through onActivityResult. onDestroy
 * strips the animator's listeners before cancelling it, so leaving early does not start the main
 * screen later.
 */
package com.ixvoro.videoconverter.videoeditor.activities

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.ixvoro.videoconverter.videoeditor.R

import app.progress.NativeAdBinder
import app.progress.NativeAdLoadFailListener
import app.progress.SplashAdListener
import app.storage.ViewIds
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.tappx.sdk.android.TappxInterstitial

class SplashActivity : AppCompatActivity() {

    /**
     * Created and started in onCreate; onDestroy uses it unchecked, relying on onCreate having set
     * it.
     */
    lateinit var progressAnimator: ValueAnimator
    /**
     * Kept as a field so onDestroy can release the interstitial; it is null until onCreate creates
     * it.
     */
    var adManager: TappxInterstitial? = null
    @JvmField
    var adDisplayed = false
    var pendingAd: UnifiedNativeAd? = null
    /**
     * When onActivityResult sees this request code, it checks the write storage permission.
     */
    val storagePermissionRequest = 1
    var privacyLink =
        "https://privacy-policy.example/"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The !! throws a NullPointerException if the application instance has not been set.
        val context = ApplicationClass.applicationInstance!!
        // A loaded native ad is passed to NativeAdBinder along with this activity, and load
        // failures go to NativeAdLoadFailListener.
        val adLoader = AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
            .forUnifiedNativeAd(NativeAdBinder(this))
            .withAdListener(NativeAdLoadFailListener())
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
        // With auto-show on, the interstitial appears as soon as it finishes loading, and its
        // events are reported to SplashAdListener.
        this.adManager = TappxInterstitial(this, "YOUR_TAPPX_APP_KEY")
        adManager!!.setAutoShowWhenReady(true)
        adManager!!.loadAd()
        val manager = adManager!!
        manager.setAutoShowWhenReady(true)
        manager.setListener(SplashAdListener(this))
        val window: Window = getWindow()
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.mainyellow))
        val small_android_my_seekBar: SeekBar = findViewById<SeekBar>(ViewIds.my_seekBar)
        // Disabled so the user cannot drag it; it only mirrors the animator's value.
        small_android_my_seekBar.setEnabled(false)

        findViewById<SeekBar>(ViewIds.my_seekBar).setOnSeekBarChangeListener(SeekBarListener());
        // Example: with the default accelerate-decelerate interpolator, 3.1 s after start() (100
        // ms delay plus half the run), the value is exactly 50, so both bars show 50 and the label
        // shows "50%".
        progressAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = 6000
            startDelay = 100
            addUpdateListener {
                // toInt truncates, so 99.9 is shown as 99, and only the final frame shows 100.
                val progress = (animatedValue as Float).toInt()
                findViewById<ProgressBar>(ViewIds.my_progressBar).progress = progress
                findViewById<SeekBar>(ViewIds.my_seekBar).progress = progress
                findViewById<TextView>(ViewIds.textView_progress).text = "$progress%"
            }
            // Reaching the end moves on to the main screen. cancel() also delivers this callback,
            // so onDestroy removes it first.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    openMainActivity()
                }
            })
        }
        progressAnimator.start()

        findViewById<TextView>(ViewIds.textView_privacypolicy).setOnClickListener {
            // Stops the countdown while the policy page is open; coming back opens the main screen.
            progressAnimator.pause()
            val custom = Intent(Intent.ACTION_VIEW, Uri.parse(privacyLink))
            // Request code 121 is matched in onActivityResult.
            startActivityForResult(custom, 121)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        adManager?.let { it.destroy() }
        // Leaving before the countdown ends must not open the main screen later.
        progressAnimator.removeAllListeners()
        progressAnimator.cancel()
    }

    /**
     * Calling finish takes the splash off the back stack, so pressing Back on the main screen does
     * not return here.
     */
    fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == storagePermissionRequest) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // If the permission is denied, the user only gets a toast and the activity stays
                // on the splash screen.
                Toast.makeText(
                    this,
                    "Please allow this permission for app to work",
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                openMainActivity()
            }
        }

        // Coming back from the privacy policy page continues to the main screen
        if (requestCode == 121) {
            openMainActivity()
        }
    }


}
