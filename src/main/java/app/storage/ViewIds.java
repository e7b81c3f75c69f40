/*
 * Copies R.id values into plain static int constants, so code can reach these views through one
 * class.
 */
package app.storage;

import com.ixvoro.videoconverter.videoeditor.R;

/** The view ids the screens look up, each the R.id of the same name. */
public final class ViewIds {
    /**
     * Each value is read from R.id when this class is first loaded, so it is the same number the
     * resource class holds.
     */
    public static final int ad_parent_dialog = R.id.ad_parent_dialog;
    public static final int bannerad = R.id.bannerad;
    public static final int bitrate_spinner = R.id.bitrate_spinner;
    public static final int editText_filename = R.id.editText_filename;
    public static final int editText_filename2 = R.id.editText_filename2;
    public static final int formate_spinner = R.id.formate_spinner;
    public static final int horizontal_mirror = R.id.horizontal_mirror;
    public static final int imageView_back = R.id.imageView_back;
    public static final int imageView_fragme = R.id.imageView_fragme;
    public static final int imageView_loading = R.id.imageView_loading;
    public static final int keepshortest = R.id.keepshortest;
    public static final int linearLayout2 = R.id.linearLayout2;
    public static final int lytProgressBar = R.id.lytProgressBar;
    public static final int mediacontroller_view = R.id.mediacontroller_view;
    public static final int my_progressBar = R.id.my_progressBar;
    public static final int my_scrollView = R.id.my_scrollView;
    public static final int my_seekBar = R.id.my_seekBar;
    /**
     * my_videoView and lytProgressBar are the same ids that AddAudioVideoPreparedListener looks up
     * directly through R.id.
     */
    public static final int my_videoView = R.id.my_videoView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recyclerView_tools = R.id.recyclerView_tools;
    public static final int recyclerView_transitions = R.id.recyclerView_transitions;
    public static final int recyclerview_output = R.id.recyclerview_output;
    public static final int seekBar_speed = R.id.seekBar_speed;
    public static final int seekBar_split = R.id.seekBar_split;
    public static final int textView3 = R.id.textView3;
    public static final int textView_convert = R.id.textView_convert;
    public static final int textView_emptyfolder = R.id.textView_emptyfolder;
    public static final int textView_imagewatermark = R.id.textView_imagewatermark;
    public static final int textView_memory = R.id.textView_memory;
    public static final int textView_privacypolicy = R.id.textView_privacypolicy;
    public static final int textView_progress = R.id.textView_progress;
    public static final int textView_split_time = R.id.textView_split_time;
    public static final int textView_textviewwatermark = R.id.textView_textviewwatermark;
    public static final int textView_video_resolution = R.id.textView_video_resolution;
    public static final int textview_toolbar_title = R.id.textview_toolbar_title;
    public static final int tvProgress = R.id.tvProgress;
    public static final int verticle_mirror = R.id.verticle_mirror;
    public static final int watermark_group = R.id.watermark_group;
}
