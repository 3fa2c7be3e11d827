/*
 * Checks a drawn pattern against the stored one. A wrong or empty drawing gets a toast. If camera
 * permission is already held, it also gets one front-camera JPEG saved to the intruder folder. A
 * right drawing either turns the screen into the list of launchable apps, when the
 * INTENT_OPEN_LOCK_APPS extra is set, or finishes to uncover the app beneath. Ticks in that list
 * are saved to LOCKED_APPS at once.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.renvitec.clockthevault.clockapp.locker.R;
import com.renvitec.clockthevault.clockapp.locker.Utilty.UtilsMAIN;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for the stored pattern. From the dashboard (INTENT_OPEN_LOCK_APPS) the right pattern
 * opens the list of apps to lock; over a locked app it lets the user in. A wrong pattern is
 * refused, and the front camera photographs whoever drew it.
 */
public class LockAppsActivity extends PatternActivity {
    /**
     * The packages of the locked apps, a string set beside the pattern.
     */
    public static final String LOCKED_APPS = "SHARED_PREF_LOCKED_APPS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which inflates the layout and assigns title.
        title.setText(R.string.enter_pattern);
    }

    @Override
    protected void onPatternDrawn(String drawn) {
        // An empty drawing is refused first, so a blank Done never matches the empty default used
        // when no pattern is stored.
        if (drawn.isEmpty() || !drawn.equals(preferences().getString(PATTERN, ""))) {
            tell(R.string.wrong_pattern);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                photographIntruder();
            }
        } else if (getIntent().getBooleanExtra("INTENT_OPEN_LOCK_APPS", false)) {
            showApps();
        } else {
            finish();
        }
    }

    /**
     * Over a locked app, back leaves for the home screen.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("INTENT_OPEN_LOCK_APPS", false)) {
            super.onBackPressed();
            return;
        }
        // Sends the user to the launcher and finishes, so the locked app stays covered and the
        // lock leaves no back-stack entry.
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    private void showApps() {
        findViewById(R.id.pattern_grid).setVisibility(View.GONE);
        findViewById(R.id.pattern_done).setVisibility(View.GONE);
        title.setText(R.string.choose_apps);
        PackageManager packageManager = getPackageManager();
        final List<String> packages = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (ResolveInfo app : packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            String packageName = app.activityInfo.packageName;
            // Skips this app and repeats of a package that has several launcher activities, so
            // packages and labels stay index-aligned with the rows.
            if (!packageName.equals(getPackageName()) && !packages.contains(packageName)) {
                packages.add(packageName);
                labels.add(app.loadLabel(packageManager).toString());
            }
        }
        // A copy, since the set getStringSet returns must not be changed in place.
        final Set<String> locked = new HashSet<>(preferences().getStringSet(LOCKED_APPS, new HashSet<String>()));
        final ListView list = findViewById(R.id.apps_list);
        list.setVisibility(View.VISIBLE);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < packages.size(); i++) {
            list.setItemChecked(i, locked.contains(packages.get(i)));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the list flips the tick before onItemClick runs, so
                // isItemChecked already gives the new state.
                if (list.isItemChecked(position)) {
                    locked.add(packages.get(position));
                } else {
                    locked.remove(packages.get(position));
                }
                // A fresh copy each tap, so stored data never shares the set being edited.
                preferences().edit().putStringSet(LOCKED_APPS, new HashSet<>(locked)).apply();
            }
        });
    }

    /**
     * Takes a front-camera photo into the intruder folder, where IntruderSelfiePiker shows it.
     */
    private void photographIntruder() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the first front camera is tried; the return below ends the loop whether or not the
        // picture started.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                continue;
            }
            try {
                Camera camera = Camera.open(id);
                // takePicture needs a running preview; an off-screen SurfaceTexture gives it a
                // target that nothing displays.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        camera.release();
                        savePhoto(data);
                    }
                });
            } catch (IOException | RuntimeException e) {
                Log.e("LockAppsActivity", "No intruder photo", e);
            }
            return;
        }
    }

    private void savePhoto(byte[] jpeg) {
        File folder = UtilsMAIN.vaultFolder(UtilsMAIN.intruderFolder);
        // If mkdirs fails, opening the stream throws an IOException, which is caught and logged
        // below.
        folder.mkdirs();
        try {
            // Millisecond names of equal length sort in time order in IntruderSelfiePiker's list.
            FileOutputStream out = new FileOutputStream(new File(folder, "intruder_" + System.currentTimeMillis() + ".jpg"));
            try {
                out.write(jpeg);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("LockAppsActivity", "No intruder photo", e);
        }
    }
}
