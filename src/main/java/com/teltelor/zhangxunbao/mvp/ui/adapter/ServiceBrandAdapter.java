/*
 * Binds each service brand in a RecyclerView list to a row. convert casts the framework's holder
 * and item, and bindBrand puts the brand name into tv_service_brand.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.common.MyViewHolder;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;

import java.util.List;

public class ServiceBrandAdapter extends BaseQuickAdapter<Object, MyViewHolder> {

    public ServiceBrandAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyViewHolder holder = (MyViewHolder) helper;
        // Every element of the raw data list must be a ServiceBrand, or this cast throws
        // ClassCastException.
        ServiceBrand brand = (ServiceBrand) item;

        bindBrand(holder, brand);
    }

    protected void bindBrand(MyViewHolder holder, ServiceBrand brand) {
        // The text is replaced on every bind, so a recycled row never keeps a previous brand name.
        holder.setText(R.id.tv_service_brand, brand.brand_name);
    }
}
