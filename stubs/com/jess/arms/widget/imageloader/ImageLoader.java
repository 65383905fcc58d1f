// Stand-in for the MVP framework's image loader: loads a GlideImageConfig through Glide.
package com.jess.arms.widget.imageloader;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

public class ImageLoader {
    public void loadImage(Context context, GlideImageConfig config) {
        // Cache strategy 3 keeps only the transformed result on disk; the app's other one (0) keeps all.
        DrawableRequestBuilder<String> request = Glide.with(context).load(config.url)
                .diskCacheStrategy(config.cacheStrategy == 3 ? DiskCacheStrategy.RESULT : DiskCacheStrategy.ALL);
        if (config.placeholder != 0) request = request.placeholder(config.placeholder);
        if (config.errorPic != 0) request = request.error(config.errorPic);
        request.into(config.imageView);
    }
}
