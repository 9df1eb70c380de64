package com.solsatro.cn.mvp.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the home area's screens: the main screen, list rows and the next started screen.
 */
public abstract class HomeTestCase extends AppTestCase {

    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    /** Starts a screen as the app does; the test closes it at its end. */
    protected <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mOpened.add(controller);
        return controller;
    }

    /** Closes the screens the test opened: they leave EventBus and drop their requests before the server stops. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : mOpened) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the main screen on the home tab and waits for the area data it loads. */
    protected MainActivity openMain() {
        MainActivity activity = start(MainActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("position", 0)).get();
        waitFor(() -> ContextApplication.mProvinceList.size() == 2);
        return activity;
    }

    /** The intent of the screen that the activity starts next. */
    protected static Intent nextIntent(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen that the activity starts next, with its intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openNext(Activity activity) {
        Intent intent = nextIntent(activity);
        return start((Class<T>) shadowOf(intent).getIntentClass(), intent).get();
    }

    /** The rows of the list's data (header and footer left out), each as the list shows it when scrolled to. */
    protected static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list instanceof HeaderRecyclerView ? ((HeaderRecyclerView) list).getInnerAdapter() : list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The texts of the view with this id in the list's rows, top to bottom. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            if (row.findViewById(id) instanceof TextView) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    /** The shown row whose view with this id has the text, scrolling down to it if needed. */
    protected static View shownRow(RecyclerView list, int id, String text) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View view = list.getChildAt(i).findViewById(id);
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    return list.getChildAt(i);
                }
            }
            scrollToEnd(list);
        }
        throw new AssertionError("no row " + text);
    }

    /** Scrolls the list to its last row, as a user does to load the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.isLayoutRequested());
    }

    /** The text of the list's bottom row: its paging state. */
    protected static String bottomText(RecyclerView list) {
        List<View> rows = rows(list);
        return ((TextView) rows.get(rows.size() - 1)).getText().toString();
    }

    /** Picks these indexes in the picker dialog that shows now, column by column, and confirms. */
    protected static void pick(int... indexes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < indexes.length; i++) {
            ((NumberPicker) dialog.getWindow().getDecorView().findViewWithTag("options" + (i + 1))).setValue(indexes[i]);
        }
        click(dialog.getWindow().getDecorView().findViewWithTag("confirm"));
    }
}
