/*
 * Binds each order in a RecyclerView list to a row. convert casts the framework's holder and item
 * to MyViewHolder and Order and hands them to bindOrder. bindOrder fills the visit time, a status
 * label with its color, the left button's text and visibility, the appliance type and the service
 * description. order_status picks the status column, and for status "1" the label also depends on
 * confirm_status and user_master_id. Taps on btn_left and btn_right go to the adapter's
 * item-child-click callback.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.common.MyViewHolder;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;

import java.util.List;

/**
 * The item type is Object, so the data list is unchecked. Every element must be an Order, or
 * convert throws ClassCastException when the row is bound.
 */
public class OrderAdapter extends BaseQuickAdapter<Object, MyViewHolder> {

    public OrderAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast only works because this adapter's holders are created as MyViewHolder, the
        // second type argument.
        MyViewHolder holder = (MyViewHolder) helper;
        Order order = (Order) item;

        bindOrder(holder, order);
    }

    protected void bindOrder(MyViewHolder holder, Order order) {
        holder.setText(R.id.tv_order_time, "上门时间：" + order.best_time);


        // Matching on a String means a null order_status throws NullPointerException. A value
        // outside "0" to "8" sets neither the status text, its color nor the left button, so a
        // recycled row keeps what it showed before.
        switch (order.order_status) {
            case "0":
                holder.setText(R.id.tv_order_status, "等待接单");
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.red));
                holder.setText(R.id.btn_left, "取消订单");
                holder.setVisible(R.id.btn_left, true);
                break;
            case "1":

                // Green is set first for the accepted and in-progress labels. The final else
                // branch below overrides it to red.
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.green));
                holder.setText(R.id.btn_left, "取消订单");
                holder.setVisible(R.id.btn_left, true);

                // Example: order_status "1" with confirm_status "0" falls to the else branch and
                // looks like status "0", showing 等待接单 in red. confirm_status must be non-null
                // here.
                if (order.confirm_status.equals("1")) {
                    // user_master_id "0" means the label reads accepted; any other value reads
                    // dispatched.
                    if (order.user_master_id.equals("0"))
                        holder.setText(R.id.tv_order_status, "服务商已接单");
                    else
                        holder.setText(R.id.tv_order_status, "服务商已派单");

                } else if (order.confirm_status.equals("2"))
                    holder.setText(R.id.tv_order_status, "受理中");

                else {
                    holder.setText(R.id.tv_order_status, "等待接单");
                    holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.red));
                }
                break;
            case "2":
                holder.setText(R.id.tv_order_status, "受理中");
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.green));
                holder.setText(R.id.btn_left, "取消订单");
                holder.setVisible(R.id.btn_left, true);
                break;
            case "3":
                holder.setText(R.id.tv_order_status, "待付款");
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.green));
                holder.setText(R.id.btn_left, "立即付款");
                holder.setVisible(R.id.btn_left, true);
                break;
            case "4":
                holder.setText(R.id.tv_order_status, "待评价");
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.gray));
                holder.setText(R.id.btn_left, "去评价");
                holder.setVisible(R.id.btn_left, true);
                break;
            case "5":
                holder.setText(R.id.tv_order_status, "已完成");
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.gray));
                holder.setText(R.id.btn_left, "评价详情");
                holder.setVisible(R.id.btn_left, true);
                break;
            // Status "6" hides the left button but leaves its old text. That is harmless only
            // while it stays hidden.
            case "6":
                holder.setText(R.id.tv_order_status, "已取消");
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.gray));
                holder.setVisible(R.id.btn_left, false);
                break;

            case "7":
                holder.setText(R.id.tv_order_status, "等待取消确认");
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.red));
                holder.setText(R.id.btn_left, "同意取消");
                holder.setVisible(R.id.btn_left, true);
                break;
            // Status "8" uses the same cancelled label as "6" but keeps the left button,
            // relabelled for reassigning the order.
            case "8":
                holder.setText(R.id.tv_order_status, "已取消");
                holder.setTextColor(R.id.tv_order_status, UiUtils.getColor(holder.getContext(), R.color.gray));
                holder.setText(R.id.btn_left, "重新指派");
                holder.setVisible(R.id.btn_left, true);
                break;
        }

        holder.setText(R.id.tv_appliance_type, "家电类型：" + order.cat_name);
        holder.setText(R.id.tv_fault_description, "服务描述：" + order.how_oos);

        // The listeners are registered on every bind. A button hidden by setVisible(false)
        // receives no taps, so status "6" rows never report btn_left.
        holder.addOnClickListener(R.id.btn_left);
        holder.addOnClickListener(R.id.btn_right);
    }
}
