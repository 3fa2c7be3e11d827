/*
 * Stand-in for the file picker library com.havbyte.time.filepicker (see BasePickActivity).
 */
package com.havbyte.time.filepicker.activity;

import android.os.Parcelable;

import com.havbyte.time.filepicker.filter.entity.ImageFile;

import java.util.List;

public class ImagePickActivity extends BasePickActivity {

    @Override
    protected String resultKey() {
        return "ResultPickImage";
    }

    @Override
    protected List<String> extensions() {
        return extensions("jpg", "jpeg", "png", "gif", "bmp", "webp");
    }

    @Override
    protected Parcelable picked(String path) {
        return new ImageFile(path);
    }
}
