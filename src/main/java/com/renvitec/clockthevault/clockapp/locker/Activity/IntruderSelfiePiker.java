package com.renvitec.clockthevault.clockapp.locker.Activity;

import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

/**
 * The photos taken of whoever drew a wrong pattern.
 */
public class IntruderSelfiePiker extends VaultFolderActivity {

    @Override
    protected String folder() {
        return UtilsMAIN.intruderFolder;
    }
}
