// Stand-in for the MVP framework's Glide image request settings.
package com.jess.arms.widget.imageloader.glide;

import android.widget.ImageView;

public class GlideImageConfig {
    public String url;
    public ImageView imageView;
    public int placeholder;
    public int errorPic;
    public int cacheStrategy;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final GlideImageConfig config = new GlideImageConfig();

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            config.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            config.errorPic = errorPic;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        public Builder cacheStrategy(int cacheStrategy) {
            config.cacheStrategy = cacheStrategy;
            return this;
        }

        /**
         * Returns the builder's own object, so later builder calls still change it, whereas
         * MVPArms builds a new config from the builder.
         */
        public GlideImageConfig build() {
            return config;
        }
    }
}
