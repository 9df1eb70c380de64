package com.solsatro.cn.mvp.home.stock;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.solsatro.cn.AppTestCase;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the stock tests: a tall screen so that every list row is laid out, waiting for a text and tapping rows.
 */
@Config(qualifiers = "h2000dp")
public abstract class StockTestCase extends AppTestCase {

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity activity, String text) {
        try {
            waitFor(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(activity));
        }
    }

    /** The index-th shown view with this id, e.g. a list row. */
    protected static View nth(Activity activity, int id, int index) {
        List<View> found = new ArrayList<>();
        for (View view : all(activity.getWindow().getDecorView(), View.class)) {
            if (view.getId() == id && view.isShown()) {
                found.add(view);
            }
        }
        return found.get(index);
    }

    /** Taps row position of a list or grid. */
    protected static void tapItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }
}
