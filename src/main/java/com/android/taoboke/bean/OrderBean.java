/*
 * Holds one exchange record and, through orders, nested records of the same type, and implements
 * Parcelable so it can be written into an Android Parcel. writeToParcel and the Parcel constructor
 * must write and read the fields in exactly the same order, because Parcel reads are positional.
 * CREATOR rebuilds instances by calling that constructor, including once for each element of the
 * nested orders list.
 */
package com.android.taoboke.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 兑换记录
 */
public class OrderBean implements Parcelable {

    /**
     * id
     */
    public String order_id;
    public String goods_id;
    public String goods_name;
    public String integral;
    public String state;
    public String state_name;
    public String order_time;
    public String pay_time;
    public String receive_time;
    public String goods_img;
    public String goods_price;
    public String goods_type;
    public String flag;
    public String integral_settlement;
    public String integral_unsettlement;
    public List<OrderBean> orders;


    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.integral);
        dest.writeString(this.state);
        dest.writeString(this.state_name);
        dest.writeString(this.order_time);
        dest.writeString(this.pay_time);
        dest.writeString(this.receive_time);
        dest.writeString(this.goods_img);
        dest.writeString(this.goods_price);
        dest.writeString(this.goods_type);
        dest.writeString(this.flag);
        // orders is written here, before the two settlement fields, even though it is declared
        // after them; the reading constructor mirrors this position, and moving one call without
        // the other would shift every later read.
        dest.writeTypedList(this.orders);
        dest.writeString(this.integral_settlement);
        dest.writeString(this.integral_unsettlement);
    }

    public OrderBean() {
    }

    protected OrderBean(Parcel in) {
        this.order_id = in.readString();
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.integral = in.readString();
        this.state = in.readString();
        this.state_name = in.readString();
        this.order_time = in.readString();
        this.pay_time = in.readString();
        this.receive_time = in.readString();
        this.goods_img = in.readString();
        this.goods_price = in.readString();
        this.goods_type = in.readString();
        this.flag = in.readString();
        // createTypedArrayList calls CREATOR again for each nested OrderBean; a null list written
        // by writeTypedList comes back as null, not as an empty list.
        this.orders = in.createTypedArrayList(OrderBean.CREATOR);
        this.integral_settlement = in.readString();
        this.integral_unsettlement = in.readString();
    }

    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
