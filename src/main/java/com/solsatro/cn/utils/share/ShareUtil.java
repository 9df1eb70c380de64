/*
 * Shares a web page link, with title, description and picture, to WeChat, QQ or Weibo and reports
 * the outcome. showShare2 opens a popup whose grid offers WeChat chat and WeChat Moments; a tap
 * checks the stored login state and either opens the login screen or dispatches to the matching
 * share routine. WeChat shares download the picture on a worker thread, shrink it to a thumbnail
 * and send the request on the UI thread; without a picture the app icon is used. All state is
 * static and shared between calls: mActivity must be set before any share starts because every
 * result path calls its hideLoading, and mTargetScene picks the WeChat scene that is read later
 * when the request is built. Successful QQ and Weibo shares post a ShareEvent on EventBus.
 */
package com.solsatro.cn.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.mvp.event.ShareEvent;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.BitmapUtil;
import com.solsatro.cn.utils.BitmapUtils;
import com.solsatro.cn.utils.PreferenceUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.wxapi.WXEntryActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareUtil {

    private static final int THUMB_SIZE = 150;

    /**
     * 32*1024 = 32768. It is passed to BitmapUtil.compressBitmap for every WeChat thumbnail.
     */
    private static final int IMAGE_SIZE = 32*1024;
    /**
     * Activity whose loading indicator the callbacks hide; overwritten by each showShare2 or
     * shareToWeichatFriend call, so only the most recent caller is tracked.
     */
    private static BaseActivity mActivity;
    /**
     * WeChat API handle, created on the first WeChat share and reused afterwards.
     */
    private static IWXAPI mIWXApi;
    /**
     * QQ SDK instance, created on the first QQ tap in showShare2; shareToQQ relies on it being
     * non-null.
     */
    private static Tencent mTencent;
    /**
     * Weibo handler from the latest shareToWeibo call; shareToWeiboListener consumes it and sets
     * it back to null.
     */
    private static WbShareHandler mShareHandler;

    /**
     * WeChat scene (chat or Moments) chosen just before shareToWeichat and read later on the UI
     * thread by share().
     */
    private static int mTargetScene;

    private static int mShareType = 5;

    /**
     * Receives QQ share outcomes, both from mTencent.shareToQQ and from results forwarded through
     * shareToQQListener. Every path hides mActivity's loading indicator; only completion posts a
     * ShareEvent with isShare set, and errors show a failure toast.
     */
    static IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            mActivity.hideLoading();
        }
        @Override
        public void onComplete(Object o) {
            mActivity.hideLoading();
            ShareEvent event = new ShareEvent();
            event.isShare = true;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onError(UiError uiError) {
            mActivity.hideLoading();
            AvToast.makeText(ContextApplication.mContext, "分享失败");
        }
    };

    /**
     * Builds and shows the share popup. With isShareWithUid and a non-null user model, the member
     * id is appended as a query: url "page" and memberId 42 give "page?uid=42". Otherwise the url
     * is used as given.
     */
    public static void showShare2(final BaseActivity context, final String url, final String title,
                                  final String desc, final String picPath, boolean isShareWithUid) {

        String shareWithUid = isShareWithUid && ContextApplication.mUserInfoModel != null
                ? "?uid=" + ContextApplication.mUserInfoModel.info.memberId : "";
        final String shareUrl = url + shareWithUid;

        mActivity = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_share, null);
        final PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        GridView gridView = view.findViewById(R.id.grid_share);
        // The grid lists two entries, WeChat chat (type 5) and WeChat Moments (type 6); the item's
        // type, not its position, selects the branch in the click handler.
        final List<ShareBean> list = new ArrayList<>();

        ShareBean share1 = new ShareBean();
        share1.title = "微信好友";
        share1.icon = R.drawable.share_weichat;
        share1.type = 5;
        list.add(share1);

        ShareBean share2 = new ShareBean();
        share2.title = "分享朋友圈";
        share2.icon = R.drawable.share_weichat_friend;
        share2.type = 6;
        list.add(share2);

        ShareAdapter shareAdapter = new ShareAdapter(context, list);
        gridView.setAdapter(shareAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // Every branch first requires the AUTO_LOGIN preference to be true and
                // Constants.TOKEN to be non-empty; otherwise LoginActivity starts and the popup
                // stays open. When logged in, the popup closes and loading is shown before
                // sharing; the share routine or its result callback hides it again.
                switch (list.get(position).type) {
                    case 5: // 微信好友
                        if (PreferenceUtil.getInstance(context).getBoolean(Constants.AUTO_LOGIN, false)
                                && !"".equals(Constants.TOKEN)) {
                            window.dismiss();
                            context.showLoading();
                            // The scene must be set before shareToWeichat, because share() reads
                            // mTargetScene when it builds the request.
                            mTargetScene = SendMessageToWX.Req.WXSceneSession;
                            shareToWeichat(context, shareUrl, title, desc, picPath);
                        } else {
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                    case 6: // 朋友圈
                        if (PreferenceUtil.getInstance(context).getBoolean(Constants.AUTO_LOGIN, false)
                                && !"".equals(Constants.TOKEN)) {
                            window.dismiss();
                            context.showLoading();
                            mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                            shareToWeichat(context, shareUrl, title, desc, picPath);
                        } else {
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                        break;

                    case 7: // QQ
                        if (PreferenceUtil.getInstance(context).getBoolean(Constants.AUTO_LOGIN, false)
                                && !"".equals(Constants.TOKEN)) {
                            window.dismiss();
                            context.showLoading();
                            // Creates the QQ SDK instance once; later taps reuse it.
                            if (mTencent == null) {
                                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                                shareToQQ(context, shareUrl, title, desc, picPath);
                            } else {
                                shareToQQ(context, shareUrl, title, desc, picPath);
                            }
                        } else {
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                        break;

                    case 8: // 微博
                        if (PreferenceUtil.getInstance(context).getBoolean(Constants.AUTO_LOGIN, false)
                                && !"".equals(Constants.TOKEN)) {
                            window.dismiss();
                            context.showLoading();
                            // shareToWeibo takes title before url, unlike the other share
                            // routines.
                            shareToWeibo(context, title, shareUrl, picPath);
                        } else {
                            intent.setClass(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        });
        // Both cancel targets only dismiss the popup.
        TextView tvPopCancel = view.findViewById(R.id.pop_cancel);
        tvPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.view_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Shares straight to a WeChat chat with no popup and no login check. It builds the
     * uid-suffixed url like showShare2 and sets mActivity, which shareToWeichat needs for
     * hideLoading; it does not show loading itself.
     */
    public static void shareToWeichatFriend(BaseActivity activity,
        final String url, final String title, final String desc, final String picPath, boolean isShareWithUid) {
        String shareWithUid = isShareWithUid && ContextApplication.mUserInfoModel != null
                ? "?uid=" + ContextApplication.mUserInfoModel.info.memberId : "";
        final String shareUrl = url + shareWithUid;
        mActivity = activity;
        mTargetScene = SendMessageToWX.Req.WXSceneSession;
        shareToWeichat(activity, shareUrl, title, desc, picPath);
    }

    /**
     * Requires mActivity to be set and mTargetScene chosen. If WeChat is not installed it toasts
     * and hides loading without sending. A non-empty picPath is downloaded by getImage on a worker
     * thread; otherwise the app icon is compressed here on the caller's thread and shared.
     */
    private static void shareToWeichat(final Activity activity, final String url, final String title,
                                       final String desc, final String picPath) {
        if (mIWXApi == null) {
            mIWXApi = WXAPIFactory.createWXAPI(activity, Constants.APP_ID_WX);
        }
        if (!mIWXApi.isWXAppInstalled()) {
            AvToast.makeText(activity, "您还未安装微信客户端");
            mActivity.hideLoading();
            return;
        }
        WXEntryActivity.mType = 2;

        if (picPath != null && !TextUtils.isEmpty(picPath)) {
            getImage(activity, url, title, desc, picPath, new HttpCallBackListener() {
                @Override
                public void onFinish(Bitmap bitmap) {
                    //回调完成获得bitmap
                    Bitmap thumb = BitmapUtil.compressBitmap(bitmap, IMAGE_SIZE);
                    // Runs on getImage's worker thread; share() moves the send onto the UI thread.
                    share(activity, url, title, desc, thumb);
                }
                @Override
                public void onError(Exception e) {
                    // getImage itself falls back to sharing with the app icon on I/O failure, a
                    // path that is no URL or data that is no image, so nothing more is done here.
                    e.printStackTrace();
                }
            });
        } else {
            //若服务器没有图片，则使用本地图片
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon);
            Bitmap thumb = BitmapUtil.compressBitmap(bitmap, IMAGE_SIZE);
            share(activity, url, title, desc, thumb);
        }
    }

    /**
     * Builds a WeChat web-page message and sends it on the UI thread, then hides loading. desc
     * must be non-null. A description over 1024 characters is cut to its first 1000 plus "...":
     * 1500 characters become 1003, while exactly 1024 are kept.
     */
    private static void share(final Activity activity, final String url, final String title,
                              final String desc, final Bitmap thumb) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = title;
                msg.description = desc.length() > 1024 ? desc.substring(0, 1000) + "..." : desc;
                msg.setThumbImage(thumb);//压缩bitmap
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is "webpage" followed by the current millisecond count, so
                // requests sent in different milliseconds get distinct ids.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                mIWXApi.sendReq(req);
                mActivity.hideLoading();
            }
        });
    }

    /**
     * 下载网络图片并生成缩略图，失败时使用本地图标分享
     */
    public static void getImage(final Activity context, final String url, final String title, final String desc, final String path, final HttpCallBackListener listener) {
        // Runs the download on a new thread. On success the listener's onFinish gets an 80x80
        // thumbnail and the caller shares it. Any IOException, including a malformed path or
        // undecodable data, calls onError and then shares the app icon here, so the listener must
        // not share again in onError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Bitmap thumBitmap = null;
                URL myurl = null;

                try {
                    myurl = new URL(path);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                try {
                    // A path that is no URL fails like a download: the app icon is shared.
                    if (myurl == null) {
                        throw new MalformedURLException(path);
                    }
                    // Connection and read failures surface as IOExceptions and take the fallback
                    // below.
                    HttpURLConnection conn = (HttpURLConnection) myurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream yields null for data it cannot decode. That fails like a
                    // download (below): onError runs and the app icon is shared.
                    bitmap = BitmapFactory.decodeStream(is);
                    if (bitmap != null) {
                        thumBitmap = createBitmapThumbnail(bitmap, false);
                        if (listener != null) {
                            listener.onFinish(thumBitmap);
                        }
                    }
                    is.close();
                    if (bitmap == null) {
                        throw new IOException("not an image: " + path);
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
                    Bitmap thumb = BitmapUtil.compressBitmap(bitmap, IMAGE_SIZE);
                    share(context, url, title, desc, thumb);
                    e.printStackTrace();
                } finally {
                    // Recycling here means the listener must be done with thumBitmap before
                    // onFinish returns; the source bitmap survives until now because
                    // createBitmapThumbnail is called with recycle false.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    if (thumBitmap != null) {
                        thumBitmap.recycle();
                    }
                }

            }
        }).start();
    }

    /**
     * Returns type plus the current millisecond count, or just the count when type is null.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Scales to exactly 80x80 with filtering, without keeping the aspect ratio: a 400x200 bitmap
     * gets scales 0.2 and 0.4, and both yield 80. The source is recycled only when recycle is
     * true.
     */
    private static Bitmap createBitmapThumbnail(Bitmap bitMap, boolean recycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();

        int newWidth = 80;
        int newHeight = 80;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height,
                matrix, true);
        if (recycle) {
            bitMap.recycle();
        }
        return newBitMap;
    }

    /**
     * Result of getImage, delivered on its worker thread: onFinish with the thumbnail, or onError
     * with the IOException before the fallback share.
     */
    public interface HttpCallBackListener {
        void onFinish(Bitmap bitmap);

        void onError(Exception e);
    }

    public interface OnGetVolunteerInfoListener {
        void getVolunteerInfo(View view);
    }


    /**
     * Description: 分享到QQ接口
     */
    private static void shareToQQ(final Activity context, final String url, final String title,
                                  final String desc, final String picPath) {

        // mTencent must already exist; showShare2 creates it. A non-empty picPath is passed as a
        // remote imageUrl; otherwise the app icon is written out by BitmapUtils.saveBitmap and its
        // path is passed as imageLocalUrl. The outcome reaches qqShareListener.
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", url);
        params.putString("summary", desc);

        if (picPath != null && !TextUtils.isEmpty(picPath)) {
            params.putString("imageUrl", picPath);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.app_icon);
            String savePath = BitmapUtils.saveBitmap(context, bitmap);
            params.putString("imageLocalUrl", savePath);
        }
        mTencent.shareToQQ(context, params, qqShareListener);
    }

    /**
     * Hands activity result arguments to the QQ SDK together with qqShareListener, so a share that
     * finishes in another activity still hides loading and posts its event.
     */
    public static void shareToQQListener(int requestCode,int resultCode,Intent data){
        Tencent.onActivityResultData(requestCode,resultCode,data,qqShareListener);
    }


    /**
     * All SDK setup and sharing run on a new thread. The Weibo SDK is installed with the app key,
     * redirect and scopes, then a fresh handler is registered and stored in mShareHandler, and a
     * message with text and image is shared. The picture is also loaded on this thread, through
     * getImageObj.
     */
    private static void shareToWeibo(Activity context, String title, String url, String picPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://redirect.example",
                        "email,direct_messages_read," +
                                "direct_messages_write," +
                                "friendships_groups_read," +
                                "friendships_groups_write," +
                                "statuses_to_me_read," +
                                "follow_app_official_microblog," + "invitation_write"));
                mShareHandler = new WbShareHandler(context);
                mShareHandler.registerApp();
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.textObject = getTextObj(title, url);
                weiboMessage.imageObject = getImageObj(context, picPath);
                mShareHandler.shareMessage(weiboMessage, false);
            }
        }).start();
    }

    /**
     * text joins title and url with no separator: title "News" and url "page" give "Newspage".
     */
    private static TextObject getTextObj(String title, String url) {
        TextObject textObject = new TextObject();
        textObject.text = title + url;
        textObject.title = title;
        textObject.actionUrl = url;
        return textObject;
    }

    /**
     * Uses Util.getbitmap for a non-empty picPath, else decodes the app icon.
     */
    private static ImageObject getImageObj(Context context, String picPath) {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = null;
        if (picPath != null && !TextUtils.isEmpty(picPath)) {
            bitmap = Util.getbitmap(picPath);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon);
        }
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * Delivers the Weibo result once to a new MyWbShareCallback, then clears mShareHandler, so
     * later calls do nothing until shareToWeibo runs again; with no pending share the call is
     * ignored.
     */
    public static void shareToWeiboListener(int requestCode,int resultCode,Intent data){
        if (mShareHandler != null) {
            mShareHandler.doResultIntent(data, new MyWbShareCallback());
            mShareHandler = null;
        }
    }

    /**
     * Mirrors qqShareListener: every outcome hides mActivity's loading, success posts a ShareEvent
     * with isShare set, and failure shows a toast.
     */
    private static class MyWbShareCallback implements WbShareCallback {
        @Override
        public void onWbShareSuccess() {
            mActivity.hideLoading();
            ShareEvent event = new ShareEvent();
            event.isShare = true;
            EventBus.getDefault().post(event);
        }
        @Override
        public void onWbShareCancel() {
            mActivity.hideLoading();
        }
        @Override
        public void onWbShareFail() {
            mActivity.hideLoading();
            AvToast.makeText(ContextApplication.mContext, "分享失败");
        }
    }

}
