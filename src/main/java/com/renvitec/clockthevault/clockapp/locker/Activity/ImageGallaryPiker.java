/*
 * Names the Images folder for VaultFolderActivity, which lists that vault folder's pictures and
 * opens a tapped one.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

/**
 * The hidden pictures.
 */
public class ImageGallaryPiker extends VaultFolderActivity {

    @Override
    protected String folder() {
        return UtilsMAIN.imageFolder;
    }
}
