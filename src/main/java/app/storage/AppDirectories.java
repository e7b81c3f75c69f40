/*
 * Builds a fixed set of per-feature output folders under the device's external storage root,
 * inside a folder named after the app_name string resource, and publishes each as a static File
 * field. createDirectories must run before any field is read, since they stay null until then.
 * Each call recomputes every path and reassigns all sixteen fields, and folders that already exist
 * are left untouched.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import com.ixvoro.videoconverter.videoeditor.R;

import java.io.File;

/**
 * Holds only static state and one static method; nothing in it depends on an instance.
 */
public final class AppDirectories {
    /**
     * Each of these fields is null until createDirectories assigns it. They are public and
     * non-final, so any code may read or replace them, and they are shared process-wide through
     * the class.
     */
    public static File imageToVideoDir;
    public static File videoAddAudioDir;
    public static File videoBlackAndWhiteDir;
    public static File videoBoomerangDir;
    public static File videoConverterDir;
    public static File videoCropDir;
    public static File videoCutterDir;
    public static File videoMergerDir;
    public static File videoMirrorDir;
    public static File videoMuteDir;
    public static File videoResizeDir;
    public static File videoReverseDir;
    public static File videoRotateDir;
    public static File videoSpeedDir;
    public static File videoSplitterDir;
    public static File videoToAudioDir;


    /**
     * Repeats one pattern per feature folder: build the absolute path, create the folder with any
     * missing parents if it is absent, then store the File in the matching field. The context is
     * used only to read the app_name string.
     */
    public static final void createDirectories(Context context) {
        // Path shape is storage root + '/' + app name + '/' + suffix; with a storage root of
        // /storage/emulated/0 and an app name of Editor, this gives
        // /storage/emulated/0/Editor/IMAGE_TO_VIDEO_PATH. The leading empty string only forces
        // string concatenation.
        String imageToVideoPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/IMAGE_TO_VIDEO_PATH";
        File imageToVideo = new File(imageToVideoPath);
        // mkdirs also creates the app-name parent folder on the first pass, so later blocks find
        // it present. Its boolean result is not checked, so the field below is set even if
        // creation failed, and callers should not assume the folder exists.
        if (!imageToVideo.exists()) {
            imageToVideo.mkdirs();
        }
        // Set on every call, whether the folder was just made or already existed.
        imageToVideoDir = imageToVideo;
        String videoAddAudioPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_ADD_AUDIO";
        File videoAddAudio = new File(videoAddAudioPath);
        if (!videoAddAudio.exists()) {
            videoAddAudio.mkdirs();
        }
        videoAddAudioDir = videoAddAudio;
        String videoBlackAndWhitePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_BLACK_AND_WHITE";
        File videoBlackAndWhite = new File(videoBlackAndWhitePath);
        if (!videoBlackAndWhite.exists()) {
            videoBlackAndWhite.mkdirs();
        }
        videoBlackAndWhiteDir = videoBlackAndWhite;
        String videoBoomerangPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_BOOMERANG";
        File videoBoomerang = new File(videoBoomerangPath);
        if (!videoBoomerang.exists()) {
            videoBoomerang.mkdirs();
        }
        videoBoomerangDir = videoBoomerang;
        String videoConverterPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_CONVERTER";
        File videoConverter = new File(videoConverterPath);
        if (!videoConverter.exists()) {
            videoConverter.mkdirs();
        }
        videoConverterDir = videoConverter;
        String videoCropPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_CROP";
        File videoCrop = new File(videoCropPath);
        if (!videoCrop.exists()) {
            videoCrop.mkdirs();
        }
        videoCropDir = videoCrop;
        // Same pattern as the blocks above, with only the suffix changing. Each suffix must stay
        // unique, or two fields would point at one folder.
        String videocutterPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_CUTTER";
        File videoCutter = new File(videocutterPath);
        if (!videoCutter.exists()) {
            videoCutter.mkdirs();
        }
        videoCutterDir = videoCutter;
        String videoMergerPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_MERGER";
        File videoMerger = new File(videoMergerPath);
        if (!videoMerger.exists()) {
            videoMerger.mkdirs();
        }
        videoMergerDir = videoMerger;
        String videoMirrorPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_MIRROR";
        File videoMirror = new File(videoMirrorPath);
        if (!videoMirror.exists()) {
            videoMirror.mkdirs();
        }
        videoMirrorDir = videoMirror;
        String videoMutePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_MUTE";
        File videoMute = new File(videoMutePath);
        if (!videoMute.exists()) {
            videoMute.mkdirs();
        }
        videoMuteDir = videoMute;
        String videoResizePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_RESIZE";
        File videoResize = new File(videoResizePath);
        if (!videoResize.exists()) {
            videoResize.mkdirs();
        }
        videoResizeDir = videoResize;
        String videoReversePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_REVERSE";
        File videoReverse = new File(videoReversePath);
        if (!videoReverse.exists()) {
            videoReverse.mkdirs();
        }
        videoReverseDir = videoReverse;
        String videoRotatePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_ROTATE";
        File videoRotate = new File(videoRotatePath);
        if (!videoRotate.exists()) {
            videoRotate.mkdirs();
        }
        videoRotateDir = videoRotate;
        String videoSpeedPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_SPEED";
        File videoSpeed = new File(videoSpeedPath);
        if (!videoSpeed.exists()) {
            videoSpeed.mkdirs();
        }
        videoSpeedDir = videoSpeed;
        String videoSplitterPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_SPLITTER";
        File videoSplitter = new File(videoSplitterPath);
        if (!videoSplitter.exists()) {
            videoSplitter.mkdirs();
        }
        videoSplitterDir = videoSplitter;
        String videoToAudioPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_TO_AUDIO";
        File videoToAudio = new File(videoToAudioPath);
        if (!videoToAudio.exists()) {
            videoToAudio.mkdirs();
        }
        // If any step throws, fields assigned by earlier blocks keep their new values while later
        // ones keep their previous values.
        videoToAudioDir = videoToAudio;
    }
}
