/*
 * Single picture upload result: BaseModel plus a position and a data string.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo.edit;

import com.solsatro.cn.base.BaseModel;

public class UploadPictureDataModel extends BaseModel {

    public int position;
    public String data;
}
