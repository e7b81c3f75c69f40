package app.storage;

import android.content.Context;
import android.os.Environment;

import com.ixvoro.videoconverter.videoeditor.R;

import java.io.File;

/**
 * Static output folders, one per tool, all under the same app folder on external storage. Every
 * field is null until createDirectories has run.
 */
public final class AppDirectories {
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
     * Call before reading any field. Each path is built as <external storage root>/<app_name
     * string>/<FOLDER>; with root "/storage/emulated/0" and app name "Editor", the crop folder is
     * "/storage/emulated/0/Editor/VIDEO_CROP". Calling again is harmless because existing folders
     * are skipped.
     */
    public static final void createDirectories(Context context) {
        // This folder name ends in "_PATH", unlike the others; changing any of these names moves
        // where output is written.
        String imageToVideoPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/IMAGE_TO_VIDEO_PATH";
        File imageToVideoDir2 = new File(imageToVideoPath);
        // exists() is also true for a plain file of the same name, in which case no folder is made
        // and the field points at that file.
        if (!imageToVideoDir2.exists()) {
            // mkdirs also creates the app folder on the first pass; its result is ignored, so the
            // field is set even when creation fails.
            imageToVideoDir2.mkdirs();
        }
        // Fields are assigned one at a time, so if a later step throws, the folders before it are
        // set and the rest stay null.
        imageToVideoDir = imageToVideoDir2;
        String videoAddAudioPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_ADD_AUDIO";
        File videoAddAudioDir2 = new File(videoAddAudioPath);
        if (!videoAddAudioDir2.exists()) {
            videoAddAudioDir2.mkdirs();
        }
        videoAddAudioDir = videoAddAudioDir2;
        String videoBlackAndWhitePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_BLACK_AND_WHITE";
        File videoBlackAndWhite = new File(videoBlackAndWhitePath);
        if (!videoBlackAndWhite.exists()) {
            videoBlackAndWhite.mkdirs();
        }
        videoBlackAndWhiteDir = videoBlackAndWhite;
        String videoBoomerangPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_BOOMERANG";
        File videoBoomerang2 = new File(videoBoomerangPath);
        if (!videoBoomerang2.exists()) {
            videoBoomerang2.mkdirs();
        }
        videoBoomerangDir = videoBoomerang2;
        String videoConverterPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_CONVERTER";
        File videoConverter2 = new File(videoConverterPath);
        if (!videoConverter2.exists()) {
            videoConverter2.mkdirs();
        }
        videoConverterDir = videoConverter2;
        String videoCropPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_CROP";
        File videoCrop2 = new File(videoCropPath);
        if (!videoCrop2.exists()) {
            videoCrop2.mkdirs();
        }
        videoCropDir = videoCrop2;
        String videocutterPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_CUTTER";
        File videoCutter2 = new File(videocutterPath);
        if (!videoCutter2.exists()) {
            videoCutter2.mkdirs();
        }
        videoCutterDir = videoCutter2;
        String videoMergerPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_MERGER";
        File videoMerger2 = new File(videoMergerPath);
        if (!videoMerger2.exists()) {
            videoMerger2.mkdirs();
        }
        videoMergerDir = videoMerger2;
        String videoMirrorPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_MIRROR";
        File videoMirror = new File(videoMirrorPath);
        if (!videoMirror.exists()) {
            videoMirror.mkdirs();
        }
        videoMirrorDir = videoMirror;
        String videoMutePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_MUTE";
        File videoMute2 = new File(videoMutePath);
        if (!videoMute2.exists()) {
            videoMute2.mkdirs();
        }
        videoMuteDir = videoMute2;
        String videoResizePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_RESIZE";
        File videoResize2 = new File(videoResizePath);
        if (!videoResize2.exists()) {
            videoResize2.mkdirs();
        }
        videoResizeDir = videoResize2;
        String videoReversePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_REVERSE";
        File videoReverse2 = new File(videoReversePath);
        if (!videoReverse2.exists()) {
            videoReverse2.mkdirs();
        }
        videoReverseDir = videoReverse2;
        String videoRotatePath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_ROTATE";
        File videoRotate2 = new File(videoRotatePath);
        if (!videoRotate2.exists()) {
            videoRotate2.mkdirs();
        }
        videoRotateDir = videoRotate2;
        String videoSpeedPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_SPEED";
        File videoSpeed2 = new File(videoSpeedPath);
        if (!videoSpeed2.exists()) {
            videoSpeed2.mkdirs();
        }
        videoSpeedDir = videoSpeed2;
        String videoSplitterPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_SPLITTER";
        File videoSplitter2 = new File(videoSplitterPath);
        if (!videoSplitter2.exists()) {
            videoSplitter2.mkdirs();
        }
        videoSplitterDir = videoSplitter2;
        String videoToAudioPath = ("" + Environment.getExternalStorageDirectory().getPath() + "/") + context.getString(R.string.app_name) + "/VIDEO_TO_AUDIO";
        File videoToAudio2 = new File(videoToAudioPath);
        if (!videoToAudio2.exists()) {
            videoToAudio2.mkdirs();
        }
        videoToAudioDir = videoToAudio2;
    }
}
