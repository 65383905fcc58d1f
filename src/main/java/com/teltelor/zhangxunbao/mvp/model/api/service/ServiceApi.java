/*
 * GET and POST calls to index.php, whose payload type follows from the method name and the p
 * count. For request, one value gives a ServiceThing list, two an untyped body and seventeen an
 * Order. getRequest gives a ServiceDescription list, and the one-field form POST gives a
 * ServiceBrand list.
 */
package com.teltelor.zhangxunbao.mvp.model.api.service;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceApi {
    @GET("index.php")
    Observable<BaseJson<List<ServiceThing>>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                     @Query("p1") String p1);

    /**
     * AppModel.checkServiceArea calls this with city and catId.
     */
    @GET("index.php")
    Observable<BaseJson> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                 @Query("p1") String p1, @Query("p2") String p2);

    /**
     * Seventeen query values in one GET; Retrofit drops any null argument from the URL instead of
     * sending it empty.
     */
    @GET("index.php")
    Observable<BaseJson<Order>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                        @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3,
                                        @Query("p4") String p4, @Query("p5") String p5, @Query("p6") String p6,
                                        @Query("p7") String p7, @Query("p8") String p8, @Query("p9") String p9,
                                        @Query("p10") String p10, @Query("p11") String p11, @Query("p12") String p12,
                                        @Query("p13") String p13, @Query("p14") String p14, @Query("p15") String p15,
                                        @Query("p16") String p16, @Query("p17") String p17);

    /**
     * Same one-value signature as the first request, hence the separate name.
     */
    @GET("index.php")
    Observable<BaseJson<List<ServiceDescription>>> getRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                              @Query("p1") String p1);

    /**
     * The single value goes in the form body, not the query string.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<List<ServiceBrand>>> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                         @Field("p1") String p1);
}
