/*
 * Stand-in for the file picker library com.havbyte.time.filepicker (see BaseFile).
 */
package com.havbyte.time.filepicker.filter.entity;

import android.os.Parcel;

public class ImageFile extends BaseFile {
    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in.readString());
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };

    public ImageFile(String path) {
        super(path);
    }
}
