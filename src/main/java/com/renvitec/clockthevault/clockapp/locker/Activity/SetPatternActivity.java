/*
 * Uses first as a two-step state: it is null while awaiting the first drawing, then holds that
 * drawing until the second one either matches and is saved or mismatches and resets.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.renvitec.clockthevault.clockapp.locker.R;

/**
 * Sets the pattern: drawn once, at least 4 dots, then again to confirm. Then the list of apps
 * to lock opens behind it.
 */
public class SetPatternActivity extends PatternActivity {
    private String first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(R.string.draw_pattern);
    }

    @Override
    protected void onPatternDrawn(String drawn) {
        if (first == null) {
            // A too-short first drawing, such as "123", leaves first null, so the user simply
            // draws again.
            if (drawn.length() < 4) {
                tell(R.string.pattern_too_short);
                return;
            }
            first = drawn;
            title.setText(R.string.confirm_pattern);
        } else if (!drawn.equals(first)) {
            tell(R.string.pattern_mismatch);
            // A mismatch discards both drawings: "1234" then "4321" starts over from the first
            // step.
            first = null;
            title.setText(R.string.draw_pattern);
        } else {
            preferences().edit().putString(PATTERN, drawn).apply();
            setResult(RESULT_OK);
            startActivity(new Intent(this, LockAppsActivity.class).putExtra("INTENT_OPEN_LOCK_APPS", true));
            finish();
        }
    }
}
