package com.solsatro.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsatro.cn.mvp.event.ShareEvent;
import com.solsatro.cn.pub.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 2：分享
     */
    public static int mType;
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID_WX);
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (mType == 2 && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ShareEvent event = new ShareEvent();
            event.isShare = true;
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
