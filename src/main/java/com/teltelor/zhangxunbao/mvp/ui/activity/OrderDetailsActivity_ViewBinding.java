/*
 * Connects OrderDetailsActivity to its inflated layout. The constructor looks up each required
 * view by id in source, casts it and stores it in the activity's field. It also attaches debounced
 * click listeners that forward to the activity's handler methods. The five clickable views are
 * also kept in this object's own fields, because unbind() needs them to detach those listeners
 * after it has cleared the activity's fields. The constructor runs on the UI thread once the
 * layout exists. unbind() may run only once per instance; a second call throws
 * IllegalStateException.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;
import com.teltelor.zhangxunbao.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value here marks the binding as already cleared.
   */
  private OrderDetailsActivity target;

  /**
   * Views that get click listeners are kept here rather than read back from the activity, since
   * unbind() nulls the activity's fields before it clears the listeners; btn_price has no activity
   * field at all, so priceButtonView is its only reference.
   */
  private View btnLeftView;
  private View btnRightView;
  private View maintainerContentView;
  private View seeLocationView;
  private View priceButtonView;

  /**
   * Each findRequired call fails with an exception carrying the quoted description when the id is
   * missing from source or the view has another type, so every id used here must exist in the
   * layout passed in.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the plain View so a listener can be attached, while
    // the typed copy goes into the activity field.
    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvOrderStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status_desc, "field 'mTvOrderStatusDesc'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'mTvContactMobile'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvApplianceType = Utils.findRequiredViewAsType(source, R.id.tv_appliance_type, "field 'mTvApplianceType'", TextView.class);
    target.mTvApplianceBrand = Utils.findRequiredViewAsType(source, R.id.tv_appliance_brand, "field 'mTvApplianceBrand'", TextView.class);
    target.mTvFaultDescription = Utils.findRequiredViewAsType(source, R.id.tv_fault_description, "field 'mTvFaultDescription'", TextView.class);
    target.mTvRepairNumber = Utils.findRequiredViewAsType(source, R.id.tv_repair_number, "field 'mTvRepairNumber'", TextView.class);
    target.mTvDoorTime = Utils.findRequiredViewAsType(source, R.id.tv_door_time, "field 'mTvDoorTime'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickname'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mNgvPicture = Utils.findRequiredViewAsType(source, R.id.ngv_picture, "field 'mNgvPicture'", NineGridView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", MaterialRatingBar.class);
    target.mLlWeixiuCost = Utils.findRequiredViewAsType(source, R.id.ll_weixiu_cost, "field 'mLlWeixiuCost'", AutoLinearLayout.class);
    // btn_left both fills a field and gets a click handler, so it is found once, cast for the
    // field, remembered in btnLeftView, and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClickLeftButton'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores further clicks on any view that uses it until the main
    // thread has run its posted re-enable, so a fast double tap calls onClickLeftButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClickRightButton'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightButton();
      }
    });
    target.mRlOrderDetailsButton = Utils.findRequiredViewAsType(source, R.id.rl_order_details_button, "field 'mRlOrderDetailsButton'", AutoLinearLayout.class);
    target.mLlMaintainerInfo = Utils.findRequiredViewAsType(source, R.id.ll_maintainer_info, "field 'mLlMaintainerInfo'", AutoLinearLayout.class);
    // The maintainer info row is a whole layout acting as one click target; tapping anywhere in it
    // calls jumpToMaintainerDetails.
    view = Utils.findRequiredView(source, R.id.rl_maintainer_info_content, "field 'mRlMaintainerInfoContent' and method 'jumpToMaintainerDetails'");
    target.mRlMaintainerInfoContent = Utils.castView(view, R.id.rl_maintainer_info_content, "field 'mRlMaintainerInfoContent'", AutoRelativeLayout.class);
    maintainerContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMaintainerDetails();
      }
    });
    target.mLlWeiXiu = Utils.findRequiredViewAsType(source, R.id.ll_weixiu, "field 'mLlWeiXiu'", AutoLinearLayout.class);
    target.mLlWeixiuTotalCost = Utils.findRequiredViewAsType(source, R.id.ll_weixiu_total_cost, "field 'mLlWeixiuTotalCost'", AutoLinearLayout.class);
    target.mTvServiceInforTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_infor_title, "field 'mTvServiceInforTitle'", TextView.class);
    target.mTvServiceTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_type_title, "field 'mTvServiceTypeTitle'", TextView.class);
    target.mTvServiceBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_brand_title, "field 'mTvServiceBrandTitle'", TextView.class);
    target.mTvServiceDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_details_title, "field 'mTvServiceDetailsTitle'", TextView.class);
    target.mTvServiceCostTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_cost_title, "field 'mTvServiceCostTitle'", TextView.class);
    target.mTvServiceNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_serivice_number_title, "field 'mTvServiceNumberTitle'", TextView.class);
    target.locMasterTv = Utils.findRequiredViewAsType(source, R.id.loc_master_tv, "field 'locMasterTv'", TextView.class);
    // The staff location image is both a field and a click target that calls jumpToLocMaster.
    view = Utils.findRequiredView(source, R.id.see_staff_location, "field 'mSeeLocation' and method 'jumpToLocMaster'");
    target.mSeeLocation = Utils.castView(view, R.id.see_staff_location, "field 'mSeeLocation'", ImageView.class);
    seeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLocMaster();
      }
    });
    // btn_price is bound only to the Price method, with no activity field, so the view is kept in
    // priceButtonView only so that unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_price, "method 'Price'");
    priceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Price();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes a second call hit the check above and throw,
    // instead of working on fields a second time.
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree, so any code that
    // reaches them after unbind sees null rather than stale views.
    target.mCoordinatorLayout = null;
    target.mTvOrderStatus = null;
    target.mTvOrderStatusDesc = null;
    target.mTvContacts = null;
    target.mTvContactMobile = null;
    target.mTvAddress = null;
    target.mTvApplianceType = null;
    target.mTvApplianceBrand = null;
    target.mTvFaultDescription = null;
    target.mTvRepairNumber = null;
    target.mTvDoorTime = null;
    target.mTvNickname = null;
    target.mTvSource = null;
    target.mIvAvatar = null;
    target.mNgvPicture = null;
    target.mRatingBar = null;
    target.mLlWeixiuCost = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mRlOrderDetailsButton = null;
    target.mLlMaintainerInfo = null;
    target.mRlMaintainerInfoContent = null;
    target.mLlWeiXiu = null;
    target.mLlWeixiuTotalCost = null;
    target.mTvServiceInforTitle = null;
    target.mTvServiceTypeTitle = null;
    target.mTvServiceBrandTitle = null;
    target.mTvServiceDetailsTitle = null;
    target.mTvServiceCostTitle = null;
    target.mTvServiceNumberTitle = null;
    target.locMasterTv = null;
    target.mSeeLocation = null;

    // The anonymous listeners capture target, so removing them cuts the last link from these views
    // back to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    maintainerContentView.setOnClickListener(null);
    maintainerContentView = null;
    seeLocationView.setOnClickListener(null);
    seeLocationView = null;
    priceButtonView.setOnClickListener(null);
    priceButtonView = null;
  }
}
