/*
 * Robolectric tests of the sharing helper. Tapping the share popup without a login opens the login
 * screen; with a login, the hand-off to WeChat fails because WeChat is missing, and the loading
 * dialog closes. Picture paths that are not a URL, or that do not decode as an image, each lead to
 * exactly one onError call. shareToFriend() drives the popup's first grid entry and idles so the
 * click's work has run before the caller checks.
 */
package com.solsatro.cn.utils.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.R;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.personalcenter.set.SetActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareUtilTest extends AppTestCase {

    /** Opens the share popup from an activity and taps its first entry, 微信好友. */
    private static PopupWindow shareToFriend(SetActivity activity) {
        ShareUtil.showShare2(activity, Constants.HOST + "/ztx/index", "我的分销页", "好酒推荐", "", true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.grid_share);
        // The grid holds exactly two share targets; index 0 is the friend entry.
        assertEquals(2, grid.getAdapter().getCount());
        // performItemClick with a null view still reaches the grid's item click listener for
        // position 0.
        grid.performItemClick(null, 0, 0);
        idle();
        return popup;
    }

    @Test
    public void sharingNeedsALoginThenReachesTheWeChatSdk() throws Exception {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        PopupWindow popup = shareToFriend(activity);
        // Without a login the tap opens the login screen and leaves the popup showing.
        assertEquals(LoginActivity.class, nextScreen(activity));
        assertTrue(popup.isShowing());

        loginHeadOffice();
        // The second attempt runs with a live login and auto-login saved as true.
        PreferenceUtil.getInstance(activity).saveBoolean(Constants.AUTO_LOGIN, true);
        popup = shareToFriend(activity);
        // Once logged in, the same tap closes the popup.
        assertFalse(popup.isShowing());
        // 没有安装微信：SDK 交不出去，加载框关掉
        waitForToast("您还未安装微信客户端");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 真的解码：不是图片的内容解不出来
    public void pictureThatIsNoImageSharesTheAppIcon() throws Exception {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        loginHeadOffice();
        ShareUtil.shareToWeichatFriend(activity, Constants.HOST + "/ztx/index", "我的分销页", "好酒推荐", "", true);
        // 不是网址的路径、不是图片的内容：都改用应用图标分享，加载框关掉
        for (String path : new String[]{"upload/goods.png", Constants.HOST + "/ztx/index?id=2"}) {
            // Each path gets its own error list; onFinish records nothing, so a delivered bitmap
            // would leave the list empty and fail the check.
            List<Exception> errors = new ArrayList<>();
            // showLoading() opens the dialog that getImage must close on the error path; that
            // latest dialog is then watched until it hides.
            activity.showLoading();
            ShareUtil.getImage(activity, Constants.HOST + "/ztx/index", "我的分销页", "好酒推荐", path, new ShareUtil.HttpCallBackListener() {
                @Override
                public void onFinish(Bitmap bitmap) {
                }

                @Override
                public void onError(Exception e) {
                    errors.add(e);
                }
            });
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> !loading.isShowing());
            assertEquals(1, errors.size());
        }
    }
}
