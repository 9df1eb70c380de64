/*
 * Callbacks for the order-details presenter: loaded details, the uploaded picture result and the
 * send-goods response; errors arrive through BaseView's showError.
 */
package com.solsatro.cn.mvp.home.ordermanager.details;

import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.base.BaseView;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;

interface OrderDetailsView extends BaseView {

    void getOrderDetails(OrderDetailsDataModel model);
    void uploadPicture(UploadPictureDataModel model);
    void sendGoods(BaseModel model);

}
