/*
 * Stand-in for the file picker library com.havbyte.time.filepicker, which no registry serves:
 * a small replacement written for this app. A picked file, handed back to the caller in a
 * Parcelable list.
 */
package com.havbyte.time.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseFile implements Parcelable {
    private final String path;

    protected BaseFile(String path) {
        this.path = path;
    }

    /**
     * The picked file's path.
     */
    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
