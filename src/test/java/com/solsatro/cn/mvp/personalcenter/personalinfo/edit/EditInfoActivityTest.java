/*
 * Robolectric tests for the profile edit form. Field checks run one at a time in screen order, and
 * the area and bank pickers fill their fields. Payment-code pictures can be deleted or replaced
 * from the gallery or the camera, and a save writes the head office's supplies row on the test
 * server. Gallery results resolve through a media ContentProvider registered in the test, and the
 * camera writes to the output Uri the form hands out. Each test that saves fills the wechat number
 * so validation passes. A refused save must leave the form open and must not retry by itself.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo.edit;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.pub.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.choose;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.openTab;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.picture;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class EditInfoActivityTest extends AppTestCase {

    /** Opens the form from the personal tab's edit entry once the area data is in. */
    private EditInfoActivity openFromTab() {
        View tab = openTab();
        // Waits for the two provinces the area list holds once loaded, before the edit entry is
        // tapped.
        waitFor(() -> ContextApplication.mProvinceList.size() == 2);
        click(tab.findViewById(R.id.ll_edit));
        assertEquals(EditInfoActivity.class, nextScreen((Activity) tab.getContext()));
        // The tap only records the intent, so the form is built separately by open.
        return open();
    }

    /** The form with the profile it loads itself (the seed's accounts have no WeChat number yet). */
    private static EditInfoActivity open() {
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // A non-empty name means the profile has been loaded into the form.
        waitFor(() -> !text(activity.findViewById(R.id.et_name)).isEmpty());
        return activity;
    }

    /** Checks the head office's row on the server: pairs of field and value. */
    private void assertRow(String... fieldsAndValues) {
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            // Always reads row id 2. A missing field throws NullPointerException instead of
            // failing the assert.
            assertEquals(fieldsAndValues[i + 1], server.find("supplies", "id", "2").get(fieldsAndValues[i]).getAsString());
        }
    }

    private static void set(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Opens the picker and turns its wheels to these indices. */
    private static void pick(Activity activity, int opener, int... values) {
        // Once the picker is open, the wheel indices are handed to the superclass's pick.
        click(activity.findViewById(opener));
        pick(values);
    }

    @Test
    public void formChecksTheFieldsInScreenOrder() throws Exception {
        login("13800000003", "123456");
        EditInfoActivity activity = open();
        // Each step holds a view id, the value to set, and the toast expected on submit. A null
        // toast means the value is set without submitting.
        Object[][] steps = {{R.id.et_name, "", "请填写供货商名称"}, {R.id.et_name, "天河特约", null},
                {R.id.et_address, "", "请填写详细地址"}, {R.id.et_address, "体育西路3号", null},
                {R.id.et_contacts, "", "请填写联系人"}, {R.id.et_contacts, "林先生", "请填写微信号"},
                {R.id.et_wechat_num, "thtyj", "请填写银行卡号"}, {R.id.et_bank_num, "6222000011112222", "请选择开户银行"}};
        // Filling the fields in turn makes the next empty one the reason shown. This pins the
        // check order: name, address, contacts, wechat number, bank card, then bank.
        for (Object[] step : steps) {
            set(activity, (Integer) step[0], (String) step[1]);
            if (step[2] != null) {
                click(activity.findViewById(R.id.tv_submit));
                waitForToast((String) step[2]);
            }
        }
        // "其它银行" 要填银行名称
        pick(activity, R.id.ll_bank, 0, 14, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bank_name).getVisibility());
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请填写银行名称");
        set(activity, R.id.et_bank_name, "广州农商银行");
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("请填写开户名称");
        // Row 3 still has an empty bankName, so none of the submits saved.
        assertEquals("", server.find("supplies", "id", "3").get("bankName").getAsString());
    }

    @Test
    public void editSavesTheProfileAndKeepsUntouchedPaymentCodes() throws Exception {
        loginHeadOffice();
        EditInfoActivity activity = openFromTab();
        // Indices 1, 0, 1 pick the second province, its first city and that city's second
        // district.
        pick(activity, R.id.tv_area, 1, 0, 1);
        assertEquals("浙江省 杭州市 上城区", text(activity.findViewById(R.id.tv_area)));
        pick(activity, R.id.ll_bank, 0, 14, 0);
        set(activity, R.id.et_bank_name, "杭州银行");
        set(activity, R.id.et_wechat_num, "zgs2026");
        set(activity, R.id.et_land_line, "0571-88886666");
        click(activity.findViewById(R.id.tv_submit));
        waitFor(activity::isFinishing);
        // A successful save finishes the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Names and codes of all three area levels are saved. Both payment codes keep their seed
        // paths because they were never touched.
        assertRow("province", "浙江省", "provinceCode", "330000", "city", "杭州市", "cityCode", "330100",
                "region", "上城区", "regionCode", "330102", "bankName", "杭州银行", "weChatNo", "zgs2026",
                "telephone", "0571-88886666", "wechatCode", "/upload/wechat_qr.png", "alipayCode", "/upload/alipay_qr.png");
    }

    @Test
    public void paymentCodesAreReplacedFromGalleryAndCameraAndDeleted() throws Exception {
        loginHeadOffice();
        // Storage, camera and write permissions are granted up front, so neither choice stops at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = picture();
        // 相册：一条带 DATA 列的媒体记录
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{picture.getAbsolutePath()});
                return cursor;
            }

            // Stub methods that ContentProvider requires; the test only queries.
            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        EditInfoActivity activity = open();
        set(activity, R.id.et_wechat_num, "zgs2026");

        // 微信收款码：删掉旧的，从相册（手机存储里的图片）选新的，选了两次
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(R.id.iv_delete_wechat));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_add_wechat_pic).getVisibility());
            click(activity.findViewById(R.id.tv_add_wechat_pic));
            Intent gallery = choose(activity, R.id.pop_local_img);
            assertEquals(Intent.ACTION_PICK, gallery.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
            // A content Uri under media, answered by the provider registered above.
            shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            waitFor(() -> activity.findViewById(R.id.iv_wechat).getVisibility() == View.VISIBLE);
        }

        // 支付宝收款码：删掉旧的，拍照
        click(activity.findViewById(R.id.iv_delete_alipay));
        click(activity.findViewById(R.id.tv_add_alipay_pic));
        Intent camera = choose(activity, R.id.pop_take_photo);
        // The camera output is a content Uri here, so the picture is written through the content
        // resolver and the result carries no data.
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(picture.toPath()));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> activity.findViewById(R.id.iv_alipay).getVisibility() == View.VISIBLE);

        click(activity.findViewById(R.id.tv_submit));
        waitFor(activity::isFinishing);
        String wechat = server.find("supplies", "id", "2").get("wechatCode").getAsString();
        String alipay = server.find("supplies", "id", "2").get("alipayCode").getAsString();
        // New paths on both fields show that both pictures were uploaded and saved.
        assertNotEquals("/upload/wechat_qr.png", wechat);
        assertNotEquals("/upload/alipay_qr.png", alipay);

        // 只删除：保存空的收款码
        EditInfoActivity again = open();
        set(again, R.id.et_wechat_num, "zgs2026");
        // Only the alipay code is deleted; the wechat code keeps the path uploaded above.
        click(again.findViewById(R.id.iv_delete_alipay));
        click(again.findViewById(R.id.tv_submit));
        waitFor(again::isFinishing);
        // Deleting without adding saves an empty string, not the old path.
        assertRow("alipayCode", "", "wechatCode", wechat);
    }

    @Test
    public void deniedPermissionOrCancelledCameraLeavesNoPicture() throws Exception {
        loginHeadOffice();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditInfoActivity activity = open();
        set(activity, R.id.et_wechat_num, "zgs2026");
        click(activity.findViewById(R.id.iv_delete_alipay));
        click(activity.findViewById(R.id.tv_add_alipay_pic));
        // Without camera permission, the choice starts a permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, choose(activity, R.id.pop_take_photo).getAction());
        // Denying both permissions shows the authorization-failed toast and starts no camera.
        activity.onRequestPermissionsResult(162, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast(activity.getString(R.string.image_selector_authorization_failed));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 允许后打开相机，没拍就返回：没有图片要上传
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cancelling the camera leaves the deleted slot empty.
        shadowOf(activity).receiveResult(choose(activity, R.id.pop_take_photo), Activity.RESULT_CANCELED, null);
        click(activity.findViewById(R.id.tv_submit));
        waitFor(activity::isFinishing);
        // The deleted alipay code saves as empty, and the untouched wechat code keeps its seed
        // path.
        assertRow("alipayCode", "", "wechatCode", "/upload/wechat_qr.png");
    }

    @Test
    public void refusedSaveShowsTheReasonOnceAndStays() throws Exception {
        loginHeadOffice();
        EditInfoActivity activity = open();
        set(activity, R.id.et_wechat_num, "zgs2026");
        // A rejected token makes the save fail with the expired-login toast.
        Constants.TOKEN = "expired";
        click(activity.findViewById(R.id.tv_submit));
        waitForToast("登录已失效，请重新登录");
        // Clears the recorded toasts, so a repeat during the settle period would be detected.
        ShadowToast.reset();
        settle(10);
        // 不再重复保存
        assertFalse(ShadowToast.showedToast("登录已失效，请重新登录"));
        // The form stays open after the refusal.
        assertFalse(activity.isFinishing());
    }
}
