/*
 * Names the Files folder for VaultFolderActivity, which lists that vault folder's documents and
 * opens a tapped one.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

/**
 * The hidden documents.
 */
public class FileGallaryPiker extends VaultFolderActivity {

    @Override
    protected String folder() {
        return UtilsMAIN.fileFolder;
    }
}
