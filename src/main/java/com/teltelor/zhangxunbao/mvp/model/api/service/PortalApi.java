/*
 * GET calls to index.php with g, m and a plus zero to four p values, where the count picks the
 * payload. No values gives Advertisement and one gives VersionNumber. The requestList forms give a
 * ServiceType list, an untyped body or a UserVoucher list.
 */
package com.teltelor.zhangxunbao.mvp.model.api.service;

import com.teltelor.zhangxunbao.mvp.model.entity.Advertisement;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.model.entity.VersionNumber;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PortalApi {
    @GET("index.php")
    Observable<BaseJson<Advertisement>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a);

    @GET("index.php")
    Observable<BaseJson<VersionNumber>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                @Query("p1") String p1);

    /**
     * Cannot be named request, because the one-value request already has this parameter list.
     */
    @GET("index.php")
    Observable<BaseJson<List<ServiceType>>> requestList(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                        @Query("p1") String p1);

    @GET("index.php")
    Observable<BaseJson> requestList(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Query("p1") String p1, @Query("p2") String p2);

    /**
     * AppModel.getUserVouchers sends the credentials, the order amount and the category id as p1
     * to p4.
     */
    @GET("index.php")
    Observable<BaseJson<List<UserVoucher>>> requestList(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                        @Query("p1") String p1, @Query("p2") String p2,
                                                        @Query("p3") String p3, @Query("p4") String p4);
}
