/*
 * Robolectric screen tests for the new-order form. Each test logs in, opens the form, drives it
 * through the small helpers below, then checks both the views and the rows the test server holds.
 * open, row, type, fill and submit wrap the common steps; fill needs an opened form because it
 * taps the area picker. Some tests keep the order manager screen alive while the form submits, so
 * its lists can be checked after the reload. Others swap in an RxJava error handler, or post an
 * EventBus event to make the form reload.
 */
package com.solsatro.cn.mvp.home.ordermanager.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.EditPriceEvent;
import com.solsatro.cn.mvp.goods.details.price.edit.EditPriceActivity;
import com.solsatro.cn.mvp.home.ScreenTestCase;
import com.solsatro.cn.mvp.home.ordermanager.OrderManagerActivity;
import com.solsatro.cn.mvp.home.ordermanager.details.OrderDetailsActivity;
import com.solsatro.cn.mvp.main.MainActivity;
import com.solsatro.cn.pub.FragmentAdapter;
import com.solsatro.cn.pub.ViewPagerActivity;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// tall enough to lay out the whole form, footer included
@Config(qualifiers = "h2000dp")
public class AddOrderActivityTest extends ScreenTestCase {

    /**
     * Starts the form and returns it only once the total amount view can be found, so callers can
     * read and type into the form straight away.
     */
    private AddOrderActivity open() {
        AddOrderActivity activity = start(AddOrderActivity.class);
        waitFor(() -> activity.findViewById(R.id.tv_total_money) != null);
        return activity;
    }

