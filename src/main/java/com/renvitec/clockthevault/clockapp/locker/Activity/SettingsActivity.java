/*
 * Wires two controls: a button that starts ChangeAppIcon, and a switch bound to the face-down flag
 * in the EmailPrefs file. The switch reads its start state from the flag and writes each change
 * back at once.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.renvitec.clockthevault.clockapp.locker.R;

/**
 * The dashboard's settings: the launcher icon, and the face-down lock that
 * AccelerometerSensorService reads.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.change_app_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, ChangeAppIcon.class));
            }
        });
        final SharedPreferences preferences = getSharedPreferences("EmailPrefs", MODE_PRIVATE);
        Switch faceDownLock = findViewById(R.id.face_down_lock);
        // The flag is kept as the string "true" or "false", not a boolean; a missing value leaves
        // the switch off.
        faceDownLock.setChecked(preferences.getString("facedownlock", "").equals("true"));
        // The listener is attached after setChecked, so restoring the start state writes nothing
        // back.
        faceDownLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                preferences.edit().putString("facedownlock", String.valueOf(isChecked)).apply();
            }
        });
    }
}
