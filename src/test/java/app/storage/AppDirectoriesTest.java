/*
 * Checks under Robolectric that createDirectories sets each tool's folder field to a named folder
 * inside "Video Editor" on external storage, and creates that folder. The expected array
 * alternates each field with the File it should equal, and the loop walks it in pairs. The final
 * check demands exactly 16 entries in the app folder, so adding a tool means updating both the
 * array and the count.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppDirectoriesTest {

    @Test
    public void createDirectoriesMakesOneFolderPerTool() {
        Context context = RuntimeEnvironment.getApplication();
        AppDirectories.createDirectories(context);
        File app = new File(Environment.getExternalStorageDirectory(), "Video Editor");
        File[] expected = {
                AppDirectories.imageToVideoDir, new File(app, "IMAGE_TO_VIDEO_PATH"),
                AppDirectories.videoAddAudioDir, new File(app, "VIDEO_ADD_AUDIO"),
                AppDirectories.videoBlackAndWhiteDir, new File(app, "VIDEO_BLACK_AND_WHITE"),
                AppDirectories.videoBoomerangDir, new File(app, "VIDEO_BOOMERANG"),
                AppDirectories.videoConverterDir, new File(app, "VIDEO_CONVERTER"),
                AppDirectories.videoCropDir, new File(app, "VIDEO_CROP"),
                AppDirectories.videoCutterDir, new File(app, "VIDEO_CUTTER"),
                AppDirectories.videoMergerDir, new File(app, "VIDEO_MERGER"),
                AppDirectories.videoMirrorDir, new File(app, "VIDEO_MIRROR"),
                AppDirectories.videoMuteDir, new File(app, "VIDEO_MUTE"),
                AppDirectories.videoResizeDir, new File(app, "VIDEO_RESIZE"),
                AppDirectories.videoReverseDir, new File(app, "VIDEO_REVERSE"),
                AppDirectories.videoRotateDir, new File(app, "VIDEO_ROTATE"),
                AppDirectories.videoSpeedDir, new File(app, "VIDEO_SPEED"),
                AppDirectories.videoSplitterDir, new File(app, "VIDEO_SPLITTER"),
                AppDirectories.videoToAudioDir, new File(app, "VIDEO_TO_AUDIO"),
        };
        for (int i = 0; i < expected.length; i += 2) {
            // The wanted File comes first, so a failure reports it as the expected value.
            assertEquals(expected[i + 1], expected[i]);
            assertTrue(expected[i] + " is a folder", expected[i].isDirectory());
        }
        // Sixteen matches the sixteen pairs above, and any other file or folder in the app folder
        // fails the test.
        assertEquals(16, app.list().length);
    }
}
