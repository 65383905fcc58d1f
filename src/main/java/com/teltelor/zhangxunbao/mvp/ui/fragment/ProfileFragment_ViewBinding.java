/*
 * Binds a ProfileFragment to its inflated layout through butterknife's Unbinder contract. The
 * constructor looks up each required view by id, stores the field views on the fragment, and
 * attaches debouncing click listeners that call the fragment's handlers. Views that carry only a
 * listener are kept in private fields so that unbind can detach them. unbind clears the fragment's
 * view fields and every listener, and a second call throws IllegalStateException.
 */
package com.teltelor.zhangxunbao.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltelor.zhangxunbao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoFrameLayout;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Each click-target view is held only so unbind can remove its listener.
   */
  private View messageView;

  private View userDetailsView;

  private View jifenView;

  private View userVoucherView;

  private View changePasswordView;

  private View feedbackView;

  private View leagueCooperationView;

  private View aboutAppView;

  private View serviceTelView;

  private View clearCacheView;

  private View logOutView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, with the description string naming the
    // field in the error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvHeadPortrait'", RoundedImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickname'", TextView.class);
    target.mTvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'mTvJifen'", TextView.class);
    target.mTvServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_service_tel, "field 'mTvServiceTel'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'mTvVersionNumber'", TextView.class);
    // The message button is both a field and a click target, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ibtn_message, "field 'mIbtnMessage' and method 'jumpToMessageCenter'");
    target.mIbtnMessage = Utils.castView(view, R.id.ibtn_message, "field 'mIbtnMessage'", ImageButton.class);
    messageView = view;
    // The debouncing listener keeps rapid repeat taps from firing the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMessageCenter();
      }
    });
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'mRlMessage'", AutoFrameLayout.class);
    target.mTvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'mTvVoucher'", TextView.class);
    // Rows bound only for clicks get no fragment field; their view is stored privately instead.
    view = Utils.findRequiredView(source, R.id.rl_user_detalis, "method 'jumpToUserDetails'");
    userDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUserDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_jifen, "method 'jumpToJifenList'");
    jifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToJifenList();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_user_voucher, "method 'jumpToUserVoucher'");
    userVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUserVoucher();
      }
    });
    // The handler, not the binding, decides between the toast and navigation.
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'jumpToChangePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_league_cooperation, "method 'jumToWeb'");
    leagueCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumToWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_app, "method 'aboutApp'");
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_tel, "method 'callServiceTel'");
    serviceTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServiceTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    // The last binding; unbind detaches these listeners in the same order they were set.
    view = Utils.findRequiredView(source, R.id.btn_log_out, "method 'logOut'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // target doubles as the bound flag, so null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure later in this method still blocks a second unbind.
    this.target = null;

    // Drops the fragment's references to views, so fragment code that runs after unbind sees null.
    target.mRefreshLayout = null;
    target.mTvTitle = null;
    target.mTvMobile = null;
    target.mIvHeadPortrait = null;
    target.mTvNickname = null;
    target.mTvJifen = null;
    target.mTvServiceTel = null;
    target.mTvCacheSize = null;
    target.mTvVersionNumber = null;
    target.mIbtnMessage = null;
    target.mRlMessage = null;
    target.mTvVoucher = null;

    // Each listener holds the fragment through the captured target, so removing listeners stops
    // the views from keeping the fragment reachable.
    messageView.setOnClickListener(null);
    messageView = null;
    userDetailsView.setOnClickListener(null);
    userDetailsView = null;
    jifenView.setOnClickListener(null);
    jifenView = null;
    userVoucherView.setOnClickListener(null);
    userVoucherView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    leagueCooperationView.setOnClickListener(null);
    leagueCooperationView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    serviceTelView.setOnClickListener(null);
    serviceTelView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
