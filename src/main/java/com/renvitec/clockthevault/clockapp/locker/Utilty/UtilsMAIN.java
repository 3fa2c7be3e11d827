package com.renvitec.clockthevault.clockapp.locker.Utilty;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The vault's folder names and the helpers the screens share. The vault is
 * <external storage>/rootFolder/hiddenFolder/<kind's folder>/.
 */
public final class UtilsMAIN {
    public static final String rootFolder = "Vault";
    /**
     * Starts with a dot, so galleries and the file pickers pass it by.
     */
    public static final String hiddenFolder = ".hidden";
    public static final String imageFolder = "Images";
    public static final String videoFolder = "Videos";
    public static final String audioFolder = "Audio";
    public static final String fileFolder = "Files";
    public static final String intruderFolder = "Intruders";

    private UtilsMAIN() {
    }

    /**
     * One folder of the vault, such as imageFolder, under external storage.
     */
    public static File vaultFolder(String folder) {
        return new File(Environment.getExternalStorageDirectory(), rootFolder + "/" + hiddenFolder + "/" + folder);
    }

    /**
     * Makes the folder where needed and copies the file into it under its own name.
     */
    public static void copyFile(File source, File folder) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(new File(folder, source.getName()));
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Ads are asked for only while the device has a connected network.
     */
    public static boolean isAdsEnabled(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean shouldLoadAds(Context context) {
        return isAdsEnabled(context);
    }

    /**
     * Opens this app's page in the store app, or the store's web page where no store app answers.
     */
    public static void rateApp(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
