/*
 * Stand-in for the file picker library com.havbyte.time.filepicker (see BaseFile).
 */
package com.havbyte.time.filepicker.filter.entity;

import android.os.Parcel;

public class NormalFile extends BaseFile {
    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in.readString());
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };

    public NormalFile(String path) {
        super(path);
    }
}
