/*
 * Sends the feedback screen's network requests through apiServer and forwards each result to
 * FeedBackView. Successes go to addFeedback or uploadFeedBackPicture, and failures of either
 * request go to showError with only the message, so the view cannot tell which request failed.
 */
package com.solsatro.cn.mvp.personalcenter.feedback;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseObserver;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {
    public FeedBackPresenter(FeedBackView feedBackView) {
        super(feedBackView);
    }

    public void addFeedback(String token, String feedback) {
        // The JSON text from the activity is sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),feedback);
        addDisposable(apiServer.addFeedback(token, body), new BaseObserver(baseView, 0) {
            @Override
            public void onSuccess(Object o) {
                // An unchecked cast: a result of any other type throws ClassCastException.
                BaseModel model = (BaseModel) o;
                baseView.addFeedback(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Called once per picture. Every outcome calls the view exactly once, which the activity
     * relies on to count uploads.
     */
    public void uploadFeedBackPicture(String userId, RequestBody type, MultipartBody.Part body) {
        addDisposable(apiServer.uploadSinglePic(userId, type, body),new BaseObserver(baseView, 0){
            @Override
            public void onSuccess(Object o) {
                UploadPictureDataModel model = (UploadPictureDataModel) o;
                baseView.uploadFeedBackPicture(model);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
