/*
 * Checks FilesActivity against a real folder on Robolectric's external storage. With two files
 * present it lists them sorted and opens a tapped one through a content URI. With no folder it
 * shows the empty view.
 */
package com.mivevia.tnesevai.quickservices.pdf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.mivevia.tnesevai.quickservices.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilesActivityTest {

    @Test
    public void listsSavedFilesAndOpensTappedOne() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                FilesActivity.SAVED_FILES_FOLDER);
        // mkdirs returns false if the folder already exists, so this test relies on starting from
        // empty storage.
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "rules.pdf").createNewFile());
        // rules.pdf is created before form.pdf, yet form.pdf must come first, which only the sort
        // in FilesActivity guarantees.
        assertTrue(new File(folder, "form.pdf").createNewFile());

        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        ListView list = (ListView) files.findViewById(R.id.filesList);
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, files.findViewById(R.id.emptyText).getVisibility());
        // The adapter's items are the plain name strings, so position 0 compares equal to
        // "form.pdf".
        assertEquals("form.pdf", list.getItemAtPosition(0));

        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
        assertEquals("com.mivevia.tnesevai.quickservices.fileprovider", opened.getData().getAuthority());
        // Only the ending is checked, because the part before it depends on FileProvider's path
        // mapping.
        assertTrue(opened.getData().getPath().endsWith("/form.pdf"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void showsNoSavedFilesWhenThereAreNone() {
        // The folder is never created here, so listFiles returns null and the activity falls back
        // to an empty list.
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class).setup().get();
        assertEquals(0, ((ListView) files.findViewById(R.id.filesList)).getCount());
        assertEquals(View.VISIBLE, files.findViewById(R.id.emptyText).getVisibility());
    }
}
