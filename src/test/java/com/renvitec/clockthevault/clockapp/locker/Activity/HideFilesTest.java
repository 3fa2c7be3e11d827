/*
 * Drives the whole hide flow. A speed-dial item on the dashboard starts a picker for result; the
 * test builds that picker from the recorded intent, ticks every offered file, confirms or backs
 * out, and feeds the picker's result back to the dashboard. Files are placed under the emulated
 * external storage first. The checks then look at both the original path and the matching folder
 * from UtilsMAIN.vaultFolder. The tests show which extensions each item offers, that a dot-named
 * folder is skipped, that a cancelled pick moves nothing and that a file whose copy fails stays in
 * place.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvitec.clockthevault.clockapp.locker.R;
import com.renvitec.clockthevault.clockapp.locker.Screens;
import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Speed dial item, picker, ticked files, confirm: the files move into the vault.
 */
@RunWith(RobolectricTestRunner.class)
public class HideFilesTest {
    /**
     * The emulated external storage; files written under it are what the pickers can offer.
     */
    private final File storage = Environment.getExternalStorageDirectory();
    private DashboardActivity dashboard;

    @Before
    public void openDashboard() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Creates any missing parent folders, then writes the relative path itself as the content.
     * Every placed file is therefore non-empty and distinct; for example, "DCIM/a.jpg" holds those
     * ten bytes.
     */
    private File place(String path) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(path.getBytes());
        out.close();
        return file;
    }

    /**
     * Where a hidden file is expected to end up: the named file inside the folder that
     * UtilsMAIN.vaultFolder gives for that kind.
     */
    private File vault(String folder, String name) {
        return new File(UtilsMAIN.vaultFolder(folder), name);
    }

    /**
     * Opens the picker from the speed dial, ticks every file it offers, confirms (or goes back)
     * and hands the result to the dashboard; returns the names offered.
     */
    private List<String> pick(int itemId, boolean confirm) throws ClassNotFoundException {
        // Tapping the item must start an activity for result; the shadow records the intent
        // instead of launching anything.
        Screens.tapSpeedDialItem(dashboard, itemId);
        ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
        // The picker class is loaded by name from the recorded intent's component and built with
        // that same intent, so any extras the dashboard set reach it.
        Activity picker = Robolectric.buildActivity(
                Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class),
                request.intent).setup().get();
        // The picker's layout is read by position: the content root's first child is a
        // LinearLayout whose child 0 is the confirm control and child 1 is the list. Changing that
        // child order in the picker breaks this helper.
        LinearLayout screen = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) screen.getChildAt(1);
        List<String> offered = new ArrayList<>();
        // Each offered item is recorded, then clicked once to tick it.
        for (int i = 0; i < list.getCount(); i++) {
            offered.add((String) list.getItemAtPosition(i));
            list.performItemClick(null, i, i);
        }
        if (confirm) {
            screen.getChildAt(0).performClick();
        } else {
            picker.onBackPressed();
        }
        // The picker's own result code and result intent are delivered by hand, so the dashboard
        // handles the result as if the picker had returned.
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        return offered;
    }

    @Test
    public void pickedFilesOfEachKindMoveIntoTheirVaultFolder() throws Exception {
        // b.PNG being offered shows that picture extensions are expected to match regardless of
        // letter case.
        File[] pictures = {place("DCIM/a.jpg"), place("Pictures/b.PNG")};
        File document = place("Documents/report.docx");
        File slides = place("Documents/talk.pptx");
        File text = place("Documents/notes.txt");
        File video = place("Movies/clip.mp4");
        File song = place("Music/song.mp3");
        // A file under a folder whose name starts with a dot must not be offered.
        place(".other/c.jpg");

        // Lists are compared in order, so each picker is expected to offer names in exactly this
        // order.
        assertEquals(Arrays.asList("a.jpg", "b.PNG"), pick(R.id.fab_long_label, true));
        // notes.txt sits in Documents but is not offered by the file picker, so it must still
        // exist afterwards.
        assertEquals(Arrays.asList("report.docx", "talk.pptx"), pick(R.id.fab_custom_theme, true));
        assertEquals(Arrays.asList("clip.mp4"), pick(R.id.fab_add_action, true));
        assertEquals(Arrays.asList("song.mp3"), pick(R.id.fab_custom_color, true));

        // A move means the source is gone as well as the vault copy present.
        for (File moved : new File[]{pictures[0], pictures[1], document, slides, video, song}) {
            assertFalse(moved.exists());
        }
        assertTrue(vault(UtilsMAIN.imageFolder, "a.jpg").exists());
        assertTrue(vault(UtilsMAIN.imageFolder, "b.PNG").exists());
        assertTrue(vault(UtilsMAIN.fileFolder, "report.docx").exists());
        assertTrue(vault(UtilsMAIN.fileFolder, "talk.pptx").exists());
        assertTrue(vault(UtilsMAIN.videoFolder, "clip.mp4").exists());
        assertTrue(vault(UtilsMAIN.audioFolder, "song.mp3").exists());
        assertTrue(text.exists());
    }

    @Test
    public void cancelledPickChangesNothing() throws Exception {
        File picture = place("DCIM/a.jpg");

        assertEquals(Arrays.asList("a.jpg"), pick(R.id.fab_long_label, false));

        assertTrue(picture.exists());
        assertFalse(vault(UtilsMAIN.imageFolder, "a.jpg").exists());
    }

    @Test
    public void aFileWhoseCopyFailsStaysWhereItWas() throws Exception {
        File picture = place("DCIM/a.jpg");
        File document = place("Documents/report.docx");
        // A folder under the same name in the vault makes each copy fail.
        vault(UtilsMAIN.imageFolder, "a.jpg").mkdirs();
        vault(UtilsMAIN.fileFolder, "report.docx").mkdirs();

        // Both picks are confirmed, yet neither original may be deleted, because its copy failed.
        pick(R.id.fab_long_label, true);
        pick(R.id.fab_custom_theme, true);

        assertTrue(picture.exists());
        assertTrue(document.exists());
    }
}
