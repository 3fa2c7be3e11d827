/*
 * Stand-in for the file picker library com.havbyte.time.filepicker (see BasePickActivity).
 */
package com.havbyte.time.filepicker.activity;

import android.os.Parcelable;

import com.havbyte.time.filepicker.filter.entity.VideoFile;

import java.util.List;

public class VideoPickActivity extends BasePickActivity {

    @Override
    protected String resultKey() {
        return "ResultPickVideo";
    }

    @Override
    protected List<String> extensions() {
        return extensions("mp4", "3gp", "mkv", "webm", "avi", "mov");
    }

    @Override
    protected Parcelable picked(String path) {
        return new VideoFile(path);
    }
}
