/*
 * Builds the main screen: a three-column grid of editing tools with ad entries mixed in, plus
 * handlers for rating, sharing, feedback and the output folder. A chosen tool is tracked only by
 * selectedToolIcon, a drawable id that starts as the video-to-audio icon. When the media picker
 * returns, onActivityResult reads the picked paths by request code and passes them to
 * startConversionActivity. That method maps selectedToolIcon to an editor screen and launches it
 * through showAd. showAd shares the counter field across calls, so some launches pass through the
 * interstitial navigator instead of startActivity. Storage permission is requested at creation and
 * asked for again through a dialog while write access is missing.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import android.content.pm.PackageManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppDirectories;
import com.ixvoro.videoconverter.videoeditor.R;
import app.storage.ViewIds;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.AddAudio;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.BlackAndWhiteActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.BoomerangActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ConverterActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.CropActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.CutterActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.MergerActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.MirrorActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.MuteActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ResizeActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ReverseActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.RotateActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.SpeedActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.SplitterActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.ToAudioActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.TransitionSelectionActivity;
import com.ixvoro.videoconverter.videoeditor.activities.editoractivities.WatermarkActivity;
import app.output.list.ToolItemAdapter;
import com.ixvoro.videoconverter.videoeditor.ads.BannerAdViewView;
import app.ads.InterstitialNavigator;
import com.ixvoro.videoconverter.videoeditor.models.Tool;
import app.progress.MainActivitySelectionListener;
import app.progress.MainItemClickListener;
import app.progress.MainSpanSizeLookup;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {
    /**
     * Created in onCreate. showAd reaches it on its fifth call, and a null here makes
     * Intrinsics.throwNpe throw a NullPointerException.
     */
    public InterstitialNavigator interstitialHelper;
    /**
     * The element type is Object, so entries other than Tool can share this list with the adapter.
     * It stays empty until onCreate fills it.
     */
    public final ArrayList<Object> tool_list;
    /**
     * Counts launches made through showAd since the last interstitial. It runs 1 to 5 and is set
     * back to 0 after the fifth.
     */
    public int counter;
    public boolean adsLoaded;
    /**
     * onActivityResult matches this code to read the video array extra. The picker must be started
     * with this exact code or its result is ignored.
     */
    public final int REQUEST_CODE_PICK_VIDEO;
    /**
     * Matched in onActivityResult to read the image array extra instead of the video one.
     */
    public final int REQUEST_CODE_PICK_IMAGE;
    /**
     * A drawable resource id used as the tool key by startConversionActivity and getToolTitle. Any
     * id outside their switch cases falls to their default branches.
     */
    public int selectedToolIcon;
    public final int REQUEST_EXTERNAL_STORAGE;
    /**
     * Read and write are requested together, but every check in this class looks only at the write
     * permission.
     */
    public String[] PERMISSIONS_ALL;
    /**
     * Created on first use by cachedViewById rather than in the constructor.
     */
    public HashMap cachedViews;

    /**
     * Only sets constants and empty state. Views, tools and ad helpers are set up later in
     * onCreate, because they need a live activity.
     */
    public MainActivity() {
        this.REQUEST_CODE_PICK_VIDEO = 1211;
        this.REQUEST_CODE_PICK_IMAGE = 1212;
        this.selectedToolIcon = R.drawable.ic_video_to_audio;
        this.REQUEST_EXTERNAL_STORAGE = 1;
        this.PERMISSIONS_ALL = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        this.tool_list = new ArrayList<>();
    }

    /**
     * Static and takes the activity explicitly so dialog listeners can call it. It asks again only
     * while write access is missing. The reply comes back to onRequestPermissionsResult under code
     * 1, which may show the dialog again, so the request repeats until access is granted.
     */
    public static final void verifyPermission(MainActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, activity.PERMISSIONS_ALL, activity.REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Caches views by id. A null from findViewById is stored too, but a stored null fails the view
     * == null test, so a missing id is looked up again on every call.
     */
    public View cachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly. The app exits only
        // through the Yes button, where finishAffinity closes this activity and the ones below it
        // in the task.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String string = getString(R.string.exitapp);
        builder.setTitle(string);
        View inflate = getLayoutInflater().inflate(R.layout.exit_panel_ad_parent, null, false);
        // Held in a final local so the load callback set below can fill the same container after
        // this method returns.
        final RelativeLayout adParent = inflate.findViewById(R.id.ad_parent_dialog);
        builder.setView(inflate);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                MainActivity.this.finishAffinity();
            }
        });
        builder.setNegativeButton(getString(R.string.no), DismissClickListener.INSTANCE);
        // The dialog is shown before any ad is requested, so the ad fills a container that is
        // already on screen.
        builder.show();
        ApplicationClass applicationClass = ApplicationClass.applicationInstance;
        if (applicationClass == null) {
            // Intrinsics.throwNpe throws a NullPointerException, so the application instance must
            // exist before back is pressed.
            Intrinsics.throwNpe();
        }
        // A true result means the ad went into adParent now, so no callback is needed.
        if (applicationClass.inflate_Admob_native_ad(this, adParent)) {
            return;
        }
        ApplicationClass applicationClass2 = ApplicationClass.applicationInstance;
        if (applicationClass2 == null) {
            Intrinsics.throwNpe();
        }
        // The native ad was not ready yet, so show it in the dialog once it has loaded.
        applicationClass2.on_NativeAdLoaded = new ApplicationClass.OnNativeAdLoaded() {
            @Override
            public final void onNativeAdLoaded() {
                // Each back press assigns a new callback, replacing the one before, so a late load
                // fills only the most recent dialog's container.
                Log.d("MyMessage", "NATIVE AD LOADED MAIN ACTIVITY");
                ApplicationClass applicationClass3 = ApplicationClass.applicationInstance;
                if (applicationClass3 == null) {
                    Intrinsics.throwNpe();
                }
                applicationClass3.inflate_Admob_native_ad(MainActivity.this, adParent);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_item_list);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // Runs before any tool can be launched, so the storage folders exist before editors or the
        // output screen use them.
        AppDirectories.createDirectories(applicationContext);
        ((BannerAdViewView) cachedViewById(ViewIds.bannerad)).loadAd("YOUR_BANNER_AD_UNIT_ID");
        // The order of these adds sets the grid order of the 16 tools. Each Tool pairs the icon id
        // that later becomes selectedToolIcon with its localized title.
        this.tool_list.add(new Tool(R.drawable.ic_images_to_video, getString(R.string.imagestovideo)));
        this.tool_list.add(new Tool(R.drawable.ic_add_audio, getString(R.string.addaudio)));
        this.tool_list.add(new Tool(R.drawable.ic_video_to_audio, getString(R.string.videotoaudio)));
        this.tool_list.add(new Tool(R.drawable.ic_convert_video, getString(R.string.convertvideo)));
        this.tool_list.add(new Tool(R.drawable.ic_merge_video, getString(R.string.mergevideo)));
        this.tool_list.add(new Tool(R.drawable.ic_blackandwhite_video, getString(R.string.blackandwhite)));
        this.tool_list.add(new Tool(R.drawable.ic_split_video, getString(R.string.splitvideo)));
        this.tool_list.add(new Tool(R.drawable.ic_speed_video, getString(R.string.speechanger)));
        this.tool_list.add(new Tool(R.drawable.ic_reverse_video, getString(R.string.reversevide)));
        this.tool_list.add(new Tool(R.drawable.ic_mirror_video, getString(R.string.mirroreffect)));
        this.tool_list.add(new Tool(R.drawable.ic_mute_video, getString(R.string.mutevideo)));
        this.tool_list.add(new Tool(R.drawable.ic_cut_video, getString(R.string.cutvideo)));
        this.tool_list.add(new Tool(R.drawable.ic_resize_video, getString(R.string.resizevideo)));
        this.tool_list.add(new Tool(R.drawable.ic_thumb_video, getString(R.string.boomerangvideo)));
        this.tool_list.add(new Tool(R.drawable.ic_rotate_video, getString(R.string.rotatevideo)));
        this.tool_list.add(new Tool(R.drawable.ic_crop_video, getString(R.string.cropvideo)));
        final ToolItemAdapter toolItemAdapter = new ToolItemAdapter(this.tool_list, true);
        // Three columns. The span each position takes is decided by MainSpanSizeLookup, which is
        // given this activity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new MainSpanSizeLookup(this));
        RecyclerView recyclerView_tools = (RecyclerView) cachedViewById(ViewIds.recyclerView_tools);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView_tools, "recyclerView_tools");
        recyclerView_tools.setLayoutManager(gridLayoutManager);
        recyclerView_tools.setAdapter(toolItemAdapter);
        // The click listener is given this activity. Tool clicks are handled there, not in this
        // class.
        toolItemAdapter.clickListener = new MainItemClickListener(this);
        if (ApplicationClass.applicationInstance == null) {
            Intrinsics.throwNpe();
        }
        ApplicationClass applicationClass = ApplicationClass.applicationInstance;
        if (applicationClass == null) {
            Intrinsics.throwNpe();
        }
        // Set before insertAdsInMenuItems runs, so any notification that call makes finds the
        // listener in place. Both calls pass the same value 6.
        applicationClass.onAdAddedToList = new MainActivitySelectionListener(this, 6);
        ApplicationClass applicationClass2 = ApplicationClass.applicationInstance;
        if (applicationClass2 == null) {
            Intrinsics.throwNpe();
        }
        // Called after the adapter was given tool_list. Entries added here go into the same list
        // the grid shows.
        applicationClass2.insertAdsInMenuItems(this.tool_list, 6);
        Log.d("Ads", "LOAD ADS");
        // Must exist before showAd's fifth call, because showAd hands the intent to it instead of
        // starting the activity.
        this.interstitialHelper = new InterstitialNavigator(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Requests under REQUEST_EXTERNAL_STORAGE (1), so onRequestPermissionsResult handles
            // the reply.
            ActivityCompat.requestPermissions(this, this.PERMISSIONS_ALL, this.REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replies under other codes are ignored. The current permission state is checked instead
        // of grantResults, so access granted by any route counts.
        if (requestCode == this.REQUEST_EXTERNAL_STORAGE) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String string = getString(R.string.permission);
                builder.setTitle(string);
                String string2 = getString(R.string.permissionmust);
                builder.setMessage(string2);
                // The dialog has only an Allow button. It calls verifyPermission, which requests
                // again only if write access is still missing.
                builder.setPositiveButton(getString(R.string.allow), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i2) {
                        dialogInterface.dismiss();
                        MainActivity.verifyPermission(MainActivity.this);
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Takes a View so it can act as a click handler. Opening the output folder goes through
     * showAd, so it counts toward the interstitial just as editor launches do.
     */
    public final void outputFolder(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        showAd(new Intent(this, OutputFolderActivity.class));
    }

    public final void rateUs(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        try {
            // Tries the store app's market scheme first. If no installed app handles it,
            // ActivityNotFoundException leads to the web page for the same package id.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public final void feedback(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // SENDTO with a mailto URI limits the chooser to email apps. The subject is the app name
        // and the body is empty.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@mail.example", null));
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", "");
        startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    public final void share(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        try {
            // Shares a store link built from this app's package name as plain text through a
            // chooser.
            String str = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            String string = getResources().getString(R.string.app_name);
            Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.app_name)");
            intent.putExtra("android.intent.extra.SUBJECT", string + " (Use Google Play Store to download this Application)");
            intent.putExtra("android.intent.extra.TEXT", str);
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Every fifth start goes through the interstitial ad.
    public final void showAd(Intent intent) {
        // Example: calls 1 to 4 raise counter to 4 and use startActivity. Call 5 raises it to 5,
        // passes the intent to navigate, and resets it to 0, so call 10 behaves like call 5.
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        this.counter++;
        if (this.counter > 4) {
            InterstitialNavigator interstitiaAdManager = this.interstitialHelper;
            if (interstitiaAdManager == null) {
                Intrinsics.throwNpe();
            }
            interstitiaAdManager.navigate(intent, null, null, 0, true, true, false);
            this.counter = 0;
            return;
        }
        startActivity(intent);
    }

    /**
     * Precondition: strArr holds at least one path, which onActivityResult ensures. Each branch
     * sets a "title" extra and a "videopath" extra. Single-input tools put only strArr[0], as a
     * String, so extra picks are dropped. Images-to-video and merge put the whole array, as a
     * String[], so receivers must read the matching type. Example: three picked paths with the
     * merge icon send all three, but with the cut icon only the first is sent.
     */
    public final void startConversionActivity(String[] strArr) {
        Intent intent;
        Intrinsics.checkParameterIsNotNull(strArr, "fileslist");
        switch (this.selectedToolIcon) {
            case R.drawable.ic_add_audio:
                intent = new Intent(this, AddAudio.class);
                intent.putExtra("title", getString(R.string.addaudio));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_blackandwhite_video:
                intent = new Intent(this, BlackAndWhiteActivity.class);
                intent.putExtra("title", getString(R.string.blackandwhite));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_convert_video:
                intent = new Intent(this, ConverterActivity.class);
                intent.putExtra("title", getString(R.string.convertvideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_crop_video:
                intent = new Intent(this, CropActivity.class);
                intent.putExtra("title", getString(R.string.cropvideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_cut_video:
                intent = new Intent(this, CutterActivity.class);
                intent.putExtra("title", getString(R.string.cutvideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_images_to_video:
                intent = new Intent(this, TransitionSelectionActivity.class);
                intent.putExtra("title", getString(R.string.phototovideo));
                intent.putExtra("videopath", strArr);
                break;
            case R.drawable.ic_merge_video:
                intent = new Intent(this, MergerActivity.class);
                intent.putExtra("title", getString(R.string.mergevideo));
                intent.putExtra("videopath", strArr);
                break;
            case R.drawable.ic_mirror_video:
                intent = new Intent(this, MirrorActivity.class);
                intent.putExtra("title", getString(R.string.mirroreffect));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_mute_video:
                intent = new Intent(this, MuteActivity.class);
                intent.putExtra("title", getString(R.string.mutevideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_resize_video:
                intent = new Intent(this, ResizeActivity.class);
                intent.putExtra("title", getString(R.string.resizevideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_reverse_video:
                intent = new Intent(this, ReverseActivity.class);
                intent.putExtra("title", getString(R.string.reversevide));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_rotate_video:
                intent = new Intent(this, RotateActivity.class);
                intent.putExtra("title", getString(R.string.rotatevideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_speed_video:
                intent = new Intent(this, SpeedActivity.class);
                intent.putExtra("title", getString(R.string.speechanger));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_split_video:
                intent = new Intent(this, SplitterActivity.class);
                intent.putExtra("title", getString(R.string.splitvideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_thumb_video:
                intent = new Intent(this, BoomerangActivity.class);
                intent.putExtra("title", getString(R.string.boomerangvideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_video_to_audio:
                intent = new Intent(this, ToAudioActivity.class);
                intent.putExtra("title", getString(R.string.videotoaudio));
                intent.putExtra("videopath", strArr[0]);
                break;
            case R.drawable.ic_watermark_video:
                intent = new Intent(this, WatermarkActivity.class);
                intent.putExtra("title", getString(R.string.watermarkvideo));
                intent.putExtra("videopath", strArr[0]);
                break;
            // Any icon without its own case opens ToAudioActivity with the full array as
            // "videopath", not a single path.
            default:
                intent = new Intent(this, ToAudioActivity.class);
                intent.putExtra("title", getString(R.string.videotoaudio));
                intent.putExtra("videopath", strArr);
                break;
        }
        // Every editor launch goes through showAd, so it shares the interstitial counter with
        // outputFolder.
        showAd(intent);
    }

    /**
     * Maps a tool icon id to its localized title. Ids with no case get the select_videos string.
     * Each str only labels the non-null check below and is never returned.
     */
    public final String getToolTitle(int icon) {
        String string;
        String str;
        switch (icon) {
            case R.drawable.ic_add_audio:
                string = getString(R.string.addaudio);
                str = "getString(R.string.addaudio)";
                break;
            case R.drawable.ic_blackandwhite_video:
                string = getString(R.string.blackandwhite);
                str = "getString(R.string.blackandwhite)";
                break;
            case R.drawable.ic_convert_video:
                string = getString(R.string.convertvideo);
                str = "getString(R.string.convertvideo)";
                break;
            case R.drawable.ic_crop_video:
                string = getString(R.string.cropvideo);
                str = "getString(R.string.cropvideo)";
                break;
            case R.drawable.ic_cut_video:
                string = getString(R.string.cutvideo);
                str = "getString(R.string.cutvideo)";
                break;
            case R.drawable.ic_images_to_video:
                string = getString(R.string.imagestovideo);
                str = "getString(R.string.imagestovideo)";
                break;
            case R.drawable.ic_merge_video:
                string = getString(R.string.mergevideo);
                str = "getString(R.string.mergevideo)";
                break;
            case R.drawable.ic_mirror_video:
                string = getString(R.string.mirroreffect);
                str = "getString(R.string.mirroreffect)";
                break;
            case R.drawable.ic_mute_video:
                string = getString(R.string.mutevideo);
                str = "getString(R.string.mutevideo)";
                break;
            case R.drawable.ic_resize_video:
                string = getString(R.string.resizevideo);
                str = "getString(R.string.resizevideo)";
                break;
            case R.drawable.ic_reverse_video:
                string = getString(R.string.reversevide);
                str = "getString(R.string.reversevide)";
                break;
            case R.drawable.ic_rotate_video:
                string = getString(R.string.rotatevideo);
                str = "getString(R.string.rotatevideo)";
                break;
            case R.drawable.ic_speed_video:
                string = getString(R.string.speechanger);
                str = "getString(R.string.speechanger)";
                break;
            case R.drawable.ic_split_video:
                string = getString(R.string.splitvideo);
                str = "getString(R.string.splitvideo)";
                break;
            case R.drawable.ic_thumb_video:
                string = getString(R.string.boomerangvideo);
                str = "getString(R.string.boomerangvideo)";
                break;
            case R.drawable.ic_video_to_audio:
                string = getString(R.string.videotoaudio);
                str = "getString(R.string.videotoaudio)";
                break;
            case R.drawable.ic_watermark_video:
                string = getString(R.string.watermarkvideo);
                str = "getString(R.string.watermarkvideo)";
                break;
            default:
                string = getString(R.string.select_videos);
                str = "getString(R.string.select_videos)";
                break;
        }
        Intrinsics.checkExpressionValueIsNotNull(string, str);
        return string;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String[] pickedVideos;
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code decides only which extra is read: images for 1212, videos for 1211.
        // Either way the editor is still chosen by selectedToolIcon. Cancelled results, results
        // with no data, and other codes do nothing.
        if (intent == null || resultCode != RESULT_OK || requestCode != this.REQUEST_CODE_PICK_IMAGE) {
            // A null or empty video array is dropped here, so startConversionActivity never sees
            // zero paths and strArr[0] is always present.
            if (intent != null && resultCode == RESULT_OK && requestCode == this.REQUEST_CODE_PICK_VIDEO && (pickedVideos = intent.getStringArrayExtra("UwMediaPickerVideosArrayKey")) != null && (!(pickedVideos.length == 0))) {
                startConversionActivity(pickedVideos);
            }
        } else {
            // Example: code 1212 with RESULT_OK and two image paths passes both paths to
            // startConversionActivity. An empty array starts nothing.
            String[] pickedImages = intent.getStringArrayExtra("UwMediaPickerImagesArrayKey");
            if (pickedImages != null && (!(pickedImages.length == 0))) {
                startConversionActivity(pickedImages);
            }
        }
    }
}
