/*
 * Stand-in for the file picker library com.havbyte.time.filepicker (see BaseFile).
 */
package com.havbyte.time.filepicker.filter.entity;

import android.os.Parcel;

public class VideoFile extends BaseFile {
    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in.readString());
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };

    public VideoFile(String path) {
        super(path);
    }
}
