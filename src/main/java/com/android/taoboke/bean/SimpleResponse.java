/*
 * Holds a bare result code and message, and implements Parcelable by writing the int code and then
 * the msg string, reading them back in that order.
 */
package com.android.taoboke.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * “code”：int 返回码，0SUCCESS
 * “msg”：字符串信息类描述
 */

public class SimpleResponse implements Parcelable {
    public int code;
    public String msg;

    /**
     * Copies only code and msg into a new raw LzyResponse; its data field stays null, so the
     * result carries no payload.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = this.code;
        lzyResponse.msg = this.msg;
        return lzyResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public SimpleResponse() {
    }

    /**
     * Reads code before msg to mirror writeToParcel; swapping the two reads would misread the
     * stream.
     */
    protected SimpleResponse(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Creator<SimpleResponse> CREATOR = new Creator<SimpleResponse>() {
        @Override
        public SimpleResponse createFromParcel(Parcel source) {
            return new SimpleResponse(source);
        }

        @Override
        public SimpleResponse[] newArray(int size) {
            return new SimpleResponse[size];
        }
    };
}
