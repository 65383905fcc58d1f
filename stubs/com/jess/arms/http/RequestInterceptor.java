// Stand-in for the MVP framework's request interceptor: runs the global HTTP handler and logs by level.
package com.jess.arms.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final b handler;
    private final Level level;

    public RequestInterceptor(b handler, Level level) {
        this.handler = handler;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handler == null ? chain.request() : handler.a(chain, chain.request());
        if (level == Level.ALL || level == Level.REQUEST) timber.log.Timber.d("request %s", request.url());
        Response response = chain.proceed(request);
        if (level == Level.ALL || level == Level.RESPONSE) timber.log.Timber.d("response %s %d", request.url(), response.code());
        return handler == null ? response : handler.a(request.url().toString(), chain, response);
    }
}
