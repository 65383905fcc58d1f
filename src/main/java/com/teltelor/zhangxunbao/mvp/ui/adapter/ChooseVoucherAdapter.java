/*
 * Fills voucher rows for a list whose items are typed as Object. convert casts each item to
 * UserVoucher and the holder to MyViewHolder, then passes both to bindVoucher, which sets five
 * text views. An item of any other type throws ClassCastException.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.common.MyViewHolder;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;

import java.util.List;

public class ChooseVoucherAdapter extends BaseQuickAdapter<Object, MyViewHolder> {
    public ChooseVoucherAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyViewHolder holder = (MyViewHolder) helper;
        UserVoucher voucher = (UserVoucher) item;

        bindVoucher(holder, voucher);
    }

    /**
     * Every field is written on each call, so a recycled row keeps no text from its previous
     * voucher.
     */
    protected void bindVoucher(MyViewHolder holder, UserVoucher voucher) {
        holder.setText(R.id.tv_voucher_money, voucher.minus_amount);
        // For example, a full_amount of "100" shows as "满100元可用".
        holder.setText(R.id.tv_use_requirement, "满" + voucher.full_amount + "元可用");
        holder.setText(R.id.tv_voucher_type, voucher.cate_name);
        holder.setText(R.id.tv_voucher_describe, voucher.content);
        holder.setText(R.id.tv_voucher_effective_date, voucher.time);
    }
}
