/*
 * Stand-in for the file picker library com.havbyte.time.filepicker, which no registry serves:
 * a small replacement written for this app. It lists the files of one kind found under external
 * storage, passing by folders whose name starts with a dot (so the vault is not offered), lets
 * the user tick up to "MaxNumber" of them and returns them under the subclass's result key.
 * Back returns RESULT_CANCELED. "IsNeedCamera", "IsNeedRecorder" and "isNeedFolderList" are not
 * honoured: this replacement captures nothing and shows one flat list.
 */
package com.havbyte.time.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class BasePickActivity extends Activity {
    private final List<File> files = new ArrayList<>();
    private ListView list;

    /**
     * The extra the picked list is returned under.
     */
    protected abstract String resultKey();

    /**
     * The lower-case extensions of the files offered.
     */
    protected abstract List<String> extensions();

    protected abstract Parcelable picked(String path);

    protected static List<String> extensions(String... names) {
        return Arrays.asList(names);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStorageDirectory(), extensions());
        Collections.sort(files);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        final int maxNumber = getIntent().getIntExtra("MaxNumber", 9);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.getCheckedItemCount() > maxNumber) {
                    list.setItemChecked(position, false);
                }
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Parcelable> result = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < files.size(); i++) {
                    if (checked.get(i)) {
                        result.add(picked(files.get(i).getPath()));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(resultKey(), result));
                finish();
            }
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(done);
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
    }

    private void collect(File folder, List<String> extensions) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, extensions);
            } else {
                String name = child.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (name.contains(".") && extensions.contains(extension)) {
                    files.add(child);
                }
            }
        }
    }
}
