/*
 * Binds each voucher in a RecyclerView list to a row. convert casts the framework's holder and
 * item to MyViewHolder and Voucher. bindVoucher fills the discount amount, the spending threshold,
 * the category, the description and the validity period. It then shows either a claim button or a
 * claimed icon, chosen by lingqu. Taps on the claim button go to the adapter's item-child-click
 * callback.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.common.MyViewHolder;
import com.teltelor.zhangxunbao.mvp.model.entity.Voucher;

import java.util.List;

public class VoucherListAdapter extends BaseQuickAdapter<Object, MyViewHolder> {
    public VoucherListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyViewHolder holder = (MyViewHolder) helper;
        // Every element of the raw data list must be a Voucher, or this cast throws
        // ClassCastException.
        Voucher voucher = (Voucher) item;
        bindVoucher(holder, voucher);
    }


    protected void bindVoucher(MyViewHolder holder, Voucher voucher) {
        holder.setText(R.id.tv_voucher_money, voucher.minus_amount);
        // Example: full_amount "100" is shown as 满100元可用, meaning usable on spending of 100.
        holder.setText(R.id.tv_use_requirement,"满"+ voucher.full_amount + "元可用");
        holder.setText(R.id.tv_voucher_type, voucher.cate_name);
        holder.setText(R.id.tv_voucher_describe,voucher.content);
        holder.setText(R.id.tv_voucher_effective_date, voucher.time);
        //0可领取 1已领取

        if(voucher.lingqu.equals("0")){
            holder.setVisible(R.id.tv_get_voucher,true);
            holder.setVisible(R.id.iv_already_received_voucher,false);
        }
        else {
            holder.setVisible(R.id.tv_get_voucher,false);
            holder.setVisible(R.id.iv_already_received_voucher,true);
        }

        // The listener is registered even when the button is hidden, but a hidden view gets no
        // taps.
        holder.addOnClickListener(R.id.tv_get_voucher);
    }
}
