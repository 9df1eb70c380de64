/*
 * Carries the fields of an app version record and makes them Parcelable, so it can be passed
 * between Android components. The constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.solsatro.cn.mvp.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.solsatro.cn.base.BaseModel;

public class VersionModel extends BaseModel implements Parcelable {


    public String version;

    public double size;

    /**
     * 下载地址
     */
    public String path;

    public int level;

    /**
     * 更新内容
     */
    public String content;

    /**
     * 创建时间
     */
    public String createTime;

    public int type;

    /**
     * 版本号
     */
    public int versionCode;

    /**
     * Reads must keep the same order and types as writeToParcel. A new field has to be added at
     * the same position in both methods.
     */
    protected VersionModel(Parcel in) {
        version = in.readString();
        size = in.readDouble();
        path = in.readString();
        level = in.readInt();
        content = in.readString();
        createTime = in.readString();
        type = in.readInt();
        versionCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeDouble(size);
        dest.writeString(path);
        dest.writeInt(level);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeInt(type);
        dest.writeInt(versionCode);

    }

    @Override
    public int describeContents() {
        // Zero, because none of the written fields is a file descriptor.
        return 0;

    }

    public static final Creator<VersionModel> CREATOR = new Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel in) {
            return new VersionModel(in);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };
}
