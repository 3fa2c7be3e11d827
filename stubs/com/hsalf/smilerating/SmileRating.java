/*
 * Stand-in for the smiley rating view com.hsalf.smilerating, which no registry serves: a small
 * replacement written for this app. Five faces in a row, 0 (worst) to 4 (best); tapping one
 * selects it and tells the listener.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows five text labels in a row where the library's SmileRating draws smiley faces; tapping a
 * label selects it and calls the listener, with reselected true when the label tapped was already
 * selected.
 */
public class SmileRating extends LinearLayout {
    private static final String[] FACES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    private OnSmileySelectionListener listener;
    private int selected = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < FACES.length; i++) {
            final int smiley = i;
            TextView face = new TextView(context);
            face.setText(FACES[i]);
            face.setGravity(Gravity.CENTER);
            face.setPadding(8, 16, 8, 16);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(smiley);
                }
            });
            addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    private void select(int smiley) {
        boolean reselected = smiley == selected;
        if (selected >= 0) {
            getChildAt(selected).setSelected(false);
        }
        selected = smiley;
        getChildAt(smiley).setSelected(true);
        if (listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }
}
