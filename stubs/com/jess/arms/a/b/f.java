// Stand-in for the MVP framework's client module: OkHttp, Retrofit and RxCache hooks.
package com.jess.arms.a.b;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class f {
    public interface a_2 {
        void a(Context context, OkHttpClient.Builder builder);
    }

    public interface b {
        void a(Context context, Retrofit.Builder builder);
    }

    public interface c {
        void a(Context context, io.rx_cache2.internal.a_2.a_3 builder);
    }
}
