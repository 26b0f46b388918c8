/*
 * Holds one prepaid option (goods id, name, required points) plus an isSelect display flag, and
 * implements Parcelable. The flag is written as one byte, 1 for true and 0 for false, and is read
 * back as true for any nonzero byte. The three strings follow the flag in the same order on both
 * sides.
 */
package com.android.taoboke.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预付款
 */
public class PrepaidBean implements Parcelable {

    public boolean isSelect;//展示是否选中
    /**
     *goods_id	商品 ID
     goods_name	商品名称
     integral	所需积分
     */
    public String goods_id;
    public String goods_name;
    public String integral;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.integral);
    }

    public PrepaidBean() {
    }

    protected PrepaidBean(Parcel in) {
        // Must stay the first read, matching the byte that writeToParcel writes first, since
        // Parcel reads are positional.
        this.isSelect = in.readByte() != 0;
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.integral = in.readString();
    }

    public static final Parcelable.Creator<PrepaidBean> CREATOR = new Parcelable.Creator<PrepaidBean>() {
        @Override
        public PrepaidBean createFromParcel(Parcel source) {
            return new PrepaidBean(source);
        }

        @Override
        public PrepaidBean[] newArray(int size) {
            return new PrepaidBean[size];
        }
    };
}
