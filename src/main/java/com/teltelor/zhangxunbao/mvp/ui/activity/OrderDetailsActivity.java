/*
 * Shows one service order, loaded through the presenter from the "order_id" extra, and turns taps
 * on the screen into order actions. initData asks OrderDetailPresenter for the order, and the
 * presenter answers through showOrderDetail. That method stores the result in orderDetail and
 * fills the status texts, contact fields, worker card, photo grid and cost rows, the last built by
 * addCostViews. The bottom buttons and their click handlers branch on the same order_status
 * string, so the label a status gets in showOrderDetail must match the action its case runs in
 * onClickRightButton or onClickLeftButton. An "order_status" bus event requests the same order
 * again.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.di.component.OrderDetailsComponent;
import com.teltelor.zhangxunbao.dagger.providers.OrderDetailModule;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.mvp.contract.OrderDetailContract;
import com.teltelor.zhangxunbao.mvp.model.entity.OrderDetail;
import com.teltelor.zhangxunbao.mvp.presenter.OrderDetailPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.StringUtils2;
import com.teltelor.zhangxunbao.util.TipUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.simple.eventbus.Subscriber;

/**
 * <pre>
 *     desc   : 订单详情Activity
 * </pre>
 */

public class OrderDetailsActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.OrderDetailView {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickname;
    @BindView(R.id.rating_bar)
    MaterialRatingBar mRatingBar;
    @BindView(R.id.tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.tv_contact_mobile)
    TextView mTvContactMobile;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_appliance_type)
    TextView mTvApplianceType;
    @BindView(R.id.tv_appliance_brand)
    TextView mTvApplianceBrand;
    @BindView(R.id.tv_fault_description)
    TextView mTvFaultDescription;

    @BindView(R.id.tv_repair_number)
    TextView mTvRepairNumber;
    @BindView(R.id.tv_door_time)
    TextView mTvDoorTime;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.ngv_picture)
    NineGridView mNgvPicture;
    @BindView(R.id.ll_weixiu_cost)
    AutoLinearLayout mLlWeixiuCost;
    @BindView(R.id.ll_weixiu_total_cost)
    AutoLinearLayout mLlWeixiuTotalCost;
    @BindView(R.id.ll_maintainer_info)
    AutoLinearLayout mLlMaintainerInfo;
    @BindView(R.id.rl_maintainer_info_content)
    AutoRelativeLayout mRlMaintainerInfoContent;
    @BindView(R.id.see_staff_location)
    ImageView mSeeLocation;
    @BindView(R.id.tv_order_detail_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_detail_status_desc)
    TextView mTvOrderStatusDesc;
    @BindView(R.id.ll_weixiu)
    AutoLinearLayout mLlWeiXiu;

    @BindView(R.id.rl_order_details_button)
    AutoLinearLayout mRlOrderDetailsButton;

    @BindView(R.id.loc_master_tv)
    TextView locMasterTv;

    @BindView(R.id.tv_service_infor_title)
    TextView mTvServiceInforTitle;

    @BindView(R.id.tv_service_type_title)
    TextView mTvServiceTypeTitle;

    @BindView(R.id.tv_service_brand_title)
    TextView mTvServiceBrandTitle;

    @BindView(R.id.tv_service_details_title)
    TextView mTvServiceDetailsTitle;

    @BindView(R.id.tv_service_cost_title)
    TextView mTvServiceCostTitle;

    @BindView(R.id.tv_serivice_number_title)
    TextView mTvServiceNumberTitle;

    /**
     * Read once from the launching intent in initData, then reused for reloads and as the
     * "order_id" passed to the pay and evaluation routes; null if the extra was absent.
     */
    private String orderId;

    /**
     * Holds only the most recent dialog from showLoadingDialog; hideLoading dismisses that one, so
     * an earlier dialog replaced here is no longer reachable.
     */
    private MaterialDialog loadingDialog;
    private RxPermissions rxPermissions; //权限请求框架

    /**
     * Null until the first showOrderDetail call; the button handlers and Price return early while
     * it is null, so taps before loading do nothing.
     */
    private OrderDetail orderDetail;

    /**
     * These final fields are initialised with literals, so they are compile-time constants and can
     * serve as case labels in the switches on order_status; changing one changes both the
     * displayed state and the action taken for that code.
     */
    private final String status0 = "0";// 待接单
    private final String status1 = "1";
    private final String status2 = "2";
    private final String status3 = "3";// 已完成 待付款
    private final String status4 = "4";// 待评价
    private final String status5 = "5";// 已评价
    private final String status6 = "6";// 已取消
    private final String status7 = "7";// 取消订单时的确认
    private final String status8 = "8";// 同意取消订单后的重新指派

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_details;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Created before injection so the instance exists by the time the injected presenter can
        // reach it through getRxPermissions.
        rxPermissions = new RxPermissions(this);
        OrderDetailsComponent.builder()
                .appComponent(appComponent)
                .orderDetailModule(new OrderDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("订单详情");
        // A missing extra leaves orderId null, and the null is passed on to the presenter
        // unchanged.
        orderId = getIntent().getStringExtra("order_id");
        LogUtils.e(orderId + "orderId");
        mPresenter.requestOrderDetail(orderId);
    }

    @Override
    public void showOrderDetail(OrderDetail result) {
        // An empty brand switches the section titles to service wording and shows "无" in place of
        // a brand; when a brand is present the titles are left as they are, so they keep the
        // layout's text or whatever an earlier call set.
        if (StringUtils2.isEmpty(result.brand_name)) {
            mTvApplianceBrand.setText("无");
            mTvServiceInforTitle.setText("服务信息");
            mTvServiceTypeTitle.setText("服务类型:");
            mTvServiceBrandTitle.setText("相关品牌:");
            mTvServiceDetailsTitle.setText("服务详情");
            mTvServiceCostTitle.setText("服务明细");
            mTvServiceNumberTitle.setText("服务编号:");
        } else {
            mTvApplianceBrand.setText(result.brand_name);
        }
        orderDetail = result;

        // A reload may bring another status: the buttons start from the layout's labels, left hidden.
        mBtnLeft.setVisibility(View.GONE);
        mBtnLeft.setText("取消订单");
        mBtnRight.setText("联系服务人员");
        // order_status is matched against the constants above; a code outside 0 to 8 falls through
        // every case, leaving the reset labels and an unchanged status header.
        switch (result.order_status) {
            case status0:
                mTvOrderStatus.setText("等待接单");
                mTvOrderStatusDesc.setText("您的订单已经提交\n请等待服务工程师接单");
                mBtnRight.setText("取消订单");
                break;
            case status1:
                mBtnLeft.setVisibility(View.VISIBLE);
                // Inside status 1, confirm_status "1" with user_master_id "0" means accepted but
                // not yet dispatched to a worker, any other id means dispatched, "2" means a
                // worker is on the way, and any other value gets the generic waiting text.
                if (result.confirm_status.equals("1")) {
                    if (result.user_master_id.equals("0")) {
                        mTvOrderStatus.setText("服务商已接单");
                        mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待服务商派单");
                    } else {
                        mTvOrderStatus.setText("服务商已派单");
                        mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待服务人员接单");
                    }
                } else if (result.confirm_status.equals("2")){
                    mTvOrderStatus.setText("受理中");
                    mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待服务人员上门");
                } else  {
                    mTvOrderStatus.setText("受理中");
                    mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待");
                }
                break;
            case status2:
                mBtnLeft.setVisibility(View.VISIBLE);
                mTvOrderStatus.setText("受理中");
                mTvOrderStatusDesc.setText("您的订单已被受理\n请耐心等待");
                break;
            case status3:
                mTvOrderStatus.setText("待支付");
                mTvOrderStatusDesc.setText("您的订单已处理完成\n请尽快完成支付");
                mBtnRight.setText("立即付款");
                break;
            case status4:
                mTvOrderStatus.setText("待评价");
                mTvOrderStatusDesc.setText("您的订单已处理完成\n请为服务工程师评分");
                mBtnRight.setText("评价服务");
                break;
            case status5:
                mTvOrderStatus.setText("已完成");
                mTvOrderStatusDesc.setText("您的订单已处理完成\n感谢您的使用");
                mBtnRight.setText("评价详情");
                break;
            case status6:
                mTvOrderStatus.setText("已取消");
                mTvOrderStatusDesc.setText("您的订单已取消");
                mBtnRight.setVisibility(View.GONE);
                break;
            case status7:
                mTvOrderStatus.setText("等待取消确认");
                // The worker's cancel reason is appended after a line break, so status 7 reads,
                // for example, "原因：" followed by whatever order_cancel_reason holds.
                mTvOrderStatusDesc.setText("服务人员发起取消订单申请\n原因：" + orderDetail.order_cancel_reason);
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText("同意取消");
                break;
            case status8:
                mTvOrderStatus.setText("已取消");
                mTvOrderStatusDesc.setText("已同意取消该订单\n原因：" + orderDetail.order_cancel_reason);
                mBtnRight.setText("重新指派");
                mBtnLeft.setVisibility(View.GONE);
                break;
        }

        mTvContacts.setText(result.names);
        mTvContactMobile.setText(result.mobile);
        // The district part is skipped when null, empty or the literal text "null"; otherwise it
        // is joined with no separator, so "A District" and "No. 5" display as "A DistrictNo. 5".
        if (result.qu_address == null || result.qu_address.isEmpty() || result.qu_address.equals("null")) {
            mTvAddress.setText(result.address);
        } else {
            mTvAddress.setText(result.qu_address + result.address);
        }
        mTvApplianceType.setText(result.cat_name);
        mTvFaultDescription.setText(result.how_oos);
        mTvRepairNumber.setText(result.order_sn);
        mTvDoorTime.setText(result.best_time);

        // The worker header and card are shown or hidden together, based only on whether a worker
        // object came back.
        if (result.getWork() == null) {
            mLlMaintainerInfo.setVisibility(View.GONE);
            mRlMaintainerInfoContent.setVisibility(View.GONE);
        } else {
            mLlMaintainerInfo.setVisibility(View.VISIBLE);
            mRlMaintainerInfoContent.setVisibility(View.VISIBLE);
            // The location icon appears only for status 1 with confirm_status 2, the same pair
            // that shows the "waiting for the worker to arrive" text above.
            if (result.order_status.equals("1") && result.confirm_status.equals("2")) {
                mSeeLocation.setVisibility(View.VISIBLE);
            } else {
                mSeeLocation.setVisibility(View.GONE);
            }
            mTvNickname.setText(result.getWork().getUser_name());
            // A numeric f_id above zero marks a worker tied to a company, so the company name is
            // shown; "0" or null shows the worker's district joined to the order's own address
            // instead. A non-numeric f_id makes parseInt throw.
            if (result.getWork().getF_id() != null && Integer.parseInt(result.getWork().getF_id()) > 0) {
                mTvSource.setText(result.getWork().getCompany_name());
            } else {
                mTvSource.setText(result.getWork().getQu_address() + result.address);
            }
            // The star text is parsed straight into the bar's rating, so "4.5" shows four and a
            // half stars; a null or non-numeric value makes parseFloat throw.
            float star = Float.parseFloat(result.getWork().getStar());
            mRatingBar.setRating(star);
            if (result.getWork().getAvatar() != null) {
                Glide.with(this).load(result.getWork().getAvatar()).into(mIvAvatar);
            }
        }

        // With no photos the grid's adapter is neither set nor replaced.
        if (result.getPhoto_list() == null || result.getPhoto_list().size() == 0) {

        } else {
            List<ImageInfo> imageInfo = new ArrayList<>();
            List<OrderDetail.Photo_list> list = result.getPhoto_list();

            for (int i = 0; i < list.size(); i++) {
                ImageInfo info = new ImageInfo();
                // The original image URL feeds both the preview and the thumbnail, so the grid
                // loads full-size images.
                info.setBigImageUrl(list.get(i).getImg_original());
                info.setThumbnailUrl(list.get(i).getImg_original());
                imageInfo.add(info);
            }
            mNgvPicture.setAdapter(new NineGridViewClickAdapter(this, imageInfo));
        }

        // Without a cost list, the total block becomes INVISIBLE and keeps its space, while the
        // item block and its section become GONE and collapse.
        if (result.getMaintenance_list() == null || result.getMaintenance_list().size() == 0) {
            mLlWeixiuCost.setVisibility(View.GONE);
            mLlWeixiuTotalCost.setVisibility(View.INVISIBLE);
            mLlWeiXiu.setVisibility(View.GONE);
        } else {
            mLlWeixiuCost.setVisibility(View.VISIBLE);
            mLlWeixiuTotalCost.setVisibility(View.VISIBLE);
            mLlWeiXiu.setVisibility(View.VISIBLE);
            addCostViews(result);
        }
    }

    /**
     * Rebuilds the cost breakdown in fixed order: one row per maintenance item, then the order
     * total, a coupon deduction, a points deduction and the amount paid, each of the last four
     * only when its field allows it.
     */
    private void addCostViews(OrderDetail data) {
        // Both containers are cleared first because showOrderDetail can run again after a reload;
        // without this each refresh would append a second copy of every row.
        if (mLlWeixiuCost.getChildCount() > 0) {
            mLlWeixiuCost.removeAllViews();
        }
        if (mLlWeixiuTotalCost.getChildCount() > 0) {
            mLlWeixiuTotalCost.removeAllViews();
        }

        List<OrderDetail.Weixiu> list = data.getMaintenance_list();
        for (int i = 0; i < data.getMaintenance_list().size(); i++) {
            View view = UiUtils.inflate(OrderDetailsActivity.this, R.layout.item_weixiu);
            TextView weixiuTypeTv = view.findViewById(R.id.tv_weixiu_type);
            TextView weixiuCostTv = view.findViewById(R.id.tv_weixiu_cost);
            weixiuTypeTv.setText(list.get(i).getWeixiu() + "：");
            // Each item's price goes through StringUtils2.formatDecimal with 2 and gets a "¥ "
            // prefix; the item name in the row before it ends with a full-width colon.
            weixiuCostTv.setText("¥ " + StringUtils2.formatDecimal(list.get(i).getPirec(), 2));
            mLlWeixiuCost.addView(view);
        }

        // The total and paid amounts are shown as the server sent them, with no decimal
        // formatting.
        if (StringUtils2.isNotEmpty(data.order_amount)) {
            View view = UiUtils.inflate(OrderDetailsActivity.this, R.layout.item_weixiu_total);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvWeiXiuTotalAmount = view.findViewById(R.id.tv_weixiu_total_amount);
            tvName.setText("订单总金额：");
            tvWeiXiuTotalAmount.setText("¥ " + data.order_amount);
            mLlWeixiuTotalCost.addView(view);
        }

        // A coupon_log_id of "0" means no coupon; any other value adds a row with the coupon
        // amount as a negative. A null coupon_log_id makes equals throw here.
        if (!data.coupon_log_id.equals("0")) {
            View view = UiUtils.inflate(OrderDetailsActivity.this, R.layout.item_weixiu_total);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvWeiXiuTotalAmount = view.findViewById(R.id.tv_weixiu_total_amount);
            tvName.setText("使用优惠券：");
            tvWeiXiuTotalAmount.setText("- ¥ " + StringUtils2.formatDecimal(data.coupon_amount, 2));
            mLlWeixiuTotalCost.addView(view);
        }

        // Points are converted at 100 to one currency unit before formatting: integral "250"
        // becomes 250 / 100.0 = 2.5 and is shown as a deduction; "0" adds no row.
        if (StringUtils2.isNotEmpty(data.integral) && Integer.parseInt(data.integral) != 0) {
            View view = UiUtils.inflate(OrderDetailsActivity.this, R.layout.item_weixiu_total);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvWeiXiuTotalAmount = view.findViewById(R.id.tv_weixiu_total_amount);
            tvName.setText("使用积分：");
            tvWeiXiuTotalAmount.setText("- ¥ " + StringUtils2.formatDecimal(Integer.parseInt(data.integral)/100.0, 2));
            mLlWeixiuTotalCost.addView(view);
        }

        if (StringUtils2.isNotEmpty(data.amount)) {
            View view = UiUtils.inflate(OrderDetailsActivity.this, R.layout.item_weixiu_total);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvWeiXiuTotalAmount = view.findViewById(R.id.tv_weixiu_total_amount);
            tvName.setText("实付金额：");
            tvWeiXiuTotalAmount.setText("¥ " + data.amount);
            mLlWeixiuTotalCost.addView(view);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here instead of reaching the snackbar helper.
        Preconditions.checkNotNull(message);
        TipUtils.showSnackbar(OrderDetailsActivity.this, mCoordinatorLayout, message);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showLoadingDialog(String message) {
        // Passes false to the helper along with the message, and keeps the returned dialog so
        // hideLoading can dismiss it.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(OrderDetailsActivity.this, message, false);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @OnClick({R.id.loc_master_tv})
    public void jumpToLocMaster() {
        // Opens the live location page for the assigned worker, passing ipcode_w as latitude,
        // ipcode_j as longitude, the time the worker took the order and the worker's uid.
        ARouter.getInstance()
                .build("/maintainer/loc_master")
                .withString("latitude", orderDetail.ipcode_w)
                .withString("longitude", orderDetail.ipcode_j)
                .withString("master_taking_time", orderDetail.master_taking_time)
                .withString("master_id", orderDetail.getWork().getUid())
                .navigation();
    }

    @OnClick({R.id.rl_maintainer_info_content})
    public void jumpToMaintainerDetails() {
        // The worker card can be tapped before loading or for orders without a worker, so both are
        // checked before routing; the details page opens with its action button hidden.
        if (orderDetail != null && orderDetail.getWork() != null) {
            ARouter.getInstance()
                    .build("/maintainer/details")
                    .withString("work_id", orderDetail.getWork().getWork_id())
                    .withBoolean("is_visible_button", false)
                    .navigation();
        }
    }

    @OnClick(R.id.btn_right)
    public void onClickRightButton() {
        // 右边按钮
        if (orderDetail == null) return;
        // Status 6 has no case here, and in showOrderDetail its right button is hidden, so a
        // cancelled order offers no right-hand action.
        switch (orderDetail.order_status) {
            case status0:
                DialogUtils.getInstance().showConfirmDialog(this, "取消订单", "您确定要取消订单吗？", "确定",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.cancelOrder();
                            }
                        });
                break;
            case status1:
            case status2:
            case status7:// 联系服务人员
                // Without an assigned worker the call goes to the service company's number from
                // getWork_company; with one, to the worker's own number.
                if (orderDetail.getWork() == null) {
                    mPresenter.callPhone(orderDetail.getWork_company().getMobileX());
                } else {
                    mPresenter.callPhone(orderDetail.getWork().getMobile());
                }
                break;
            // Payment is handled on the routed page; this screen learns of any change only through
            // a later "order_status" event.
            case status3:// 立即付款
                //跳转至支付页面
                ARouter.getInstance()
                        .build("/order/pay")
                        .withString("order_id", orderId)
                        .navigation();
                break;
            case status4:// 评价服务
                // The evaluation page gets the assigned worker's id and the service company's id
                // along with the order id, so both can be rated.
                ARouter.getInstance()
                        .build("/order/evaluation")
                        .withString("order_id", orderId)
                        .withString("user_master_id", orderDetail.user_master_id)
                        .withString("user_company_id", orderDetail.user_company_id)
                        .navigation();
                break;
            case status5:// 评价详情
                ARouter.getInstance()
                        .build("/order/evaluation/details")
                        .withString("order_id", orderId)
                        .withBoolean("is_visible_button", false)
                        .navigation();
                break;
            case status8:// 重新指派
                // Reassignment hands the order back to the system after the user agreed to cancel;
                // the presenter call runs only after the dialog is confirmed.
                DialogUtils.getInstance().showConfirmDialog(this, "指派订单", "该订单将由系统重新指派，是否确定？", "确定",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.reassignOrder();
                            }
                        });
                break;
        }
    }

    /**
     * The left button is made visible only for statuses 1, 2 and 7, and hidden for the others. Statuses 1
     * and 2 cancel the order, while 7 accepts the worker's cancel request.
     */
    @OnClick(R.id.btn_left)
    public void onClickLeftButton() {
        // 左边按钮
        if (orderDetail == null) return;
        switch (orderDetail.order_status) {
            case status1:
            case status2:// 取消订单
                DialogUtils.getInstance().showConfirmDialog(this, "取消订单", "您确定要取消订单吗？", "确定",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.cancelOrder();
                            }
                        });
                break;
            case status7:// 取消订单确认
                DialogUtils.getInstance().showConfirmDialog(this, "取消订单", "您确定同意取消该订单吗？", "确定",
                        new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.agreeCancelOrder();
                            }
                        });
                break;
        }
    }

    /**
     * Opens the order's reference price page in the shared web route, titled "参考价格"; the URL is
     * passed as the server sent it.
     */
    @OnClick(R.id.btn_price)
    public void Price() {
        if (orderDetail == null) return;
        ARouter.getInstance().build("/public/web")
                .withString("title", "参考价格")
                .withString("url", orderDetail.reference_price_url)
                .navigation();
    }

    /**
     * Reacts to every event posted with the "order_status" tag, whatever order it concerns, by
     * reloading this screen's own orderId.
     */
    @Subscriber(tag = "order_status")
    public void onOrderStatusChange(OrderStatusEvent event) {
        mPresenter.requestOrderDetail(orderId);
    }

}
