/*
 * Names the Videos folder for VaultFolderActivity, which lists that vault folder's clips and opens
 * a tapped one.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

/**
 * The hidden videos.
 */
public class VideoGallaryPiker extends VaultFolderActivity {

    @Override
    protected String folder() {
        return UtilsMAIN.videoFolder;
    }
}
