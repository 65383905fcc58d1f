/*
 * Two index.php calls that differ in transport and payload type: a GET with six query values
 * returning ZhifubaoPay, and a form POST with six fields returning WeixinPay.
 */
package com.teltelor.zhangxunbao.mvp.model.api.service;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.WeixinPay;
import com.teltelor.zhangxunbao.mvp.model.entity.ZhifubaoPay;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayApi {
    @GET("index.php")
    Observable<BaseJson<ZhifubaoPay>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                              @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3,
                                              @Query("p4") String p4, @Query("p5") String p5, @Query("p6") String p6);

    /**
     * Same six-argument shape as request; the distinct name keeps the two signatures apart, and
     * the values travel in the form body instead of the URL.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<WeixinPay>> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                @Field("p1") String p1, @Field("p2") String p2, @Field("p3") String p3,
                                                @Field("p4") String p4, @Field("p5") String p5, @Field("p6") String p6);
}
