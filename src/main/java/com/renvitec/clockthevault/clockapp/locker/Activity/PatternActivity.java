/*
 * Base screen for drawing a pattern on nine numbered buttons. A tap appends the button's digit to
 * a buffer and disables that button, so each digit appears at most once. Done hands the string to
 * the subclass's onPatternDrawn. Subclasses also share title, the preferences file and tell.
 */
package com.renvitec.clockthevault.clockapp.locker.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvitec.clockthevault.clockapp.locker.R;

/**
 * A 3x3 grid of numbered dots. The pattern is the order of the dots touched, each once; Done
 * hands it on and clears the grid.
 */
public abstract class PatternActivity extends AppCompatActivity {
    /**
     * Key of the pattern in preferences().
     */
    static final String PATTERN = "SHARED_PREF_PATTERN";

    private final StringBuilder pattern = new StringBuilder();
    private final Button[] dots = new Button[9];
    protected TextView title;

    protected abstract void onPatternDrawn(String drawn);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        title = findViewById(R.id.pattern_title);
        GridLayout grid = findViewById(R.id.pattern_grid);
        for (int i = 0; i < dots.length; i++) {
            final Button dot = new Button(this);
            // Button i carries digit i + 1 and is added in that order, so tapping the first,
            // second, third and fifth buttons yields "1235".
            final int number = i + 1;
            dot.setText(String.valueOf(number));
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pattern.append(number);
                    dot.setEnabled(false);
                }
            });
            dots[i] = dot;
            grid.addView(dot);
        }
        findViewById(R.id.pattern_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String drawn = pattern.toString();
                // The buffer is cleared and every button re-enabled before the callback, so a
                // subclass that keeps the screen up gets a fresh grid. Done with no taps passes an
                // empty string.
                pattern.setLength(0);
                for (Button dot : dots) {
                    dot.setEnabled(true);
                }
                onPatternDrawn(drawn);
            }
        });
    }

    /**
     * Where the pattern and the locked apps are kept.
     */
    protected SharedPreferences preferences() {
        return getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    protected void tell(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
