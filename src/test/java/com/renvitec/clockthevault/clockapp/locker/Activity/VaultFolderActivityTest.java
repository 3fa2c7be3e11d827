/*
 * Checks the vault folder screens. The image picker lists what sits in the image vault folder,
 * with a.jpg first, and opens a tapped file in an outside viewer through a content URI with read
 * permission granted. The intruder selfie screen, with nothing in its folder, shows its empty
 * label.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renvitec.clockthevault.clockapp.locker.R;
import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VaultFolderActivityTest {

    @Test
    public void listsTheFolderAndOpensATappedFileInAViewer() throws Exception {
        File folder = UtilsMAIN.vaultFolder(UtilsMAIN.imageFolder);
        folder.mkdirs();
        // b.png is created before a.jpg, yet a.jpg is expected at position 0, so the list order
        // does not follow creation order.
        assertTrue(new File(folder, "b.png").createNewFile());
        assertTrue(new File(folder, "a.jpg").createNewFile());
        Activity screen = Robolectric.buildActivity(ImageGallaryPiker.class).setup().get();
        ListView list = screen.findViewById(R.id.vault_list);

        assertEquals(2, list.getCount());
        assertEquals("a.jpg", list.getItemAtPosition(0));
        assertEquals(View.GONE, screen.findViewById(R.id.vault_empty).getVisibility());
        // Position 1 holds b.png, so the viewer intent must carry the MIME type image/png.
        list.performItemClick(null, 1, 1);

        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The authority is the package name plus ".provider", so the viewer receives a provider
        // URI rather than a file path.
        assertEquals(screen.getPackageName() + ".provider", view.getData().getAuthority());
        assertEquals("image/png", view.getType());
        // The viewer needs this read grant to open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void emptyFolderShowsTheEmptyWord() {
        // Relies on the intruder selfie vault folder being empty in a fresh test environment.
        Activity screen = Robolectric.buildActivity(IntruderSelfiePiker.class).setup().get();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.vault_empty).getVisibility());
    }
}
