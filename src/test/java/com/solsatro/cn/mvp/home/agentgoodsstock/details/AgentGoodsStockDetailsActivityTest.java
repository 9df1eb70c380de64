/*
 * Tests how the head office handles one dealer's stock apply. It picks allow or refuse, adds a
 * payment proof from the gallery or the camera (with permission results), confirms in popups, and
 * checks the saved apply, both accounts' stock and the stock ledger. Other tests cover refusals
 * from the server and a details load that failed. open logs in, loads the main screen, starts the
 * details screen for the id and waits for its apply line, so the pickers have data before a test
 * uses them.
 */
package com.solsatro.cn.mvp.home.agentgoodsstock.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.stock.StockTestCase;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgentGoodsStockDetailsActivityTest extends StockTestCase {

    /** The details of a dealer's apply, opened once the main screen has loaded the area data. */
    private AgentGoodsStockDetailsActivity open(String id) throws Exception {
        loginHeadOffice();
        // The main screen loads first so the area data is in place.
        main(0);
        AgentGoodsStockDetailsActivity activity = start(AgentGoodsStockDetailsActivity.class,
                new Intent().putExtra("id", id));
        waitForText(activity, "申请|");
        return activity;
    }

    /** Picks a row of the picker that the field opens (its second wheel). */
    private static void pick(View field, int row) {
        click(field);
        pick(0, row);
    }

    private static View popup() {
        // Both the picture chooser and the confirm dialog are popup windows, so the latest one is
        // the one just shown.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    private static String popupText() {
        return ((TextView) popup().findViewById(R.id.tv_content)).getText().toString();
    }

    /** The account's stock of its first goods (五年陈酿). */
    private int stock(String supplyId) {
        // The first goods row of the account, read from the server's rows.
        return server.where("supplyGoods", "supplyId", supplyId).get(0).get("storeNum").getAsInt();
    }

    private static String movement(JsonObject row) {
        // Joins the account, the movement type, the amount and the stock after the movement, as in
        // 2|1|30|170.
        return String.join("|", row.get("supplyId").getAsString(), row.get("bizType").getAsString(),
                row.get("num").getAsString(), row.get("storeNum").getAsString());
    }

    @Test
    public void allowingWithProofMovesTheStockToTheDealer() throws Exception {
        AgentGoodsStockDetailsActivity activity = open("4");
        assertTrue(texts(activity).contains("天河特约经销商进货详情|2026-12-08 10:00:00申请|"));
        assertTrue(texts(activity).contains("五年陈酿|"));
        // Row 0 means allow, which shows the payment type block.
        pick(activity.findViewById(R.id.tv_stock_result), 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pay_type).getVisibility());
        assertTrue(texts(activity).contains("银行卡转账|"));
        // Row 1 of the payment types is stored later as paymentType 1.
        pick(activity.findViewById(R.id.tv_pay_type), 1);

        // 支付凭证从相册选
        File proof = File.createTempFile("proof", ".png");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            // A real 40 by 40 PNG is written so the picked image can be decoded.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://com.solsatro.cn.test/images/7");
        galleryHas(activity, picked, proof);
        // The permission is granted beforehand so the gallery opens without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.tv_add_pic));
        click(popup().findViewById(R.id.pop_local_img));
        // The first pick is deleted next, so only the second one is uploaded.
        shadowOf(activity).receiveResult(nextIntent(activity), Activity.RESULT_OK, new Intent().setData(picked));
        // deleted and picked again: the new one shows and is the one sent
        click(activity.findViewById(R.id.iv_delete));
        click(activity.findViewById(R.id.tv_add_pic));
        click(popup().findViewById(R.id.pop_local_img));
        Intent gallery = nextIntent(activity);
        // The gallery intent targets the media store's external images.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> activity.findViewById(R.id.iv_image).getVisibility() == View.VISIBLE);

        click(activity.findViewById(R.id.tv_submit));
        // The confirm text names the dealer and the 30 bottles requested.
        assertEquals("确认为“天河特约经销商”增加30瓶库存吗？", popupText());
        click(popup().findViewById(R.id.tv_sure));
        waitForToast("成功");
        assertTrue(activity.isFinishing());

        JsonObject apply = server.find("applies", "id", "4");
        assertEquals("2|1", apply.get("status").getAsString() + "|" + apply.get("paymentType").getAsString());
        // The proof was uploaded, and its stored path starts with /upload/.
        assertTrue(apply.get("paymentPic").getAsString().startsWith("/upload/"));
        assertEquals(170, stock("2"));
        // The dealer goes from its seeded 20 (unchanged in the refusal test) to 20 + 30 = 50.
        assertEquals(50, stock("3"));
        // 库存明细：总公司“为经销商充库存”，经销商“进货”
        List<JsonObject> ledger = server.rows("stockDetails");
        // The ledger's last two rows: the head office's movement of type 1 out, leaving 170, then
        // the dealer's movement of type 0 in, reaching 50.
        assertEquals("2|1|30|170", movement(ledger.get(ledger.size() - 2)));
        assertEquals("3|0|30|50", movement(ledger.get(ledger.size() - 1)));
    }

    @Test
    public void allowingChecksOwnStockRefusingNeedsAReason() throws Exception {
        // Head office stock of 10 is less than the 30 asked for, so allowing stops at a shortage
        // popup.
        server.where("supplyGoods", "supplyId", "2").get(0).addProperty("storeNum", 10);
        AgentGoodsStockDetailsActivity activity = open("4");
        pick(activity.findViewById(R.id.tv_stock_result), 0);
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("您有商品“五年陈酿”的库存不足，增加库存后才能申请发货！", popupText());
        click(popup().findViewById(R.id.tv_sure));
        // Confirming the shortage popup opens the add-stock screen instead of sending anything.
        assertEquals(AddStockActivity.class, nextScreen(activity));

        // Row 1 means refuse, which needs a reason before it can be sent.
        pick(activity.findViewById(R.id.tv_stock_result), 1);
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请输入拒绝原因");
        ((EditText) activity.findViewById(R.id.et_refusal_reasons)).setText("本月配额已满");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("成功");
        JsonObject apply = server.find("applies", "id", "4");
        assertEquals("1|本月配额已满", apply.get("status").getAsString() + "|" + apply.get("refuseReason").getAsString());
        // A refusal moves no stock on either side.
        assertEquals(10, stock("2"));
        assertEquals(20, stock("3"));
    }

    @Test
    public void aRefusedSubmitShowsTheReasonAndIsNotSentAgain() throws Exception {
        AgentGoodsStockDetailsActivity activity = open("4");
        // 别处已处理了这张进货单
        server.find("applies", "id", "4").addProperty("status", "2");
        pick(activity.findViewById(R.id.tv_stock_result), 1);
        ((EditText) activity.findViewById(R.id.et_refusal_reasons)).setText("本月配额已满");
        click(activity.findViewById(R.id.tv_submit));
        // The server's reason shows as a toast and the screen stays open.
        waitForToast("该进货单不能处理");
        int shown = ShadowToast.shownToastCount();
        // Waits half a second of wall-clock time; an unchanged toast count shows the submit was
        // not sent again.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(shown, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDeniedOrCancelledCameraGivesNoProof() throws Exception {
        // Mounted external storage lets the camera path run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AgentGoodsStockDetailsActivity activity = open("4");
        pick(activity.findViewById(R.id.tv_stock_result), 0);
        pick(activity.findViewById(R.id.tv_pay_type), 1);
        click(activity.findViewById(R.id.tv_add_pic));
        click(popup().findViewById(R.id.pop_take_photo));
        // the permission dialog asks
        shadowOf(activity).getNextStartedActivity();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The results array has two entries, matched to the requested permissions.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        waitForToast(activity.getString(R.string.image_selector_authorization_failed));
        // After a denial the camera is not started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // allowed, but no photo taken
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // A cancelled camera returns null data and leaves no picture, so submitting asks for the
        // proof.
        shadowOf(activity).receiveResult(nextIntent(activity), Activity.RESULT_CANCELED, null);
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请选择上传支付凭证");
    }

    @Test
    public void aResultPickedWithoutTheDetailsShowsItsFields() throws Exception {
        loginHeadOffice();
        // With the server stopped, loading the details fails with a network toast.
        server.stop();
        AgentGoodsStockDetailsActivity activity = start(AgentGoodsStockDetailsActivity.class,
                new Intent().putExtra("id", "4"));
        waitForToast("网络连接失败，请稍后重试");
        // Even without loaded details, picking refuse still shows the reason field.
        pick(activity.findViewById(R.id.tv_stock_result), 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_refusal_reasons).getVisibility());
    }
}
