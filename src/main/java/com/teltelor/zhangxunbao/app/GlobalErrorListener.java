/*
 * Turns failures from network calls into a toast message. Unknown host, socket timeout, HTTP
 * status errors (worded by GlobalConfiguration.httpErrorMessage) and JSON or parse errors each get
 * a message. Any other throwable is only logged under the "Catch-Error" tag.
 */
package com.teltelor.zhangxunbao.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.util.StringUtils2;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

final class GlobalErrorListener implements ResponseErrorListener {
    /**
     * Held only to reach httpErrorMessage for HTTP status text.
     */
    private final GlobalConfiguration configuration;

    private GlobalErrorListener(GlobalConfiguration configuration) {
        this.configuration = configuration;
    }

    public static ResponseErrorListener create(GlobalConfiguration configuration) {
        return new GlobalErrorListener(configuration);
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        timber.log.Timber.tag("Catch-Error").w(t.getMessage());
        String msg = "";
        // A throwable that matches none of these branches leaves msg empty, so it is only logged.
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            msg = configuration.httpErrorMessage(httpException);
        } else if (t instanceof JsonParseException || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }

        // Toasts only when some branch produced a message that StringUtils2 does not consider
        // empty.
        if (!StringUtils2.isEmpty(msg)) {

            UiUtils.makeText(msg);
        }
    }
}
