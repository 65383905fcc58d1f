// Stand-in for the MVP framework's global config builder.
package com.jess.arms.a.b;

import com.jess.arms.http.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class o {
    public static class a_2 {
        public String baseUrl;
        public com.jess.arms.http.b httpHandler;
        public ResponseErrorListener errorListener;
        public com.jess.arms.a.b.a_2.a_3 gsonConfiguration;
        public f.a_2 okHttpConfiguration;
        public f.b retrofitConfiguration;
        public f.c rxCacheConfiguration;

        public a_2 a(RequestInterceptor.Level level) {
            return this;
        }

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(com.jess.arms.http.b handler) {
            this.httpHandler = handler;
            return this;
        }

        public a_2 a(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public a_2 a(com.jess.arms.a.b.a_2.a_3 configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public a_2 a(f.a_2 configuration) {
            this.okHttpConfiguration = configuration;
            return this;
        }

        public a_2 a(f.b configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public a_2 a(f.c configuration) {
            this.rxCacheConfiguration = configuration;
            return this;
        }
    }
}
