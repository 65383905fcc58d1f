/*
 * Retrofit calls to index.php for user operations. The five request overloads take one to five p
 * query values; one value yields SLWXUser and the rest a User. requestPage and requestList repeat
 * the four- and two-value parameter lists of request, which is why they need other names; they
 * return a Jifen or Voucher list. The form POSTs with two, three and four fields return a bare
 * VerifCode, an untyped BaseJson and a User, and the multipart POST sends two text parts with a
 * file.
 */
package com.teltelor.zhangxunbao.mvp.model.api.service;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Jifen;
import com.teltelor.zhangxunbao.mvp.model.entity.SLWXUser;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.VerifCode;
import com.teltelor.zhangxunbao.mvp.model.entity.Voucher;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserApi {
    @GET("index.php")
    Observable<BaseJson<SLWXUser>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                           @Query("p1") String p1);

    @GET("index.php")
    Observable<BaseJson<User>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                       @Query("p1") String p1, @Query("p2") String p2);

    @GET("index.php")
    Observable<BaseJson<User>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                       @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3);

    @GET("index.php")
    Observable<BaseJson<User>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                       @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3,
                                       @Query("p4") String p4);

    @GET("index.php")
    Observable<BaseJson<User>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                       @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3,
                                       @Query("p4") String p4, @Query("p5") String p5);

    @GET("index.php")
    Observable<BaseJson<List<Jifen>>> requestPage(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                  @Query("p1") String p1, @Query("p2") String p2,
                                                  @Query("p3") String p3, @Query("p4") String p4);

    /**
     * AppModel.getVouchers passes only the id and user_pass.
     */
    @GET("index.php")
    Observable<BaseJson<List<Voucher>>> requestList(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                    @Query("p1") String p1, @Query("p2") String p2);

    /**
     * The reply is parsed straight into VerifCode rather than a BaseJson envelope, so
     * BaseJson.isSuccess does not apply to it.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<VerifCode> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                      @Field("p1") String p1, @Field("p2") String p2);

    /**
     * AppModel.receiveVoucher uses this, with the voucher id as p3.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Field("p1") String p1, @Field("p2") String p2, @Field("p3") String p3);

    /**
     * AppModel.updateUserInfo sends userId, token, id and nickname as p1 to p4.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<User>> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                           @Field("p1") String p1, @Field("p2") String p2, @Field("p3") String p3,
                                           @Field("p4") String p4);

    /**
     * Used by AppModel.uploadAvatar; the file part carries its own field name.
     */
    @Multipart
    @POST("index.php")
    Observable<BaseJson> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Part("p1") RequestBody p1, @Part("p2") RequestBody p2,
                                     @Part MultipartBody.Part file);
}
