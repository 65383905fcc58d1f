/*
 * Binds each service item in a RecyclerView list to a row with a name and an icon. convert casts
 * the framework's holder and item to MyViewHolder and ServiceThing. bindThing sets cat_name and
 * either loads cat_img through the holder's image loader or clears the image view. Every element
 * of the data list must be a ServiceThing.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.util.StringUtils2;
import com.teltelor.zhangxunbao.mvp.common.MyViewHolder;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;

import java.util.List;

public class ServiceThingAdapter extends BaseQuickAdapter<Object, MyViewHolder> {

    public ServiceThingAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyViewHolder holder = (MyViewHolder) helper;
        ServiceThing thing = (ServiceThing) item;

        bindThing(holder, thing);
    }

    /**
     * Both the text and the image are set on each bind. Because rows are recycled, skipping either
     * step would show another item's name or icon.
     */
    protected void bindThing(MyViewHolder holder, ServiceThing thing) {
        // cat_name is set as-is, with no prefix, unlike the labelled fields in the order rows.
        holder.setText(R.id.tv_service_thing, thing.cat_name);

        // A null or empty cat_img skips the load and clears iv_service_thing, which a recycled row
        // may still show. errorPic applies only when a load is attempted and fails.
        if (StringUtils2.isNotEmpty(thing.cat_img))
            holder.getImageLoader().loadImage(holder.getContext(),
                                           GlideImageConfig
                                                   .builder()
                                                   .cacheStrategy(3)
                                                   .url(thing.cat_img)
                                                   .errorPic(R.drawable.placeholder_avatar_small)
                                                   .imageView((ImageView) holder.getView(R.id.iv_service_thing))
                                                   .build());
        else Glide.clear((ImageView) holder.getView(R.id.iv_service_thing));
    }
}
