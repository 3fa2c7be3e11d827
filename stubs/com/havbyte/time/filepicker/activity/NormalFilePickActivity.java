/*
 * Stand-in for the file picker library com.havbyte.time.filepicker (see BasePickActivity):
 * offers the files whose extension is one of the "Suffix" extra's, ignoring case.
 */
package com.havbyte.time.filepicker.activity;

import android.os.Parcelable;

import com.havbyte.time.filepicker.filter.entity.NormalFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NormalFilePickActivity extends BasePickActivity {

    @Override
    protected String resultKey() {
        return "ResultPickFILE";
    }

    @Override
    protected List<String> extensions() {
        List<String> suffixes = new ArrayList<>();
        for (String suffix : getIntent().getStringArrayExtra("Suffix")) {
            suffixes.add(suffix.toLowerCase(Locale.ROOT));
        }
        return suffixes;
    }

    @Override
    protected Parcelable picked(String path) {
        return new NormalFile(path);
    }
}
