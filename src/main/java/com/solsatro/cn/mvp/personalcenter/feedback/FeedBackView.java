/*
 * Callbacks FeedBackPresenter uses: one for the posted feedback and one for each uploaded picture,
 * alongside BaseView's error path.
 */
package com.solsatro.cn.mvp.personalcenter.feedback;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;

public interface FeedBackView  extends BaseView{
    void addFeedback(BaseModel model);

    void uploadFeedBackPicture(UploadPictureDataModel model);
}
