package com.solsatro.cn.mvp.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the order and logistics tests: the home screen, lists, popups, pickers and a picture.
 */
public abstract class ScreenTestCase extends AppTestCase {

    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /**
     * Closes the screens the test started: they leave EventBus and drop their requests, so that none reaches
     * the next test (EventBus is one for all tests).
     */
    @After
    public void closeScreens() {
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            mScreens.get(i).pause().stop().destroy();
        }
    }

    /** Starts a screen as the app does (closed after the test). */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mScreens.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The main screen on its home tab, once it has loaded the area data (as after login). */
    protected MainActivity home() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("position", 0));
        waitFor(() -> ContextApplication.mProvinceList.size() > 0);
        return main;
    }

    /** Taps the home tile with this title. */
    protected MainActivity tapHomeTile(String title) {
        MainActivity main = home();
        GridView grid = main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (texts(tile).contains(title)) {
                grid.performItemClick(tile, i, i);
                return main;
            }
        }
        fail("no tile " + title);
        return null;
    }

    /** The texts of the shown TextViews under view, joined by "|". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The rows loaded into the list (its "load more" row left out). */
    protected static int rows(HeaderRecyclerView list) {
        return list.getInnerAdapter().getItemCount() - 1;
    }

    /** Scrolls to the end of the list, where it asks for its next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** The content of the popup window shown last. */
    protected static View popup(Activity activity) {
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Sets the picker's column (tag "options2", "year", ...) to value and confirms. */
    protected static void pick(String column, int value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag(column)).setValue(value);
        picker.findViewWithTag("confirm").performClick();
        idle();
    }

    /** Writes a picture (the seed's voucher) to file, as the camera or the gallery leaves one. */
    protected static File picture(File file) throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("pictures/voucher.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
