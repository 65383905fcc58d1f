// Stand-in for the MVP framework's global config builder.
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class GlobalConfigModule {
    public static class Builder {
        public String baseUrl;
        public GlobalHttpHandler httpHandler;
        public ResponseErrorListener errorListener;
        public AppModule.GsonConfiguration gsonConfiguration;
        public ClientModule.OkhttpConfiguration okHttpConfiguration;
        public ClientModule.RetrofitConfiguration retrofitConfiguration;
        public ClientModule.RxCacheConfiguration rxCacheConfiguration;

        /**
         * Ignores the level given, whereas MVPArms' builder stores it to set how much the request
         * interceptor logs.
         */
        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            return this;
        }

        /**
         * Stores any string, empty too, whereas MVPArms rejects an empty base URL.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.httpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration configuration) {
            this.okHttpConfiguration = configuration;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration configuration) {
            this.rxCacheConfiguration = configuration;
            return this;
        }
    }
}
