/*
 * One member record; the adapter shows its address, gender ("1" or "2"), headerPic, mobile and
 * nickname.
 */
package com.solsatro.cn.mvp.home.membermanager;

import com.solsatro.cn.base.BaseModel;

class MemberModel extends BaseModel {
    public String address;
    public String collectAmount;
    public String clearStatus;
    public String gender;
    public String headerPic;
    public String id;
    public String mobile;
    public String nickname;


}
