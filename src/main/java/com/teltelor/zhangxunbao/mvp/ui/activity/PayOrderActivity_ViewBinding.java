/*
 * Binds PayOrderActivity's payment screen: the cost, points and voucher text views, the two
 * payment check boxes, the points switch, input and layouts, and six clickable views routed to
 * activity methods. Each clickable view is kept in its own field so unbind can detach its listener
 * after the activity's view fields are cleared. Both payment-method frames share payMode and pass
 * the clicked view, so the activity can tell which one was tapped.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.ui.widget.SwitchView;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  /**
   * The two payment frames, the points hint and the pay button have no field in the activity, so
   * these fields are the only references this binding keeps to them.
   */
  private View zhifubaoPayView;
  private View weixinPayView;
  private View jifenSwitchView;
  private View voucherView;
  private View jifenHintView;
  private View payView;

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPayCost = Utils.findRequiredViewAsType(source, R.id.tv_pay_cost, "field 'mTvPayCost'", TextView.class);
    target.mTvJifenMoney = Utils.findRequiredViewAsType(source, R.id.tv_jifen_money, "field 'mTvJifenMoney'", TextView.class);
    // rb_zhifubao_pay and rb_weixin_pay are bound as CheckBox, so the layout must declare them
    // with that type or binding throws.
    target.mRbZhifubaoPay = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao_pay, "field 'mRbZhifubaoPay'", CheckBox.class);
    target.mRbWeixinPay = Utils.findRequiredViewAsType(source, R.id.rb_weixin_pay, "field 'mRbWeixinPay'", CheckBox.class);
    target.mTvVoucherMoney = Utils.findRequiredViewAsType(source, R.id.tv_voucher_money, "field 'mTvVoucherMoney'", TextView.class);
    target.mTvJifenTotal = Utils.findRequiredViewAsType(source, R.id.tv_jifen_total, "field 'mTvJifenTotal'", TextView.class);
    // sv_jifen serves as both the mSvJifen field and the useJifen click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.sv_jifen, "field 'mSvJifen' and method 'useJifen'");
    target.mSvJifen = Utils.castView(view, R.id.sv_jifen, "field 'mSvJifen'", SwitchView.class);
    jifenSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useJifen();
      }
    });
    target.mLlJifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'mLlJifen'", LinearLayout.class);
    target.mEtJifen = Utils.findRequiredViewAsType(source, R.id.et_jifen, "field 'mEtJifen'", EditText.class);
    target.mLlWeixiuCost = Utils.findRequiredViewAsType(source, R.id.ll_weixiu_cost, "field 'mLlWeixiuCost'", LinearLayout.class);
    // Field and id names differ here: mTvCost is filled from tv_weixiu_total_amount.
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_weixiu_total_amount, "field 'mTvCost'", TextView.class);
    target.mTvUseVoucher = Utils.findRequiredViewAsType(source, R.id.tv_use_voucher, "field 'mTvUseVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_voucher, "field 'mFlVoucher' and method 'jumpToMyVoucher'");
    target.mFlVoucher = Utils.castView(view, R.id.fl_voucher, "field 'mFlVoucher'", FrameLayout.class);
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMyVoucher();
      }
    });
    // Bound only for clicks: p0, the tapped frame, goes to payMode so one method serves both
    // payment options.
    view = Utils.findRequiredView(source, R.id.fl_zhifubao_pay, "method 'payMode'");
    zhifubaoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_weixin_pay, "method 'payMode'");
    weixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payMode(p0);
      }
    });
    // tv_jifen_hint is a clickable text that calls jifenHint; like the payment frames, it has no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_jifen_hint, "method 'jifenHint'");
    jifenHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jifenHint();
      }
    });
    // The debounced listener ignores a tap that follows immediately on another debounced tap
    // before payOrder is reached.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'payOrder'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // Throws on a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayCost = null;
    target.mTvJifenMoney = null;
    target.mRbZhifubaoPay = null;
    target.mRbWeixinPay = null;
    target.mTvVoucherMoney = null;
    target.mTvJifenTotal = null;
    target.mSvJifen = null;
    target.mLlJifen = null;
    target.mEtJifen = null;
    target.mLlWeixiuCost = null;
    target.mTvCost = null;
    target.mTvUseVoucher = null;
    target.mFlVoucher = null;

    // Listeners are removed through the stored views, not through the activity's fields, which
    // were nulled just above.
    jifenSwitchView.setOnClickListener(null);
    jifenSwitchView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
    zhifubaoPayView.setOnClickListener(null);
    zhifubaoPayView = null;
    weixinPayView.setOnClickListener(null);
    weixinPayView = null;
    jifenHintView.setOnClickListener(null);
    jifenHintView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
