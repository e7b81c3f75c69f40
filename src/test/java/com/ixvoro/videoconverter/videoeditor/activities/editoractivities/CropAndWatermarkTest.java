/*
 * Checks the crop and watermark screens by laying the preview video and its overlay out at a fixed
 * 640x480, dragging the overlay with synthetic touches, converting through TestMedia.convert and
 * probing or sampling the output. The preview is four times the clip, so a drag in view pixels
 * moves a quarter as far in video pixels. Watermark tests add a sticker through the text dialog or
 * an image picker result. placeAndConvert then moves it and returns the output's first frame as
 * bytes, three per pixel with red first. regionDifference compares the same rectangle of two such
 * frames.
 */
package com.ixvoro.videoconverter.videoeditor.activities.editoractivities;

import static com.ixvoro.videoconverter.videoeditor.TestMedia.convert;
import static com.ixvoro.videoconverter.videoeditor.TestMedia.openTool;
import static com.ixvoro.videoconverter.videoeditor.TestMedia.probe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;
import com.ixvoro.videoconverter.videoeditor.activities.MediaPickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The two tools that place a shape over the preview: the crop window and the watermark sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAndWatermarkTest {
    /** The 160x120 clip shown at four times its size, as the platform sizes a video view. */
    private static final int VIEW_WIDTH = 640;
    private static final int VIEW_HEIGHT = 480;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Both views get exactly 640x480 at the same origin, so a touch on the overlay maps onto the
     * video with one fixed scale whatever size the screen's layout gave them.
     */
    private static void layOver(View video, View overlay) {
        for (View view : new View[]{video, overlay}) {
            view.measure(View.MeasureSpec.makeMeasureSpec(VIEW_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(VIEW_HEIGHT, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
        }
    }

    /**
     * A down, one move straight to the end point and an up, 50 ms apart and sharing one down time.
     * The single move carries the whole displacement.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void cropToTheLeftHalfHalvesTheWidth() throws Exception {
        CropActivity screen = openTool(CropActivity.class, "Crop", TestMedia.clip(tmp.getRoot(), "clip.mp4", true));
        View video = screen.findViewById(R.id.my_videoView);
        // The crop window is taken as child 1 of the video's parent, beside the video itself.
        View window = ((ViewGroup) video.getParent()).getChildAt(1);
        layOver(video, window);
        // Grabs near the right edge at (638, 240) and pulls it to the middle at (320, 240),
        // keeping the left half. 320 of 640 view pixels is 80 of the clip's 160, with the height
        // left at 120.
        drag(window, VIEW_WIDTH - 2, VIEW_HEIGHT / 2f, VIEW_WIDTH / 2f, VIEW_HEIGHT / 2f);

        // convert returns the intent that started the progress run, and its outputpath extra names
        // the written file.
        File out = new File(convert(screen).getStringExtra("outputpath"));
        assertEquals("80,120", probe(out, "stream=width,height", "-select_streams", "v:0").get(0));
    }

    /**
     * Taps the text control, types into the dialog's input and confirms. The main looper is then
     * idled so the sticker is added, or the refusal toast shown, before returning.
     */
    private static AlertDialog openTextDialog(WatermarkActivity screen, String text) {
        screen.findViewById(R.id.textView_textviewwatermark).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags the sticker 100 px right and 200 px down, converts, and gives the output's first frame. */
    private static byte[] placeAndConvert(WatermarkActivity screen) throws Exception {
        FrameLayout group = screen.findViewById(R.id.watermark_group);
        // Exactly one sticker must exist, and it is the one dragged below. On the second call this
        // also shows the picked image took the text sticker's place rather than adding another.
        assertEquals(1, group.getChildCount());
        layOver(screen.findViewById(R.id.my_videoView), group);
        // Starts at (80, 40) on the sticker and moves 100 right and 200 down in view pixels. At
        // the 4x scale that is 25 and 50 video pixels, the (25, 50) the text test samples.
        drag(group.getChildAt(0), 80, 40, 80 + 100, 40 + 200);
        File out = new File(convert(screen).getStringExtra("outputpath"));
        // Watermarking must keep the clip's 160x120 size.
        assertEquals("160,120", probe(out, "stream=width,height", "-select_streams", "v:0").get(0));
        return TestMedia.frame(out, 0);
    }

    @Test
    public void textThenImageWatermarkIsDrawnWhereItWasPlaced() throws Exception {
        // The apostrophe in the folder's name must reach ffmpeg whole.
        File in = TestMedia.clip(tmp.newFolder("Bob's videos"), "clip.mp4", true);
        WatermarkActivity screen = openTool(WatermarkActivity.class, "Watermark", in);
        openTextDialog(screen, "HELLO");
        byte[] after = placeAndConvert(screen);
        // In the video's pixels the sticker sits at (25, 50) and measures 40x20.
        byte[] before = TestMedia.frame(in, 0);
        // The mean change per byte over the 40x20 sticker box must exceed 20. A 60x40 corner at
        // (100, 0), away from the sticker, must change by less than 8.
        assertTrue(regionDifference(before, after, 25, 50, 40, 20) > 20);
        assertTrue(regionDifference(before, after, 100, 0, 60, 40) < 8);

        screen.findViewById(R.id.textView_imagewatermark).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaPickerActivity.class.getName(), pick.getComponent().getClassName());
        String image = TestMedia.still(tmp.getRoot(), "red.png", "red").getPath();
        // The pick is answered directly with RESULT_OK and one image path, standing in for the
        // media picker's result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("UwMediaPickerImagesArrayKey", new String[]{image}));
        after = placeAndConvert(screen);
        // The 4:3 still fits the middle of the sticker: red from x 32 to 58, the text gone.
        byte[] red = new byte[after.length];
        // A pure red reference frame: 254 in each red byte and 0 in green and blue.
        for (int i = 0; i < red.length; i += 3) {
            red[i] = (byte) 254;
        }
        // The 22x16 box at (34, 52) sits two pixels inside the red span on every side, so blended
        // edges don't count against it.
        assertTrue(regionDifference(red, after, 34, 52, 22, 16) < 20);
        assertTrue(regionDifference(before, after, 100, 0, 60, 40) < 8);
        // This 5-pixel strip from x 25 to 30 lies inside the sticker but left of the red, so it
        // must match the source frame.
        assertTrue(regionDifference(before, after, 25, 50, 5, 20) < 8);
    }

    /**
     * Mean absolute difference per byte over a rectangle of two frames 160 pixels wide, three
     * bytes per pixel. Each row runs from byte (row*160 + x)*3 for width*3 bytes. For example, the
     * 40x20 box at (25, 50) starts at byte 24075 and averages over 2400 bytes. Rectangles must
     * stay within 160x120, or the index leaves the arrays.
     */
    private static double regionDifference(byte[] a, byte[] b, int x, int y, int width, int height) {
        long sum = 0;
        for (int row = y; row < y + height; row++) {
            for (int i = (row * 160 + x) * 3; i < (row * 160 + x + width) * 3; i++) {
                sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
            }
        }
        return (double) sum / (width * height * 3);
    }

    @Test
    public void emptyWatermarkTextIsRefused() {
        WatermarkActivity screen = openTool(WatermarkActivity.class, "Watermark", TestMedia.clip(tmp.getRoot(), "clip.mp4", true));
        openTextDialog(screen, "");
        // An empty text must bring the watermarkcantbeempty toast, and the group must stay with no
        // sticker.
        assertEquals(screen.getString(R.string.watermarkcantbeempty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.watermark_group)).getChildCount());
    }
}
