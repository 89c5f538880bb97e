/*
 * Wraps a server reply: fastjson maps respCode, respDesc, result and results onto code, message,
 * data and datas. The class can also travel through a Parcel. isSuccess and getCode read the raw
 * int code, first as a check against ApiCode.OK and then as a RespCode.
 */
package com.calvalia.app.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ApiResult<T> implements Parcelable {
    public static final Creator<ApiResult> CREATOR = new Creator<ApiResult>() {
        @Override
        public ApiResult createFromParcel(Parcel source) {
            return new ApiResult(source);
        }

        @Override
        public ApiResult[] newArray(int size) {
            return new ApiResult[size];
        }
    };
    /**
     * response status code.
     */
    @JSONField(name = "respCode")
    public
    @ApiCodes
    int code;
    /**
     * API call error information.
     */
    @JSONField(name = "respDesc")
    public String message;
    /**
     * Server returned data.
     */
    @JSONField(name = "result")
    public
    T data;

    /**
     * Server returned datas.
     */
    @JSONField(name = "results")
    public
    T datas;

    public boolean isSuccess() {
        return code == ApiCode.OK;
    }

    public ApiResult() {
    }

    /**
     * Reads message, code, data and datas in the same order writeToParcel writes them; changing
     * one order without the other mixes up the fields.
     */
    protected ApiResult(Parcel in) {
        this.message = in.readString();
        this.code = in.readInt();
        // The payloads must be types that Parcel.writeValue can handle, and they are read back
        // with this class's loader.
        this.data = (T) in.readValue(ApiResult.class.getClassLoader());
        this.datas = (T) in.readValue(ApiResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeInt(this.code);
        dest.writeValue(this.data);
        dest.writeValue(this.datas);
    }

    /**
     * Codes that no constant lists map to RespCode.UNKNOWN.
     */
    public RespCode getCode() {
        return RespCode.getEnum(code);
    }
}
