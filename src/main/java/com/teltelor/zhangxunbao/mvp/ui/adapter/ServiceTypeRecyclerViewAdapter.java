/*
 * Binds each service type in a RecyclerView list to a row with an icon and a name. convert casts
 * the framework's holder and item to MyViewHolder and ServiceType, and bindType loads cat_img and
 * sets cat_name. Every element of the data list must be a ServiceType.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.common.MyViewHolder;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;

import java.util.List;

public class ServiceTypeRecyclerViewAdapter extends BaseQuickAdapter<Object, MyViewHolder> {

    public ServiceTypeRecyclerViewAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyViewHolder holder = (MyViewHolder) helper;
        ServiceType serviceType = (ServiceType) item;

        bindType(holder, serviceType);
    }


    /**
     * cat_img goes to the loader unchecked, whether empty or null. The placeholder drawable fills
     * iv_service_type while the request is pending, so a recycled row does not keep the previous
     * type's icon during the load.
     */
    protected void bindType(MyViewHolder holder, ServiceType type) {
        holder.getImageLoader().loadImage(holder.getContext(),
                GlideImageConfig
                        .builder()
                        .cacheStrategy(3)
                        .url(type.cat_img)
                        .placeholder(R.drawable.placeholder_avatar_small)
                        .imageView((ImageView) holder.getView(R.id.iv_service_type))
                        .build());

        // The name is set after the load request is queued. The text appears at once, while the
        // image arrives asynchronously.
        holder.setText(R.id.tv_service_type, type.cat_name);
    }


}