    /** The goods row at index (after the form). */
    private static View row(Activity activity, int index) {
        HeaderRecyclerView list = activity.findViewById(R.id.recycleview);
        // Adapter position 0 holds the form header, hence index + 1. RecyclerView returns a holder
        // only for a row that is laid out, which the tall screen qualifier on the class is there
        // to allow.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /**
     * Sets the text directly on the field, so any text watcher on it runs just as for typed input.
     */
    private static void type(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast of the whole run. If the click shows none, this is an earlier
     * toast, so tests that need the server's reply wait for it instead.
     */
    private static String submit(Activity activity) {
        click(activity.findViewById(R.id.tv_submit));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills the form: buyer, receiver, area (the picker's first district), address and phone. */
    private static void fill(Activity activity, String name, String phone) {
        type(activity, R.id.et_name, name);
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_receiver, "孔先生");
        click(activity.findViewById(R.id.tv_area));
        // pick(0) takes the picker's first entry, which the first test reads back as a full
        // province, city and district.
        pick(0);
        type(activity, R.id.et_address, "天河路8号");
        type(activity, R.id.et_receiver_phone, "13900000020");
    }

    /**
     * Searches the whole window, so fields in the form header inside the list are found too.
     */
    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    @Test
    public void newOrderIsCreatedAndOpensWithItsSuccessPopup() throws Exception {
        loginHeadOffice();
        main(0);
        // The manager stays open so its list can be checked after the new order is saved.
        OrderManagerActivity manager = start(OrderManagerActivity.class);
        click(manager.findViewById(R.id.tv_add_order));
        assertEquals(AddOrderActivity.class, nextScreen(manager));

        AddOrderActivity activity = open();
        assertTrue(texts(row(activity, 0)).startsWith("五年陈酿|单价：¥|369.00|"));
        // Row 2 has no price, so it shows the set-price link instead of a unit price.
        assertTrue(texts(row(activity, 2)).startsWith("浓香窖藏|该商品未设置价格，|去设置|"));
        fill(activity, "孔先生", "13900000021");
        assertEquals("广东省 广州市 天河区", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        type(row(activity, 0), R.id.et_num, "2");
        type(row(activity, 1), R.id.et_num, "1");
        // Row 0 gives 2 × 369.00 = 738.00, so the single unit on row 1 must add 829.00 to reach
        // 1567.00.
        assertEquals("¥1567.00", ((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString());
        type(activity, R.id.et_remarks, "下午送货");
        submit(activity);

        // After saving, the form finishes itself and starts the details screen; that intent is
        // read from the shadow.
        waitFor(() -> activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The new order is the first row the server returns for orders.
        JsonObject order = server.rows("orders").get(0);
        assertEquals(order.get("orderNo").getAsString(), intent.getStringExtra("orderNo"));
        assertEquals("1567.00", order.get("totalAmount").getAsString());
        assertEquals("0", order.get("payStatus").getAsString());
        assertEquals("天河区", order.getAsJsonObject("receiveInfo").get("region").getAsString());
        assertEquals("下午送货", order.getAsJsonObject("receiveInfo").get("remark").getAsString());
        // Only the two rows given a quantity become order goods.
        assertEquals(2, order.getAsJsonArray("goods").size());

        OrderDetailsActivity details = start(OrderDetailsActivity.class, intent);
        // Details opens with a success popup over the new order, and confirming it must dismiss
        // it.
        click(popup(details).findViewById(R.id.tv_sure));
        assertFalse(shadowOf(details.getApplication()).getLatestPopupWindow().isShowing());
        waitFor(() -> texts(details.findViewById(R.id.recycleview)).contains("未支付、待发货|购买人：|孔先生|"));
        // the order lists reloaded with the new order
        waitFor(() -> texts(manager.findViewById(R.id.recycleview)).contains("孔先生|未支付|待发货|"));
    }

    @Test
    public void newOrderReachesTheOrderListsWhileATabViewIsGone() throws Exception {
        // RxJava hands an error thrown on a reply to the thread, which on a device closes the app
        List<Throwable> errors = new ArrayList<>();
        // Recording errors instead of letting them reach the thread lets the test assert, at the
        // end, that none arrived.
        RxJavaPlugins.setErrorHandler(errors::add);
        login("13800000004", "123456");
        main(0);
        OrderManagerActivity manager = start(OrderManagerActivity.class);
        FragmentAdapter lists = (FragmentAdapter) ((ViewPager) manager.findViewById(R.id.viewpager)).getAdapter();
        // This account starts with no orders, so the first tab shows its empty view.
        waitFor(() -> lists.getItem(0).getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // 已支付 and back to 全部: the pager destroys the views of 已支付 and 货到付款
        ViewGroup tabs = manager.findViewById(R.id.tab);
        click(tabs.getChildAt(2));
        click(tabs.getChildAt(0));
        // Confirms the setup: tab 2's fragment has no view when the order is saved.
        assertNull(lists.getItem(2).getView());

        AddOrderActivity activity = open();
        fill(activity, "孔先生", "13900000021");
        type(row(activity, 0), R.id.et_num, "1");
        submit(activity);
        waitFor(() -> activity.isFinishing());
        // Only tabs 0 and 1 still have views. Each must list the new order and hide its empty
        // view.
        for (int tab = 0; tab < 2; tab++) {
            View list = lists.getItem(tab).getView();
            waitFor(() -> texts(list.findViewById(R.id.recycleview)).contains("孔先生|未支付|待发货|"));
            assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
        }
        // the tabs with no view take no reply that would raise an error
        settle(10);
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void formIsCheckedAndAnUnpricedOrderRefused() throws Exception {
        loginHeadOffice();
        main(0);
        AddOrderActivity activity = open();
        // Each submit stops at the first failing check, in this order: buyer name, buyer phone
        // format, receiver phone, then quantities.
        assertEquals("请填写购买人姓名", submit(activity));
        // A seven-digit buyer phone fails the format check while every other field is filled.
        fill(activity, "孔先生", "1390000");
        assertEquals("购买人手机号格式错误，请重新输入", submit(activity));
        type(activity, R.id.et_phone, "13900000021");
        type(activity, R.id.et_receiver_phone, "");
        assertEquals("请输入收货人手机号", submit(activity));
        type(activity, R.id.et_receiver_phone, "13900000020");
        // With the form otherwise valid, a submit with no quantity typed is refused.
        assertEquals("商品信息购买数量不能为空", submit(activity));

        // the price was taken off meanwhile: the server refuses and no order opens
        type(row(activity, 0), R.id.et_num, "2");
        // Clears the price of the first goods only on the server, after the form has loaded it.
        // The form therefore still sends the order, and the server refuses it.
        JsonObject goods = server.where("supplyGoods", "supplyId", "2").get(0);
        goods.add("discountPrice", JsonNull.INSTANCE);
        submit(activity);
        waitForToast("请先设置商品价格");
        // The orders table still holds its 14 rows and the form stays open, so nothing was saved.
        assertEquals(14, server.rows("orders").size());
        assertFalse(activity.isFinishing());

        // With every goods of supply 2 unpriced, a fresh form refuses at once: the toast is read
        // right after the click, with no wait.
        for (JsonObject other : server.where("supplyGoods", "supplyId", "2")) {
            other.add("discountPrice", JsonNull.INSTANCE);
        }
        AddOrderActivity unpriced = open();
        assertEquals("请先设置商品价格", submit(unpriced));
    }

    @Test
    public void setPriceLinksToEditPriceOrWithNoGoodsToTheGoodsTab() throws Exception {
        loginHeadOffice();
        AddOrderActivity activity = open();
        // Row 2 is the unpriced goods; its set link opens the price editor for goods id 3.
        click(row(activity, 2).findViewById(R.id.tv_set));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPriceActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("3", edit.getStringExtra("goodsId"));
        // the price set there: the row reloads with it
        server.where("supplyGoods", "supplyId", "2").get(2).addProperty("discountPrice", "259");
        // An EditPriceEvent with isEdit set makes the open form reload its goods, picking up the
        // price just written on the server.
        EditPriceEvent event = new EditPriceEvent();
        event.isEdit = true;
        EventBus.getDefault().post(event);
        waitFor(() -> texts(row(activity, 2)).startsWith("浓香窖藏|单价：¥|259.00|"));

        // This account has no goods, so the form shows its no-data panel, whose set link leads to
        // the main screen.
        login("13800000006", "888888");
        AddOrderActivity empty = start(AddOrderActivity.class);
        waitFor(() -> empty.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        click(empty.findViewById(R.id.tv_set));
        Intent goodsTab = shadowOf(empty).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), goodsTab.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a 1 can only come from an explicit position extra.
        assertEquals(1, goodsTab.getIntExtra("position", 0));
    }

    /** Takes a photo through the popup's camera button and returns it as the camera leaves it. */
    private File takePhoto(AddOrderActivity activity) throws Exception {
        // The camera intent names its output uri. A picture is written under the external storage
        // directory, named by the uri's last path segment. RESULT_OK then comes back with no data,
        // so the preview must come from that file.
        click(activity.findViewById(R.id.tv_add_pic));
        click(popup(activity).findViewById(R.id.pop_take_photo));
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = picture(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        return photo;
    }

    @Test
    public void photoIsPreviewedViewedAndDeleted() throws Exception {
        loginHeadOffice();
        // Storage is mounted and both permissions are granted before the form opens, so the camera
        // starts without a permission dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddOrderActivity activity = open();
        ImageView image = activity.findViewById(R.id.iv_image);
        File photo = takePhoto(activity);
        waitFor(() -> image.getDrawable() != null);
        // With a photo set, the add button hides and the preview shows instead.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add_pic).getVisibility());

        click(image);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets a list holding the single local path, with isloact set to true, where
        // the uploaded voucher in the details tests sends false.
        assertEquals(Collections.singletonList(photo.getAbsolutePath()), viewer.getSerializableExtra("pics"));
        assertTrue(viewer.getBooleanExtra("isloact", false));

        // Deleting brings back the add button and hides the preview.
        click(activity.findViewById(R.id.iv_delete));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_add_pic).getVisibility());
        assertEquals(View.GONE, image.getVisibility());
        // a new photo shows again
        takePhoto(activity);
        waitFor(() -> image.getVisibility() == View.VISIBLE);
        // or one from the user's gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The gallery choice needs read permission too; its pick intent points at the external
        // images uri.
        click(activity.findViewById(R.id.tv_add_pic));
        click(popup(activity).findViewById(R.id.pop_local_img));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
    }

    @Test
    public void aReusedRowShowsAndChangesOnlyItsOwnGoods() throws Exception {
        loginHeadOffice();
        AddOrderActivity activity = open();
        HeaderRecyclerView list = activity.findViewById(R.id.recycleview);
        RecyclerView.Adapter adapter = list.getInnerAdapter();
        // one row view bound to the first goods, then reused for the second, as scrolling does
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        type(holder.itemView, R.id.et_num, "2");
        adapter.bindViewHolder(holder, 1);
        TextView num = holder.itemView.findViewById(R.id.et_num);
        // Goods 1 has no quantity yet, so the reused field must be cleared rather than keep the 2
        // typed for goods 0.
        assertEquals("", num.getText().toString());
        num.setText("1");
        // 1567.00 = 2 × 369.00 + 1 × 829.00, so goods 0 kept its 2 and goods 1 took the 1.
        assertEquals("¥1567.00", ((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString());
        adapter.bindViewHolder(holder, 0);
        // Binding back to goods 0 restores its own quantity.
        assertEquals("2", num.getText().toString());
    }
}
