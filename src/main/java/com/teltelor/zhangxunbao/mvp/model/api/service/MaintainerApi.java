/*
 * GET calls to index.php that pass g, m and a plus numbered p query values. There are three
 * overloads, taking three, five or nine p values. Three values yield a single MaintainerDetail,
 * while five or nine yield a list of MaintainerNearby, so the argument count alone decides which
 * payload type the caller gets.
 */
package com.teltelor.zhangxunbao.mvp.model.api.service;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerNearby;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MaintainerApi {
    /**
     * Only three p values, the one overload typed for a single object rather than a list.
     */
    @GET("index.php")
    Observable<BaseJson<MaintainerDetail>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                   @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3);

    /**
     * Same list type as the nine-value overload; p6 to p9 there only add query values.
     */
    @GET("index.php")
    Observable<BaseJson<List<MaintainerNearby>>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                         @Query("p1") String p1, @Query("p2") String p2,
                                                         @Query("p3") String p3, @Query("p4") String p4,
                                                         @Query("p5") String p5);

    @GET("index.php")
    Observable<BaseJson<List<MaintainerNearby>>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                         @Query("p1") String p1, @Query("p2") String p2,
                                                         @Query("p3") String p3, @Query("p4") String p4,
                                                         @Query("p5") String p5, @Query("p6") String p6,
                                                         @Query("p7") String p7, @Query("p8") String p8,
                                                         @Query("p9") String p9);
}
