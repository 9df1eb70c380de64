package com.solsatro.cn.mvp.home.stock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.mvp.main.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the stock tests: a tall screen so that every list row is laid out, following the screens as the app
 * opens them, and reading what a screen shows.
 */
@Config(qualifiers = "h2000dp")
public abstract class StockTestCase extends AppTestCase {

    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    /** Starts a screen with the intent the app gives it. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mStarted.add(controller);
        return controller.get();
    }

    /** Closes the screens: subscribers left with EventBus would hear the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : mStarted) {
            controller.pause().stop().destroy();
        }
    }

    /** The main screen on a tab, once it has loaded the area data. */
    protected MainActivity main(int position) {
        MainActivity activity = start(MainActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("position", position));
        waitFor(() -> ContextApplication.mAreaData.size() > 0);
        return activity;
    }

    /** The intent the activity started next. */
    protected static Intent nextIntent(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen the activity opened next, with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity activity) {
        Intent intent = nextIntent(activity);
        return start((Class<T>) shadowOf(intent).getIntentClass(), intent);
    }

    /** The texts of the shown views under view, in order, each followed by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity activity, String text) {
        try {
            waitFor(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(activity));
        }
    }

    /** The views of a type under view, in order. */
    protected static <V extends View> List<V> all(View view, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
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
