/*
 * Shows the current time, refreshed each second while the screen is in front, and opens
 * DashboardActivity on a long press of the clock. On its first run a hint view is shown once and a
 * preference flag is cleared.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvitec.clockthevault.clockapp.locker.R;

/**
 * The disguise every launcher icon opens: a clock. A long press on it opens the vault.
 */
public class MiniAppActivity extends AppCompatActivity {
    private final Handler handler = new Handler();
    private TextView clock;

    /**
     * Shows the time and comes back each second while the screen is in front.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Follows the device's 12/24-hour setting: at 7:05:09 in the evening it shows 19:05:09
            // or 07:05:09 PM.
            String format = DateFormat.is24HourFormat(MiniAppActivity.this) ? "HH:mm:ss" : "hh:mm:ss a";
            clock.setText(DateFormat.format(format, System.currentTimeMillis()));
            // Re-posts itself; onPause removes the pending post, so the loop stops in the
            // background.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_app);
        clock = findViewById(R.id.clock);
        clock.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(MiniAppActivity.this, DashboardActivity.class));
                return true;
            }
        });
        // SplashActivity waits on the splash until this is false.
        SharedPreferences preferences = getSharedPreferences(getPackageName(), 0);
        // Same file as PatternActivity.preferences(); the flag defaults to true and is cleared at
        // once, so the hint shows only on the first run.
        if (preferences.getBoolean("SHARED_PREF_FIRST_TIME_TUTORIAL", true)) {
            findViewById(R.id.vault_hint).setVisibility(View.VISIBLE);
            preferences.edit().putBoolean("SHARED_PREF_FIRST_TIME_TUTORIAL", false).apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs at once, so the time appears without waiting a second.
        tick.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }
}
