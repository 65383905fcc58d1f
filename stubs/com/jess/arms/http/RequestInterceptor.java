// Stand-in for the MVP framework's request interceptor: runs the global HTTP handler.
package com.jess.arms.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the handler around each call without the logging MVPArms does.
 */
public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE
    }

    private final GlobalHttpHandler handler;

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handler == null ? chain.request() : handler.onHttpRequestBefore(chain, chain.request());
        Response response = chain.proceed(request);
        return handler == null ? response : handler.onHttpResultResponse(request.url().toString(), chain, response);
    }
}
