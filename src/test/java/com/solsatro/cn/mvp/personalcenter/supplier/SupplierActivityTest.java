/*
 * Robolectric test of the supplier screen for an account whose parent is the head office. It opens
 * the screen from the personal tab, waits for the parent's details, and checks that the
 * purchase-record link opens the stock records.
 */
package com.solsatro.cn.mvp.personalcenter.supplier;

import android.view.View;
import android.widget.ImageView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.stock.stockrecord.StockRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.assertTexts;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.openTab;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.text;
import static org.junit.Assert.assertEquals;

public class SupplierActivityTest extends AppTestCase {

    @Test
    public void parentSupplierShowsAndLinksToThePurchaseRecords() throws Exception {
        // This account's parent is the head office, whose phone, area and bank number are asserted
        // below.
        login("13800000003", "123456");
        View tab = openTab();
        click(tab.findViewById(R.id.ll_supplier));
        assertEquals(SupplierActivity.class, nextScreen((android.app.Activity) tab.getContext()));

        SupplierActivity activity = Robolectric.buildActivity(SupplierActivity.class).setup().get();
        // The details arrive asynchronously, so the test waits for the name before checking the
        // other fields.
        waitFor(() -> text(activity.findViewById(R.id.tv_name)).equals("总公司"));
        assertTexts(activity.getWindow().getDecorView(), R.id.tv_phone, "13800000002", R.id.tv_area, "广东省 广州市 越秀区",
                R.id.tv_bank_num, "622202000000000002");
        // With an Alipay picture on file the add button stays hidden, and the image is waited for
        // because it loads later.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add_alipay_pic).getVisibility());
        waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_alipay)).getDrawable() != null);

        click(activity.findViewById(R.id.tv_look));
        assertEquals(StockRecordActivity.class, nextScreen(activity));
    }
}
