/*
 * Callbacks the edit-info presenter invokes with each request's result; failures arrive through
 * showError from BaseView.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo.edit;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.personalcenter.personalinfo.PersonInfoDataModel;

interface EditInfoView extends BaseView {

    void getPersonalInfo(PersonInfoDataModel personInfoModel);

    void savePersonalInfo(BaseModel baseModel);

    void uploadWeChatPicture(UploadPictureDataModel model);
    void uploadAliPayPicture(UploadPictureDataModel model);

}
