/*
 * Names the Audio folder for VaultFolderActivity, which lists that vault folder's files and opens
 * a tapped one.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

/**
 * The hidden music.
 */
public class AudioGallaryPiker extends VaultFolderActivity {

    @Override
    protected String folder() {
        return UtilsMAIN.audioFolder;
    }
}
