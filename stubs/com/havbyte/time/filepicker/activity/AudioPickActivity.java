/*
 * Stand-in for the file picker library com.havbyte.time.filepicker (see BasePickActivity).
 */
package com.havbyte.time.filepicker.activity;

import android.os.Parcelable;

import com.havbyte.time.filepicker.filter.entity.AudioFile;

import java.util.List;

public class AudioPickActivity extends BasePickActivity {

    @Override
    protected String resultKey() {
        return "ResultPickAudio";
    }

    @Override
    protected List<String> extensions() {
        return extensions("mp3", "wav", "m4a", "aac", "ogg", "flac", "amr");
    }

    @Override
    protected Parcelable picked(String path) {
        return new AudioFile(path);
    }
}
