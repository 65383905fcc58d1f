/*
 * Declares Retrofit calls that all target index.php, choosing the server operation through the g,
 * m and a query values and passing arguments as numbered p values. GET methods put every p in the
 * query string. The @FormUrlEncoded POSTs put them in a form body while g, m and a stay in the
 * URL, and the @Multipart POST sends them as parts next to a file. Overloads differ by arity, and
 * each arity fixes the reply's payload type. Retrofit leaves out a query or field whose value is
 * null rather than sending it empty.
 */
package com.teltelor.zhangxunbao.mvp.model.api.service;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Evaluation;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;

import io.reactivex.Observable;

import java.util.ArrayList;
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

public interface ApiService {
    /**
     * Four p values; the reply's array is read as OrderDetail.
     */
    @GET("index.php")
    Observable<BaseJson<OrderDetail>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                              @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3,
                                              @Query("p4") String p4);

    /**
     * Five p values; the reply's array is read as an ArrayList of Evaluation.
     */
    @GET("index.php")
    Observable<BaseJson<ArrayList<Evaluation>>> request(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                        @Query("p1") String p1, @Query("p2") String p2,
                                                        @Query("p3") String p3, @Query("p4") String p4,
                                                        @Query("p5") String p5);

    /**
     * Also takes five p values, but its distinct name lets it return an Order list; a second
     * five-value request would clash with the one above.
     */
    @GET("index.php")
    Observable<BaseJson<List<Order>>> requestList(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                  @Query("p1") String p1, @Query("p2") String p2, @Query("p3") String p3,
                                                  @Query("p4") String p4, @Query("p5") String p5);

    /**
     * Three form fields with an untyped reply; AppModel sends its cancel, agree-cancel and
     * reassign calls through this one.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Field("p1") String p1, @Field("p2") String p2, @Field("p3") String p3);

    /**
     * Four form fields; the reply's array is read as UserVoucher.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson<UserVoucher>> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                                  @Field("p1") String p1, @Field("p2") String p2, @Field("p3") String p3,
                                                  @Field("p4") String p4);

    /**
     * Seven form fields, used by AppModel.submitEvaluation.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Field("p1") String p1, @Field("p2") String p2, @Field("p3") String p3,
                                     @Field("p4") String p4, @Field("p5") String p5, @Field("p6") String p6,
                                     @Field("p7") String p7);

    /**
     * Three named text parts plus one file part; the file part takes its field name from
     * MultipartBody.Part.createFormData, not from this annotation.
     */
    @Multipart
    @POST("index.php")
    Observable<BaseJson> postRequest(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                     @Part("p1") RequestBody p1, @Part("p2") RequestBody p2, @Part("p3") RequestBody p3,
                                     @Part MultipartBody.Part file);

    /**
     * Has the same parameter list as the three-field postRequest, so it needs its own name; a
     * second method with that signature would not compile.
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseJson> checkPayStatus(@Query("g") String g, @Query("m") String m, @Query("a") String a,
                                        @Field("p1") String p1, @Field("p2") String p2, @Field("p3") String p3);
}
