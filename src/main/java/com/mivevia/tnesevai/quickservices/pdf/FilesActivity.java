/*
 * Lists the files in the app's folder under public Downloads, sorted, and opens a tapped file in
 * whatever app handles its type. The files array is filled once in onCreate and shared with
 * onItemClick, where the list position indexes straight into it.
 */
package com.mivevia.tnesevai.quickservices.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivevia.tnesevai.quickservices.R;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the files WebActivity's downloads saved in SAVED_FILES_FOLDER; a tap opens one in
 * another app through the FileProvider.
 */
public class FilesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    //folder of the app's own under the public Downloads directory
    public static final String SAVED_FILES_FOLDER = "QuickServices";
    /**
     * Kept in the same order as the adapter's names, so a row position maps directly to a file.
     */
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);

        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), SAVED_FILES_FOLDER);
        // listFiles returns null when the folder is missing or unreadable, so an empty array is
        // used and the empty view appears.
        files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }
        // File compares by path, so inside one folder this orders by name; for example, form.pdf
        // comes before rules.pdf.
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }

        ListView filesList = findViewById(R.id.filesList);
        // The emptyText view shows only while the adapter has no rows.
        filesList.setEmptyView(findViewById(R.id.emptyText));
        filesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        filesList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files[position];
        // Takes the text after the last dot; a name with no dot gives lastIndexOf -1, plus 1 is 0,
        // so the whole name is used.
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The content URI's authority is the package name plus ".fileprovider"; the test expects
        // com.mivevia.tnesevai.quickservices.fileprovider.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        // Without this read grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
