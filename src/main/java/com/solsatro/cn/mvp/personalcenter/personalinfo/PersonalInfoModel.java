/*
 * Supplier profile received from the server and passed between screens as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same nineteen strings in the same order. Adding,
 * removing or reordering a field must change both in step, or every later field reads the wrong
 * value.
 */
package com.solsatro.cn.mvp.personalcenter.personalinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsatro.cn.base.BaseModel;

public class PersonalInfoModel extends BaseModel implements Parcelable {
    public String id;
    public String type;
    public String supplyName; //供应商名称
    public String contactMen;     //联系人
    public String telephone;     //固定电话
    public String mobile;   //手机号码
    public String weChatNo;   //微信号码
    public String province;   //省
    public String provinceCode;   //省编码
    public String city;     //市
    public String cityCode;
    public String region;   //地区
    public String regionCode;
    public String address;   //地址
    public String cardNo;   //卡号
    public String cardName;   //开户名
    public String bankName;   //银行名称
    public String wechatCode;   //微信图片
    public String alipayCode;   //支付宝图片

    /**
     * Reads fields in exactly the order writeToParcel writes them. readString returns null for a
     * field that was written as null.
     */
    protected PersonalInfoModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        supplyName = in.readString();
        contactMen = in.readString();
        telephone = in.readString();
        mobile = in.readString();
        weChatNo = in.readString();
        province = in.readString();
        provinceCode = in.readString();
        city = in.readString();
        cityCode = in.readString();
        region = in.readString();
        regionCode = in.readString();
        address = in.readString();
        cardNo = in.readString();
        cardName = in.readString();
        bankName = in.readString();
        wechatCode = in.readString();
        alipayCode = in.readString();
    }

    /**
     * Used by Android to rebuild the model from an intent extra, as EditInfoActivity receives it.
     */
    public static final Creator<PersonalInfoModel> CREATOR = new Creator<PersonalInfoModel>() {
        @Override
        public PersonalInfoModel createFromParcel(Parcel in) {
            return new PersonalInfoModel(in);
        }

        @Override
        public PersonalInfoModel[] newArray(int size) {
            return new PersonalInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so empty profile fields survive the round trip as null.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(supplyName);
        dest.writeString(contactMen);
        dest.writeString(telephone);
        dest.writeString(mobile);
        dest.writeString(weChatNo);
        dest.writeString(province);
        dest.writeString(provinceCode);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(region);
        dest.writeString(regionCode);
        dest.writeString(address);
        dest.writeString(cardNo);
        dest.writeString(cardName);
        dest.writeString(bankName);
        dest.writeString(wechatCode);
        dest.writeString(alipayCode);
    }
}
