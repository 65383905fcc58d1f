// Stand-in for the MVP framework's global HTTP handler: sees each request before and each response after.
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface b {
    Request a(Interceptor.Chain chain, Request request);

    Response a(String httpUrl, Interceptor.Chain chain, Response response);
}
