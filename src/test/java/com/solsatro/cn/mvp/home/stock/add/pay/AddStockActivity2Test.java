/*
 * Exercises the payment screen of a stock apply. For the head office it covers online payment
 * through Alipay or WeChat. For another account it covers bank transfer details, saving both QR
 * codes and recording an offline payment. Each test reaches the screen from the screen before it,
 * or with a hand-built Intent carrying money and id. It then reads the apply row on the fake
 * server to see which payment state it ended in. SDK results are seen only through toasts,
 * Robolectric's captured log and whether a payment number was stored.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.home.stock.StockTestCase;
import com.solsatro.cn.mvp.home.stock.add.AddStockActivity;
import com.solsatro.cn.mvp.home.stock.add.pay.success.AddStockSuccessActivity;
import com.solsatro.cn.mvp.home.stock.stockrecord.details.StockDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddStockActivity2Test extends StockTestCase {

    @Test
    public void onlinePaymentsLeaveTheApplyUnpaid() throws Exception {
        loginHeadOffice();
        // Apply 3 is an unpaid apply of the head office, so its details show the pay button.
        StockDetailsActivity details = start(StockDetailsActivity.class,
                new Intent().putExtra("id", "3"));
        waitForText(details, "去支付|");
        click(details.findViewById(R.id.tv_to_pay));
        AddStockActivity2 activity = openNext(details);
        // WeChat is the first list row and is preselected, with the 4550.00 total.
        assertTrue(texts(activity).contains("微信支付|支付宝支付|微信支付¥4550.00|"));
        JsonObject apply = server.find("applies", "id", "3");

        // 支付宝：SDK 答复的不是 9000，显示支付失败，进货单仍未付款
        tapItem((AdapterView<?>) activity.findViewById(R.id.list_online), 1);
        // Picking row 1 relabels the amount line with Alipay, so the choice is held before submit.
        assertTrue(texts(activity).contains("支付宝支付¥4550.00|"));
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("支付失败");
        // paymentStatus stays "0" and the screen stays open, so the user can retry.
        assertEquals("0", apply.get("paymentStatus").getAsString());
        assertFalse(activity.isFinishing());
        // 再点一次仍是支付宝：不去向微信下单
        click(activity.findViewById(R.id.tv_submit));
        // A second toast appears and no paymentNo is set on the apply, which shows the retry went
        // to Alipay again rather than ordering through WeChat.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(apply.has("paymentNo"));

        // 微信：服务器给出预支付单，请求交给微信 SDK；没有装微信，SDK 到此为止
        tapItem((AdapterView<?>) activity.findViewById(R.id.list_online), 0);
        click(activity.findViewById(R.id.tv_submit));
        // Robolectric captures log output, and the WeChat SDK's "sendReq failed" line is the sign
        // that the request reached it.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("sendReq failed")));
        // The server stored a prepay number starting with "wx", but the payment itself stays
        // unrecorded and no other screen opens.
        assertTrue(apply.get("paymentNo").getAsString().startsWith("wx"));
        assertEquals("0", apply.get("paymentStatus").getAsString());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineTransferIsRecordedAgainstTheApply() throws Exception {
        // Account 13800000003 belongs to another supply, whose purchase leads to the bank transfer
        // and QR code layout instead of the online list.
        login("13800000003", "123456");
        AddStockActivity add = start(AddStockActivity.class);
        waitForText(add, "十年陈酿|");
        // 20 bottles of the first goods make the 5000.00 that every amount on the pay screen
        // repeats.
        all(add.getWindow().getDecorView(), EditText.class).get(0).setText("20");
        click(add.findViewById(R.id.tv_submit));
        AddStockActivity2 activity = openNext(add);

        waitForText(activity, "银行卡号：|622202000000000002|开户行：|中国工商银行|户名：|总公司|转账金额：|¥5000.00|");
        assertTrue(texts(activity).contains("微信扫描支付|¥5000.00|"));
        assertTrue(texts(activity).contains("支付宝扫描支付|¥5000.00|"));
        // 长按保存两个收款码：各自存成一张图片
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        nth(activity, R.id.iv_image, 0).performLongClick();
        waitForToast("保存图片成功");
        // The second save is awaited by file count, so both codes must end up as two separate
        // images.
        nth(activity, R.id.iv_image, 1).performLongClick();
        waitFor(() -> dcim.list().length == 2);
        // No "已保存该图片" toast appears, so the second code was not handled as a repeat of the first.
        assertFalse(ShadowToast.showedToast("已保存该图片"));
        // Submit opens a popup of payment choices; picking row 2 and confirming stores paymentType
        // "2".
        click(activity.findViewById(R.id.tv_submit));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapItem((AdapterView<?>) pop.getContentView().findViewById(R.id.grid_view), 2);
        click(pop.getContentView().findViewById(R.id.tv_submit));

        Intent success = nextIntent(activity);
        assertEquals(AddStockSuccessActivity.class, shadowOf(success).getIntentClass());
        JsonObject apply = server.find("applies", "id", success.getStringExtra("id"));
        // The apply belongs to supply 3 and is marked paid (paymentStatus 1) by type 2 for
        // 5000.00, after which the pay screen closes.
        assertEquals("3|1|2|5000.00", String.join("|", apply.get("supplyId").getAsString(),
                apply.get("paymentStatus").getAsString(), apply.get("paymentType").getAsString(),
                apply.get("totalAmount").getAsString()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aQrCodeThatCannotBeDownloadedIsNotSaved() throws Exception {
        // Points supply 2's WeChat code at a file the test expects the server not to have, so
        // downloading the first QR code fails.
        server.find("supplies", "id", "2").addProperty("wechatCode", "/upload/missing.png");
        login("13800000003", "123456");
        // Started directly with the money and id extras the purchase screen would pass.
        AddStockActivity2 activity = start(AddStockActivity2.class, new Intent().putExtra("money", "5000.00").putExtra("id", "4"));
        waitForText(activity, "微信扫描支付|");
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        nth(activity, R.id.iv_image, 0).performLongClick();
        waitForToast("保存图片失败");
        // A failed download writes no file into DCIM.
        assertEquals(0, dcim.list().length);
    }
}
