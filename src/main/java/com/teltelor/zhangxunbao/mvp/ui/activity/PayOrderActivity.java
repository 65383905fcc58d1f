/*
 * Runs the payment screen for one order. initData reads the order_id extra and asks the presenter
 * to load it. showOrderData then lists the line items, works out how much jifen may be applied,
 * and locks in any coupon or jifen already stored on the order. Every place that shows the amount
 * due computes it as orderAmount - jifenMoney - voucherAmount, with 100 score units worth 1
 * currency unit. Voucher choices and payment results arrive as event-bus events tagged
 * choose_voucher and pay_completed, and payOrder hands the chosen method, the jifen text and
 * voucherLogId to the presenter.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.di.component.PayOrderComponent;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.StringUtils2;
import com.teltelor.zhangxunbao.event.PayCompletedEvent;
import com.teltelor.zhangxunbao.event.VoucherChosenEvent;
import com.teltelor.zhangxunbao.dagger.providers.PayOrderModule;
import com.teltelor.zhangxunbao.mvp.contract.payorder.OrderPayView;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.presenter.OrderPayPresenter;
import com.teltelor.zhangxunbao.mvp.ui.widget.SwitchView;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class PayOrderActivity extends BaseActivity<OrderPayPresenter> implements OrderPayView {


    @BindView(R.id.tv_pay_cost)
    TextView mTvPayCost;
    @BindView(R.id.tv_jifen_money)
    TextView mTvJifenMoney;
    @BindView(R.id.rb_zhifubao_pay)
    CheckBox mRbZhifubaoPay;
    @BindView(R.id.rb_weixin_pay)
    CheckBox mRbWeixinPay;
    @BindView(R.id.tv_voucher_money)
    TextView mTvVoucherMoney;
    @BindView(R.id.tv_jifen_total)
    TextView mTvJifenTotal;
    @BindView(R.id.sv_jifen)
    SwitchView mSvJifen;
    @BindView(R.id.ll_jifen)
    LinearLayout mLlJifen;
    @BindView(R.id.et_jifen)
    EditText mEtJifen;
    @BindView(R.id.ll_weixiu_cost)
    LinearLayout mLlWeixiuCost;
    @BindView(R.id.tv_weixiu_total_amount)
    TextView mTvCost;
    @BindView(R.id.tv_use_voucher)
    TextView mTvUseVoucher;
    @BindView(R.id.fl_voucher)
    FrameLayout mFlVoucher;

    private String orderId;
    private MaterialDialog loadingDialog;
    /**
     * userScore is the user's whole balance; availableScore is either the amount already fixed on
     * the order or the cap this order allows, which the jifen input is clamped to.
     */
    private int userScore, availableScore;
    /**
     * Stays null until showOrderData succeeds; orderLoaded guards the handlers that read it.
     */
    private OrderDetail orderDetail;
    private boolean orderLoaded = false;        // 订单信息是否加载成功
    private double orderAmount = 0;             // 订单金额
    private double jifenMoney = 0;              // 积分抵价的金额
    private int voucherAmount = 0;              // 优惠券金额
    private String voucherLogId = "";           // 优惠券用户领取记录ID
    private String couponId = "";             // 优惠券ID,供优惠券页面使用

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay_order;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that wraps this activity as the OrderPayView and
        // injects this activity's dependencies.
        PayOrderComponent.builder().appComponent(appComponent).payOrderModule(new PayOrderModule(this)).build().inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("支付订单");
        // The id comes only from the order_id intent extra and is passed on as is, null if the
        // extra is absent.
        orderId = getIntent().getStringExtra("order_id");
        mPresenter.loadOrder(orderId);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override
    public void showLoading() {
        // Each call overwrites loadingDialog, so hideLoading() only dismisses the most recent dialog.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", false);
    }

    @Override
    public void showLoadingWithMessage(String message) {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, message, false);

    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showOrderData(User user, OrderDetail orderDetail) {
        // A missing user or order leaves orderLoaded false, so the voucher and pay buttons keep
        // showing the reload toast.
        if (user == null || orderDetail == null) {
            return;
        }
        orderLoaded = true;
        // 绑定订单信息
        bindOrderDetail(orderDetail);
        // Both score strings must be whole numbers; Integer.parseInt throws on anything else, such
        // as "12.5".
        userScore = Integer.parseInt(user.getScore());
        availableScore = Integer.parseInt(orderDetail.integral);
        // 使用优惠券
        if (!orderDetail.coupon_log_id.equals("0")) {
            ToastUtils.showLongSafe("已提交订单的优惠券无法更改...");
            mFlVoucher.setEnabled(false);
            setVoucherAmount(orderDetail.coupon_amount);
        }
        // 使用积分
        if (availableScore != 0) {
            mSvJifen.setVisibility(View.GONE);
            mTvJifenTotal.setText("此订单使用" + availableScore + "积分,抵" + StringUtils2.formatDecimal(availableScore / 100.0, 2) + "元");
            jifenMoney = availableScore / 100.0;
            mTvPayCost.setText(StringUtils2.formatDecimal(orderAmount - jifenMoney - voucherAmount, 2));
            ToastUtils.showLongSafe("已提交订单的积分无法修改");
        } else {
            // orderAmount / 10 * 100 is ten times the order amount, so jifen can cover at most a
            // tenth of it: for an order of 58.5 the cap is 585 units (5.85), and a user holding
            // only 300 can use those 300 (3.00).
            if ((orderAmount / 10 * 100) > userScore) {
                availableScore = userScore;
            } else {
                availableScore = (int) (orderAmount / 10 * 100);
            }
            mTvJifenTotal.setText("共" + userScore + "积分,可用" + availableScore + "积分,抵¥" + StringUtils2.formatDecimal((availableScore / 100.0), 2));
            // onTextChanged rewrites non-numeric or too-large text, which fires this watcher again
            // with an accepted value, and afterTextChanged turns the final text into jifenMoney
            // and the new total.
            mEtJifen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (StringUtils2.isNumeric(mEtJifen.getText().toString())) {
                        // With availableScore 300, typing 450 replaces the text with "300" and
                        // moves the cursor to its end so further typing appends.
                        if (Integer.parseInt(mEtJifen.getText().toString().trim()) > availableScore) {
                            mEtJifen.setText("" + availableScore);
                            mEtJifen.setSelection(mEtJifen.getText().length());
                        }
                    } else {
                        mEtJifen.setText("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Divides by 100 to get money, e.g. "120" gives jifenMoney 1.2 and a label of
                    // ¥1.20.
                    jifenMoney = Double.parseDouble(mEtJifen.getText().toString().trim()) / 100;
                    mTvJifenMoney.setText("¥" + StringUtils2.formatDecimal(Double.parseDouble(mEtJifen.getText().toString().trim()) / 100, 2));
                    mTvPayCost.setText(StringUtils2.formatDecimal(orderAmount - jifenMoney - voucherAmount, 2));
                }
            });
            mEtJifen.setSelection(0);
        }
    }

    @Override
    public void showVoucher(UserVoucher voucher) {
        // minus_amount must be a whole-number string, since it is parsed with Integer.parseInt
        // after being shown as a decimal; cl_id is what payOrder sends, while cou_id goes back to
        // the voucher page as the current choice.
        mTvUseVoucher.setVisibility(View.VISIBLE);
        mTvVoucherMoney.setVisibility(View.VISIBLE);
        mTvVoucherMoney.setText("-¥" + StringUtils2.formatDecimal(Double.parseDouble(voucher.minus_amount), 2));
        voucherAmount = Integer.parseInt(voucher.minus_amount);
        mTvPayCost.setText(StringUtils2.formatDecimal(orderAmount - jifenMoney - voucherAmount, 2));
        voucherLogId = voucher.cl_id;
        couponId = voucher.cou_id;
    }

    @OnClick({R.id.fl_zhifubao_pay, R.id.fl_weixin_pay})
    public void payMode(View view) {
        // Two checkboxes act as one radio group: tapping either frame checks its box and unchecks
        // the other, so after any tap exactly one is checked.
        if (view.getId() == R.id.fl_zhifubao_pay) {
            mRbZhifubaoPay.setChecked(true);
            mRbWeixinPay.setChecked(false);
        } else {
            mRbWeixinPay.setChecked(true);
            mRbZhifubaoPay.setChecked(false);
        }
    }

    // 选择优惠券
    @Subscriber(tag = "choose_voucher")
    public void onChooseVoucher(VoucherChosenEvent event) {
        // A null voucher means the choice was cleared, which resets the ids and hides the voucher
        // rows through setVoucherAmount("0").
        if (event.voucher == null) {
            setVoucherAmount("0");
        } else {
            showVoucher(event.voucher);
        }
    }

    public void setVoucherAmount(String voucherAmount) {
        // "0" is the only value that clears voucherLogId and couponId; any other string is shown
        // and must parse as an int, e.g. "10" shows -¥10.00 and takes 10 off the total.
        if ("0".equals(voucherAmount)) {
            this.voucherLogId = "";
            this.couponId = "";
            mTvUseVoucher.setVisibility(View.GONE);
            mTvVoucherMoney.setVisibility(View.GONE);
        } else {
            mTvUseVoucher.setVisibility(View.VISIBLE);
            mTvVoucherMoney.setVisibility(View.VISIBLE);
            mTvVoucherMoney.setText("-¥" + StringUtils2.formatDecimal(Double.parseDouble(voucherAmount), 2));
        }
        this.voucherAmount = Integer.parseInt(voucherAmount);
        mTvPayCost.setText(StringUtils2.formatDecimal(orderAmount - jifenMoney - this.voucherAmount, 2));
    }

    @Subscriber(tag = "pay_completed")
    public void onPayCompleted(PayCompletedEvent event) {
        // When the page stays open after paying, the jifen switch, both payment choices, the jifen
        // input and the voucher picker are disabled so the paid amounts can no longer be changed.
        if (!event.finishPage) {
            mSvJifen.setEnabled(false);
            mRbZhifubaoPay.setEnabled(false);
            mRbWeixinPay.setEnabled(false);
            mEtJifen.setFocusable(false);
            mEtJifen.setFocusableInTouchMode(false);
            mFlVoucher.setEnabled(false);
        } else {
            killMyself();
        }
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        // Adds one item_weixiu row per maintenance entry to mLlWeixiuCost without removing earlier
        // rows, showing each entry's name and its price to two decimals.
        List<OrderDetail.Weixiu> list = orderDetail.getMaintenance_list();
        for (int i = 0; i < orderDetail.getMaintenance_list().size(); i++) {
            View view = UiUtils.inflate(this, R.layout.item_weixiu);
            ((TextView) view.findViewById(R.id.tv_weixiu_type)).setText(list.get(i).getWeixiu() + "：");
            ((TextView) view.findViewById(R.id.tv_weixiu_cost)).setText("¥ " + StringUtils2.formatDecimal(list.get(i).getPirec(), 2));
            mLlWeixiuCost.addView(view);
        }
        // order_amount must parse as a double; the total shown here subtracts whatever jifenMoney
        // and voucherAmount hold at this point, both of which start at 0.
        orderAmount = Double.parseDouble(orderDetail.order_amount);
        mTvCost.setText("¥" + StringUtils2.formatDecimal(orderAmount, 2));
        mTvPayCost.setText(StringUtils2.formatDecimal(orderAmount - jifenMoney - voucherAmount, 2));
    }


    @OnClick(R.id.sv_jifen)
    public void useJifen() {
        // Turning the switch off hides the input and sets it to "0", which, once the watcher is
        // attached, drops jifenMoney back to 0 and refreshes the total.
        if (mSvJifen.isChecked()) {
            mLlJifen.setVisibility(View.VISIBLE);
        } else {
            mLlJifen.setVisibility(View.GONE);
            mEtJifen.setText("0");
        }
    }

    @OnClick(R.id.fl_voucher)
    public void jumpToMyVoucher() {
        // orderDetail is null until an order has loaded, so the voucher route is not opened before
        // then.
        if (!orderLoaded) {
            ToastUtils.showLongSafe("加载失败，请退回重新加载...");
            return;
        }
        // Passes the order amount, its jdcate_id as cat_id, and the current couponId, which is
        // empty while no voucher is chosen.
        ARouter.getInstance().build("/order/voucher")
                .withString("order_amount", orderDetail.order_amount)
                .withString("cat_id", orderDetail.jdcate_id)
                .withString("cou_id", couponId)
                .navigation();
    }

    @OnClick(R.id.tv_jifen_hint)
    public void jifenHint() {
        DialogUtils.getInstance().showJifenHintDialog(this);
    }

    @OnClick(R.id.btn_pay)
    public void payOrder() {
        if (!orderLoaded) {
            ToastUtils.showLongSafe("加载失败，请退回重新加载...");
            return;
        }
        // payWithAlipay is tried before payWithWechat; either receives whether the jifen switch is
        // on, the raw jifen text, and voucherLogId, which stays empty unless a voucher came in
        // through showVoucher.
        if (mRbZhifubaoPay.isChecked()) {
            mPresenter.payWithAlipay(mSvJifen.isChecked(), mEtJifen.getText().toString().trim(), voucherLogId);
        } else if (mRbWeixinPay.isChecked()) {
            mPresenter.payWithWechat(mSvJifen.isChecked(), mEtJifen.getText().toString().trim(), voucherLogId);
        } else {
            ToastUtils.showLongSafe("请选择支付方式...");
        }
    }


}
