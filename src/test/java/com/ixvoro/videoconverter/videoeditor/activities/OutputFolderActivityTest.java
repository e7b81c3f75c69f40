/*
 * Tests the output folder screen, which has sixteen tabs, one per tool, each backed by a pager
 * page listing that tool's output folder. Two mute outputs are written into
 * AppDirectories.videoMuteDir before launch. The test then checks the crop page's empty-folder
 * text, the mute page's two rows and thumbnail, and that the row popup's Play and Share start
 * intents carrying the content Uri that HostMediaScanner gives for the file. HostMediaScanner is
 * put in place as a Robolectric shadow through @Config.
 */
package com.ixvoro.videoconverter.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvoro.videoconverter.videoeditor.HostMediaScanner;
import com.ixvoro.videoconverter.videoeditor.R;
import com.ixvoro.videoconverter.videoeditor.TestMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

import app.progress.ResultPagerAdapter;
import app.storage.AppDirectories;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostMediaScanner.class)
public class OutputFolderActivityTest {
    /**
     * Pager and tab indices; the mute index is also checked against the tab title at 9.
     */
    private static final int CROP_PAGE = 5;
    private static final int MUTE_PAGE = 9;

    @Test
    public void listsEachToolsFolderUnderItsTabAndPlaysOrSharesAFile() throws Exception {
        File first = TestMedia.clip(AppDirectories.videoMuteDir, "Mute_1.mp4", false);
        // The second output is a byte copy of the first, so both rows are real videos without a
        // second ffmpeg run.
        Files.copy(first.toPath(), new File(AppDirectories.videoMuteDir, "Mute_2.mp4").toPath());
        // The files are written before the activity is built so that its listing finds them.
        OutputFolderActivity activity = Robolectric.buildActivity(OutputFolderActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(16, tabs.getTabCount());
        assertEquals(activity.getString(R.string.mutevideo), tabs.getTabAt(MUTE_PAGE).getText().toString());
        assertEquals(activity.getString(R.string.videotoaudio), tabs.getTabAt(15).getText().toString());

        ViewPager pager = activity.findViewById(R.id.viewpager);
        ResultPagerAdapter pages = (ResultPagerAdapter) pager.getAdapter();
        // Changing the page and then idling lets the page's fragment be created, so getView is not
        // empty when its views are looked up.
        pager.setCurrentItem(CROP_PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pages.getItem(CROP_PAGE).getView().findViewById(R.id.textView_emptyfolder).getVisibility());

        pager.setCurrentItem(MUTE_PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = pages.getItem(MUTE_PAGE).getView().findViewById(R.id.recyclerview_output);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // There are two rows, one per file. Their order is not asserted, which is why either name
        // is accepted below.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        // Glide loads the row's thumbnail on its own threads and hands it to the main thread.
        ImageView thumbnail = row.findViewById(R.id.imageView_tool_icon);
        // Polls up to 100 times at 50 ms, about 5 s in all, running the main looper each time so
        // the loaded thumbnail can be delivered.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());
        String name = ((TextView) row.findViewById(R.id.textView_toolname)).getText().toString();
        assertTrue(name.equals("Mute_1.mp4") || name.equals("Mute_2.mp4"));
        // The path is rebuilt from the name shown, so that its content Uri can be looked up.
        String path = new File(AppDirectories.videoMuteDir, name).getPath();

        chooseFromPopup(row, "Play");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The viewer gets the file's content Uri from the media scan, not its raw path.
        assertEquals(HostMediaScanner.contentUri(path), play.getData());
        assertEquals("video/mp4", play.getType());

        chooseFromPopup(row, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(HostMediaScanner.contentUri(path), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Opens the row's more menu and calls the menu's click listener directly for each item whose
     * title matches. If no title matches, nothing is chosen.
     */
    private static void chooseFromPopup(View row, String title) {
        row.findViewById(R.id.item_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
    }
}
