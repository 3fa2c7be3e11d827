/*
 * Lists the files of one vault folder, named by the subclass through folder(), and opens a tapped
 * file. onCreate reads the folder once, sorts it and keeps a file list whose indexes match the
 * rows. open turns the file into a content URI, guesses a MIME type from the extension and hands
 * it to a viewer with read permission.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.renvitec.clockthevault.clockapp.locker.R;
import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files of one vault folder by name; a tap opens the file in a viewer app through
 * GenericFileProvider. Each tile's screen names its folder.
 */
public abstract class VaultFolderActivity extends AppCompatActivity {

    /**
     * The folder under <external storage>/rootFolder/hiddenFolder/.
     */
    protected abstract String folder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_folder);
        File[] found = UtilsMAIN.vaultFolder(folder()).listFiles();
        final List<File> files = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the vault_empty view shows instead.
        if (found != null) {
            // Files sort by path, which within one folder means by name, so files and names keep
            // the same order.
            Arrays.sort(found);
            files.addAll(Arrays.asList(found));
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = findViewById(R.id.vault_list);
        list.setEmptyView(findViewById(R.id.vault_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(files.get(position));
            }
        });
    }

    private void open(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(view);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can open " + name, Toast.LENGTH_SHORT).show();
        }
    }
}
