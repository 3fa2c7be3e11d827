/*
 * Test helpers shared by the activity tests. print walks an activity's view tree from the decor
 * view, returns its visible, non-empty texts in tree order, and writes them to standard output
 * under the activity's simple name. tapSpeedDialItem clicks the button inside a speed dial item.
 */
package com.renvitec.clockthevault.clockapp.locker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leinardi.android.speeddial.FabWithLabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints a screen as a person sees it (its name, then each visible text), and taps what the
 * tests tap.
 */
public final class Screens {

    private Screens() {
    }

    public static List<String> print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : texts) {
            System.out.println("   " + text);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view ends the walk for its whole subtree, so texts inside an invisible
        // parent are skipped even when the children are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too, while empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the speed dial's item with this id.
     */
    public static void tapSpeedDialItem(Activity activity, int id) {
        ((FabWithLabelView) activity.findViewById(id)).getFab().performClick();
    }
}
