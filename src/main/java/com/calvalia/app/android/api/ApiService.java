/*
 * Declares the app's HTTP endpoints as Retrofit methods. Each call is a form-encoded POST whose
 * arguments become named form fields, and each returns an RxJava Observable of an ApiResult around
 * the typed payload, so nothing is sent until something subscribes. Every method takes appid, mac
 * and timeStamp first. User calls add partyId, paged calls add pageNo and pageSize, and the
 * message calls name the sender and receiver. MyApplication gets the implementation from
 * ApiModule.provideRemoteApiService and serves it through Api.get().api().
 */
package com.calvalia.app.android.api;

import com.calvalia.app.android.model.CommonModel;
import com.calvalia.app.android.model.FriendModel;
import com.calvalia.app.android.model.JobModel;
import com.calvalia.app.android.model.NoticeMessageModel;
import com.calvalia.app.android.model.ProductModel;
import com.calvalia.app.android.model.RecentVisitorsModel;
import com.calvalia.app.android.model.UserInfoModel;
import com.calvalia.app.android.model.VersionModel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    //接口名称 mvc/rest/get-user
    @FormUrlEncoded
    @POST("http://api.sample-host.example/mvc/rest/get-user")
    Observable<ApiResult<UserInfoModel>> getUserInfo(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("partyId") String partyId
    );

    //接口名称 mvc/rest/my-friends
    @FormUrlEncoded
    @POST("mvc/rest/my-friends")
    Observable<ApiResult<List<FriendModel>>> getFriendList(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("partyId") String partyId
    );

    //接口名称 mvc/rest/find-visitor-list
    @FormUrlEncoded
    @POST("mvc/rest/find-visitor-list")
    Observable<ApiResult<List<RecentVisitorsModel>>> getRecentVisitorsList(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("partyId") String partyId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    //接口名称 mvc/rest/find-bulletin-list
    @FormUrlEncoded
    @POST("mvc/rest/find-bulletin-list")
    Observable<ApiResult<List<NoticeMessageModel>>> getNoticeList(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );

    //接口名称 mvc/rest/get-bulletin
    @FormUrlEncoded
    @POST("mvc/rest/get-bulletin")
    Observable<ApiResult<NoticeMessageModel>> getNoticeDetail(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("uuid") String uuid
    );
    //接口名称 mvc/rest/get-new-bulletin
    @FormUrlEncoded
    @POST("mvc/rest/get-new-bulletin")
    Observable<ApiResult<NoticeMessageModel>> getRecentNotice(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp
    );

    //接口名称 mvc/rest/get-apk-version
    @FormUrlEncoded
    @POST("mvc/rest/get-apk-version")
    Observable<ApiResult<VersionModel>> getlatestApkVersion(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp
    );

    //接口名称 mvc/rest/get-collections
    @FormUrlEncoded
    @POST("http://api.sample-host.example/mvc/rest/get-collections")
    Observable<ApiResult<List<ProductModel>>> getCollectionList(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("partyId") String partyId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );


    //接口名称 mvc/rest/get-products
    @FormUrlEncoded
    @POST("http://api.sample-host.example/mvc/rest/get-products")
    Observable<ApiResult<List<ProductModel>>> getProductList(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("partyId") String partyId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );


    //接口名称 mvc/rest/get-jobs
    @FormUrlEncoded
    @POST("http://api.sample-host.example/mvc/rest/get-jobs")
    Observable<ApiResult<List<JobModel>>> getJobList(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("partyId") String partyId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize
    );


    //接口名称 mvc/rest/delete-message
    @FormUrlEncoded
    @POST("http://api.sample-host.example/mvc/rest/delete-message")
    Observable<ApiResult<CommonModel>> deleteMsg(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("fromUserName") String fromUserName,
            @Field("toUserName") String toUserName
    );

    //接口名称 mvc/rest/upload-message
    @FormUrlEncoded
    @POST("http://api.sample-host.example/mvc/rest/upload-message")
    Observable<ApiResult<CommonModel>> uploadMsg(
            @Field("appid") String appid,
            @Field("mac") String mac,
            @Field("timeStamp") String timeStamp,
            @Field("fromUserName") String fromUserName,
            @Field("toUserName") String toUserName
    );
}
