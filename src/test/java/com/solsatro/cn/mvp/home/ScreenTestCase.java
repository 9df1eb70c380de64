package com.solsatro.cn.mvp.home;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the order and logistics tests: the home tiles, lists, popups and a picture.
 */
public abstract class ScreenTestCase extends AppTestCase {

    /** Taps the home tile with this title. */
    protected MainActivity tapHomeTile(String title) {
        MainActivity main = main(0);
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

    /** The rows loaded into the list (its "load more" row left out). */
    protected static int rows(HeaderRecyclerView list) {
        return list.getInnerAdapter().getItemCount() - 1;
    }

    /** The content of the popup window shown last. */
    protected static View popup(Activity activity) {
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Writes a picture (the seed's voucher) to file, as the camera or the gallery leaves one. */
    protected static File picture(File file) throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("pictures/voucher.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
