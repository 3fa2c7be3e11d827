/*
 * Stand-in for the file picker library com.havbyte.time.filepicker (see BaseFile).
 */
package com.havbyte.time.filepicker.filter.entity;

import android.os.Parcel;

public class AudioFile extends BaseFile {
    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in.readString());
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };

    public AudioFile(String path) {
        super(path);
    }
}
