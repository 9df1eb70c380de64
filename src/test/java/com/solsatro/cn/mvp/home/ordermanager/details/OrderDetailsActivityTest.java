/*
 * Robolectric screen tests for the order details screen. Each test opens a fixture order by its
 * number, then checks the header, goods rows and footer, or drives a shipment request through its
 * pay type, pay time and voucher choices. The stock helper hands back the server's live
 * supplyGoods row, so tests can change stock between steps and post an AddStockEvent to reload.
 * Shipment tests confirm a popup and wait for the toast. They then read the orders, supplyGoods
 * and stockDetails rows the request changed.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.event.AddStockEvent;
import com.solsatro.cn.mvp.home.ScreenTestCase;
import com.solsatro.cn.mvp.home.ordermanager.OrderManagerActivity;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;
import com.solsatro.cn.pub.ViewPagerActivity;
import com.solsatro.cn.utils.StringUtil;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// tall enough to lay out the whole order, footer included
@Config(qualifiers = "h2000dp")
public class OrderDetailsActivityTest extends ScreenTestCase {

    /**
     * Starts details for the order number and waits until the list shows that number, which is how
     * the tests know the load came back.
     */
    private OrderDetailsActivity open(String orderNo) {
        OrderDetailsActivity activity = start(OrderDetailsActivity.class, new Intent().putExtra("orderNo", orderNo));
        waitFor(() -> texts(list(activity)).contains(orderNo));
        return activity;
    }

    private static View list(Activity activity) {
        return activity.findViewById(R.id.recycleview);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans supply 2's goods rows for a matching goodsId, returning null when none match.
     * Properties set on the returned row are what later requests and reloads see, as the stock
     * tests rely on.
     */
    private JsonObject stock(String goodsId) {
        for (JsonObject row : server.where("supplyGoods", "supplyId", "2")) {
            if (goodsId.equals(row.get("goodsId").getAsString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void detailsShowGoodsReceiverAndStock() throws Exception {
        loginHeadOffice();
        OrderDetailsActivity activity = open("DD202612030003");
        assertTrue(texts(list(activity)).startsWith("订单号：|DD202612030003|订单状态：|货到付款、待发货|购买人：|王先生|"
                + "下单时间：|2026-12-03 10:02:00|订单来源：|经销商后台添加|收货人|王先生|收货地区|广东省 广州市 天河区|"
                + "详细地址|体育西路3号|联系电话|13900000003|"));
        assertTrue(texts(list(activity)).contains("五年陈酿|¥|369.00|  x|1|当前库存：200瓶|"));
        assertTrue(texts(list(activity)).contains("十年陈酿|¥|829.00|  x|1|当前库存：100瓶|"));
        // One of each goods: 369.00 + 829.00 = 1198.00.
        assertEquals("¥1198.00", text(activity, R.id.tv_total_money));
        // The bottom bar shows because this order still awaits shipment.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        // the pay types are offered without the area data
        click(activity.findViewById(R.id.tv_pay_type));
        // pick(0, 1) leaves the first wheel at 0 and takes index 1 on the second, the pay type
        // wheel. This also shows the pay types open without any area data loaded.
        pick(0, 1);
        assertEquals("支付宝线下支付", text(activity, R.id.tv_pay_type));
    }

    @Test
    public void refusedLoadShowsTheReasonAndSendsNothing() throws Exception {
        // an error thrown on a reply goes to RxJava's handler: on a device it closes the app
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava would otherwise throw on a reply are recorded, so any that arrive after
        // the refusal show up in the list.
        RxJavaPlugins.setErrorHandler(errors::add);
        loginHeadOffice();
        int movements = server.rows("stockDetails").size();
        // An order number the server does not know makes the load fail.
        start(OrderDetailsActivity.class, new Intent().putExtra("orderNo", "DD2026"));
        waitForToast("订单不存在");
        idle();
        // The stock movement count is unchanged, so the refused load led to no request that writes
        // stock.
        assertEquals(movements, server.rows("stockDetails").size());
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void requestShipmentUploadsTheVoucherAndTakesTheStock() throws Exception {
        loginHeadOffice();
        main(0);
        // The manager screen stays alive to show its list updating after the shipment.
        OrderManagerActivity manager = start(OrderManagerActivity.class);
        OrderDetailsActivity activity = open("DD202612120012");
        // the pay types are the picker's second wheel
        click(activity.findViewById(R.id.tv_pay_type));
        pick(0, 1);
        assertEquals("支付宝线下支付", text(activity, R.id.tv_pay_type));
        click(activity.findViewById(R.id.tv_pay_time));
        // pick(2026) picks the year; only the format of the resulting time is checked.
        pick(2026);
        assertTrue(text(activity, R.id.tv_pay_time).matches("2026-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // the voucher from the gallery
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.tv_add_pic));
        click(popup(activity).findViewById(R.id.pop_local_img));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        // A real image is written to a temp file and tied to a content uri through galleryHas
        // before the pick result is delivered.
        File file = picture(File.createTempFile("voucher", ".png"));
        Uri uri = Uri.parse("content://gallery/images/7");
        galleryHas(activity, uri, file);
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // The add button hides once the picked voucher shows.
        waitFor(() -> activity.findViewById(R.id.tv_add_pic).getVisibility() == View.GONE);
        // deleted and picked again: the new one shows
        click(activity.findViewById(R.id.iv_delete));
        click(activity.findViewById(R.id.tv_add_pic));
        click(popup(activity).findViewById(R.id.pop_local_img));
        // Picking the same uri again after deleting must still show the image.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> activity.findViewById(R.id.iv_image).getVisibility() == View.VISIBLE);

        click(activity.findViewById(R.id.tv_send_goods));
        View confirm = popup(activity);
        // The popup states how many bottles leave stock, here 2, matching the drop of goods 1 from
        // 200 to 198 checked below.
        assertEquals("本次发货需从您的库存扣减2瓶酒，确认向厂家申请发货吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        click(confirm.findViewById(R.id.tv_sure));
        waitForToast("申请发货成功，等待厂家发货！");
        // On success the state text and bottom bar update in place, and the manager's list
        // follows.
        waitFor(() -> text(activity, R.id.tv_order_state).equals("已支付、配货中"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        waitFor(() -> texts(manager.findViewById(R.id.recycleview)).contains("褚女士|已支付|配货中|"));
        // the voucher now shown is the uploaded one
        click(activity.findViewById(R.id.iv_image));
        // getBooleanExtra defaults to true here, so a false can only be an explicit extra: the
        // viewer is now given the uploaded voucher.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isloact", true));

        JsonObject order = server.find("orders", "orderNo", "DD202612120012");
        JsonObject payInfo = order.getAsJsonObject("payInfo");
        // Index 1 on the pay wheel, picked above, is saved as payType 1.
        assertEquals("1", payInfo.get("payType").getAsString());
        assertEquals("738.00", payInfo.get("payAmount").getAsString());
        assertEquals(198, stock("1").get("storeNum").getAsInt());
        List<JsonObject> movements = server.rows("stockDetails");
        // The newest stock movement is the one this shipment wrote.
        assertEquals("2", movements.get(movements.size() - 1).get("bizType").getAsString());
        // Fetching the saved voucher through its full url shows the upload reached the server.
        Request request = new Request.Builder().url(StringUtil.montagePicPath(payInfo.get("paymentPic").getAsString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void shortStockLeadsToAddStockAndTheServerRefusesIt() throws Exception {
        loginHeadOffice();
        main(0);
        // Goods 2 is set to zero stock before the order loads, so its row shows the shortage.
        stock("2").addProperty("storeNum", 0);
        OrderDetailsActivity activity = open("DD202612090009");
        assertTrue(texts(list(activity)).contains("十年陈酿|¥|829.00|  x|1|当前库存：0瓶，当前库存不足！|"));
        click(activity.findViewById(R.id.tv_send_goods));
        View empty = popup(activity);
        assertEquals("您有商品“十年陈酿”的库存不足，增加库存后才能申请发货！", ((TextView) empty.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the shortage popup opens the add-stock screen.
        click(empty.findViewById(R.id.tv_sure));
        assertEquals(AddStockActivity.class, nextScreen(activity));

        // stock added: the order reloads
        stock("2").addProperty("storeNum", 1);
        AddStockEvent added = new AddStockEvent();
        added.isAddStock = true;
        // An AddStockEvent with isAddStock set reloads the order, now with 1 in stock.
        EventBus.getDefault().post(added);
        waitFor(() -> texts(list(activity)).contains("当前库存：1瓶|"));
        click(activity.findViewById(R.id.tv_send_goods));
        // Sending first stops on the missing pay type. Once pick(0, 0) sets one, it stops on the
        // missing voucher.
        waitForToast("请选择支付方式");
        click(activity.findViewById(R.id.tv_pay_type));
        pick(0, 0);
        click(activity.findViewById(R.id.tv_send_goods));
        waitForToast("请选择上传支付凭证");

        // cash on delivery needs no voucher; the stock is gone meanwhile, so the server refuses
        click(activity.findViewById(R.id.tv_pay_type));
        // Index 3 on the pay wheel is cash on delivery: the voucher panel hides and the amount
        // title changes.
        pick(0, 3);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_add_pic).getVisibility());
        assertEquals("物流代收", text(activity, R.id.tv_money_title));
        // Stock drops to zero behind the loaded screen, so this time the server does the refusing.
        stock("2").addProperty("storeNum", 0);
        click(activity.findViewById(R.id.tv_send_goods));
        click(popup(activity).findViewById(R.id.tv_sure));
        waitForToast("商品“十年陈酿”库存不足");
        // and is not sent again
        int shown = ShadowToast.shownToastCount();
        settle(10);
        assertEquals(shown, ShadowToast.shownToastCount());
        JsonObject order = server.find("orders", "orderNo", "DD202612090009");
        // Both statuses stay at 0 and the bottom bar remains, so the order can still be sent
        // later.
        assertEquals("0", order.get("expressStatus").getAsString());
        assertEquals("0", order.get("payStatus").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void anOrderPaidOnlineShipsWithoutAVoucher() throws Exception {
        loginHeadOffice();
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("payType", "0");
        payInfo.addProperty("payChannel", "0");
        payInfo.addProperty("payTime", "2026-12-11 10:12:00");
        payInfo.addProperty("payAmount", "1476.00");
        // A payInfo with payType 0 is put on the order before it opens, so the screen loads it as
        // already paid.
        server.find("orders", "orderNo", "DD202612110011").add("payInfo", payInfo);
        OrderDetailsActivity activity = open("DD202612110011");
        assertEquals("微信在线支付", text(activity, R.id.tv_pay_type));
        // An online payment needs no voucher, so the picker panel is hidden and shipping goes
        // straight to the confirm popup.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_add_pic).getVisibility());

        click(activity.findViewById(R.id.tv_send_goods));
        click(popup(activity).findViewById(R.id.tv_sure));
        waitForToast("申请发货成功，等待厂家发货！");
        JsonObject order = server.find("orders", "orderNo", "DD202612110011");
        assertEquals("1", order.get("expressStatus").getAsString());
        // Goods 1 falls by 4 from the 200 the fixtures hold.
        assertEquals(196, stock("1").get("storeNum").getAsInt());
    }

    @Test
    public void aDeniedCameraIsNotOpened() throws Exception {
        loginHeadOffice();
        // No permissions are granted, so choosing the camera first asks for them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OrderDetailsActivity activity = open("DD202612120012");
        click(activity.findViewById(R.id.tv_add_pic));
        click(popup(activity).findViewById(R.id.pop_take_photo));
        // the permission dialog asks
        shadowOf(activity).getNextStartedActivity();
        // Taking the next started activity clears the recorded permission dialog, so the final
        // check sees only what follows the denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Passes one denial for each of the two requested permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast(activity.getString(R.string.image_selector_authorization_failed));
        // No camera intent is started after the denial.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingTheVoucherOpensItFullScreen() throws Exception {
        loginHeadOffice();
        OrderDetailsActivity activity = open("DD202612040004");
        assertEquals("已支付、已发货", text(activity, R.id.tv_order_state));
        assertEquals("银行卡支付", text(activity, R.id.tv_pay_type));
        assertEquals("2026-12-04 11:00:00", text(activity, R.id.tv_pay_time));
        // A shipped order with a voucher shows the image instead of the add button.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add_pic).getVisibility());
        ImageView voucher = activity.findViewById(R.id.iv_image);
        waitFor(() -> voucher.getDrawable() != null);

        click(voucher);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer gets the voucher path as stored on the order, not a full url.
        assertEquals(Collections.singletonList("/upload/voucher.png"), intent.getSerializableExtra("pics"));
        ViewPagerActivity viewer = start(ViewPagerActivity.class, intent);
        // Starting the viewer with that intent and waiting for its first page's drawable shows the
        // stored path can be loaded.
        waitFor(() -> ((ImageView) ((android.view.ViewGroup) viewer.findViewById(R.id.viewpager)).getChildAt(0)).getDrawable() != null);
    }
}
