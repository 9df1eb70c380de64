/*
 * Robolectric tests for the feedback form: adding pictures to its grid from the gallery and the
 * camera, and submitting text, phone and pictures to the test server. They also cover a refused
 * permission, a cancelled camera, a stopped server and a rejected token. Robolectric starts no
 * real picker or camera. So a picture is added by tapping the grid's last tile, choosing from the
 * popup and feeding a result back with receiveResult. cameraApp and grantCamera must run before a
 * photo choice can yield the capture intent. Submits are checked on screen (button state, next
 * screen, toasts) and in the server's feedbacks rows.
 */
package com.solsatro.cn.mvp.personalcenter.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.personalcenter.feedback.record.FeedBackListActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.choose;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.picture;
import static com.solsatro.cn.mvp.personalcenter.PersonalCenterFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackActivityTest extends AppTestCase {

    private FeedBackActivity open() throws Exception {
        // The login and AUTO_LOGIN are both set before the activity is built, so it is created
        // with a session in place.
        loginHeadOffice();
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveBoolean(Constants.AUTO_LOGIN, true);
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /** Taps the grid's "+" tile (the last one) and a choice of its popup. */
    private static Intent addPicture(Activity activity, int choice) {
        GridView grid = activity.findViewById(R.id.grid_view);
        // The item view is passed as null because only the position matters. The last position is
        // the add tile.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        return choose(activity, choice);
    }

    /** A camera app on the device and mounted storage; the permissions are still to be granted. */
    private static void cameraApp() {
        // Mounted storage and a resolvable ACTION_IMAGE_CAPTURE handler are both set up, so the
        // take-photo choice has a camera to start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private static void grantCamera() {
        // Grants the same two permissions that the denied test reports as refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks one picture from the gallery. */
    private static void pickFromGallery(Activity activity) throws Exception {
        Intent selector = addPicture(activity, R.id.pop_local_img);
        // Returns one file Uri as the result's data, the single-pick form. The five-picture test
        // uses the ClipData form instead.
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
    }

    /** The newest feedback on the server. */
    private JsonObject lastFeedback() {
        // Assumes supplier 2 has at least one feedback; an empty list throws
        // IndexOutOfBoundsException.
        List<JsonObject> rows = server.where("feedbacks", "supplyId", "2");
        return rows.get(rows.size() - 1);
    }

    @Test
    public void feedbackWithFivePicturesIsUploadedAndOpensTheRecords() throws Exception {
        FeedBackActivity activity = open();
        // The phone field starts filled with the logged-in account's number.
        assertEquals(HEAD_OFFICE, text(activity.findViewById(R.id.et_phone)));

        // 图片选择器选四张
        Intent selector = addPicture(activity, R.id.pop_local_img);
        // newRawUri holds the first picture and the loop adds three more, four in all.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture()));
        for (int i = 0; i < 3; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(picture())));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, picked);

        // 拍一张：第五张，"+" 消失
        grantCamera();
        cameraApp();
        Intent capture = addPicture(activity, R.id.pop_take_photo);
        // The app supplies the file the camera should write. The test copies the picture to that
        // path itself and returns null data, so the photo must be read from the path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture().toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        GridView grid = activity.findViewById(R.id.grid_view);
        // Four gallery pictures plus one photo make five tiles. With the add tile still shown the
        // count would be six.
        assertEquals(5, grid.getAdapter().getCount());
        // The photo sits at position 0, so a new picture goes before the earlier ones.
        assertEquals(output.getPath(), grid.getAdapter().getItem(0));
        // Tapping the fifth picture opens the viewer with all five paths and index 4.
        grid.performItemClick(null, 4, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(5, ((List<?>) viewer.getSerializableExtra("pics")).size());
        assertEquals(4, viewer.getIntExtra("position", 0));

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("希望支持批量改价");
        click(activity.findViewById(R.id.bt_commit));
        // 上传和提交途中不能再提交一次
        assertFalse(activity.findViewById(R.id.bt_commit).isEnabled());
        assertEquals(FeedBackListActivity.class, nextScreen(activity));
        waitForToast("操作成功");
        JsonObject row = lastFeedback();
        assertEquals("希望支持批量改价", row.get("content").getAsString());
        assertEquals(HEAD_OFFICE, row.get("mobile").getAsString());
        // The new row is stored with status "0" and all five uploaded pictures.
        assertEquals("0", row.get("status").getAsString());
        assertEquals(5, row.getAsJsonArray("pics").size());
    }

    @Test
    public void failedUploadStillEndsTheSubmitSoItCanBeSentAgain() throws Exception {
        FeedBackActivity activity = open();
        pickFromGallery(activity);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("物流信息更新不及时");
        // Stopping the server makes every request after this point fail.
        server.stop();
        click(activity.findViewById(R.id.bt_commit));
        // 图片上传失败后照样提交意见（没有网络，也失败），表单又可以提交
        waitFor(() -> activity.findViewById(R.id.bt_commit).isEnabled());
    }

    @Test
    public void refusedFeedbackIsSentAgainWithItsPictureOnce() throws Exception {
        FeedBackActivity activity = open();
        // The real token is kept so it can be restored after the rejected attempt.
        String token = Constants.TOKEN;
        pickFromGallery(activity);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("发货慢");
        Constants.TOKEN = "expired";
        click(activity.findViewById(R.id.bt_commit));
        waitForToast("登录已失效，请重新登录");
        // The button is enabled again after the rejection, so the same form can be sent a second
        // time.
        assertTrue(activity.findViewById(R.id.bt_commit).isEnabled());

        // 重新登录后再提交
        Constants.TOKEN = token;
        click(activity.findViewById(R.id.bt_commit));
        assertEquals(FeedBackListActivity.class, nextScreen(activity));
        assertEquals("发货慢", lastFeedback().get("content").getAsString());
        // The stored row has one picture, not two, so the first attempt's upload is not counted
        // twice.
        assertEquals(1, lastFeedback().getAsJsonArray("pics").size());
    }

    @Test
    public void deniedPermissionOrCancelledCameraAddsNoPicture() throws Exception {
        FeedBackActivity activity = open();
        cameraApp();
        // Without granted permissions, the take-photo choice starts a permission request instead
        // of the camera.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, addPicture(activity, R.id.pop_take_photo).getAction());
        // Both permissions are reported back as denied with this request code, and no camera is
        // started.
        activity.onRequestPermissionsResult(162, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());

        grantCamera();
        // The popup is still the latest one, so it is tapped again without reopening. With
        // permissions granted, the choice now yields the capture intent.
        Intent capture = choose(activity, R.id.pop_take_photo);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // Only the add tile remains, so neither the denial nor the cancel added a picture.
        assertEquals(1, ((GridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
    }

    @Test
    public void feedbackNeedsTextAndAValidPhone() throws Exception {
        FeedBackActivity activity = open();
        // The row count is taken before submitting, to prove that neither refused submit stores
        // anything.
        int before = server.rows("feedbacks").size();
        click(activity.findViewById(R.id.bt_commit));
        // Empty content is refused before the phone is checked.
        waitForToast("请输入建议内容");
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("发货慢");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit phone fails the phone check.
        click(activity.findViewById(R.id.bt_commit));
        waitForToast("手机号不正确，请输入正确的手机号");
        // Lets pending work run, so a late request or screen start would show up in the asserts
        // below.
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(before, server.rows("feedbacks").size());
    }
}
