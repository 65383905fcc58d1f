/*
 * Drives the signed-in user's profile screen: nickname, mobile, avatar, score, cache size and app
 * version, an unread-message badge, and rows that open other screens. setupFragmentComponent
 * creates the RxPermissions and injects the UserPresenter, and initData depends on that presenter
 * to load the avatar and cache size and to fetch fresh info after the stored User is shown. Later
 * changes arrive through the ProfileView callbacks and through event-bus subscribers keyed by tag.
 * Pull-to-refresh and a successful payment both call refreshUserInfo, and log-out and session
 * expiry share exitToLogin.
 */
package com.teltelor.zhangxunbao.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.di.component.ProfileFragmentComponent;
import com.teltelor.zhangxunbao.dagger.providers.ProfileFragmentModule;
import com.teltelor.zhangxunbao.event.PayCompletedEvent;
import com.teltelor.zhangxunbao.event.UserInformationEvent;
import com.teltelor.zhangxunbao.event.UserMessageEvent;
import com.teltelor.zhangxunbao.util.CacheUtils;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.StringUtils2;
import com.teltelor.zhangxunbao.util.TipUtils;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.contract.ProfileContract;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.presenter.UserPresenter;
import com.teltelor.zhangxunbao.mvp.ui.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zhy.autolayout.AutoFrameLayout;

import org.simple.eventbus.Subscriber;
import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * desc: 我 页面
 */
public class ProfileFragment extends BaseFragment<UserPresenter> implements ProfileContract.ProfileView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvHeadPortrait;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickname;
    @BindView(R.id.tv_jifen)
    TextView mTvJifen;
    @BindView(R.id.tv_service_tel)
    TextView mTvServiceTel;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_version_number)
    TextView mTvVersionNumber;
    @BindView(R.id.ibtn_message)
    ImageButton mIbtnMessage;
    @BindView(R.id.fl_message)
    AutoFrameLayout mRlMessage;
    @BindView(R.id.tv_voucher)
    TextView mTvVoucher;

    /**
     * Badge anchored on mRlMessage. It is built in initData, so onMessageChange relies on initData
     * having run first.
     */
    private Badge badgeView;
    /**
     * Created in setupFragmentComponent from the host activity and returned by getRxPermissions;
     * it stays null until then.
     */
    private RxPermissions rxPermissions;
    /**
     * Latest unread counts from a user_message event. It is null until one arrives and is passed
     * unchanged to the message center.
     */
    private MessageUnreadCount unreadCount;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the view is
        // returned for the fragment machinery to attach.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the locally stored User, so the labels have content before any network reply.
        User user = UserManager.getInstance(getContext()).getUser();

        LogUtils.i("id " + user.getId() + "   ip " + user.getLast_login_ip() + NetworkUtils.getIPAddress(true));
        mTvTitle.setText("我");
        mTvNickname.setText(user.getUser_nicename());
        mTvMobile.setText(user.getMobile());
        mPresenter.loadAvatar(getContext(), user.getAvatar(), mIvHeadPortrait);
        // A score of 120 gives "积分  120分"; updateUserInfo rebuilds the same format.
        mTvJifen.setText("积分  " + user.getScore() + "分");
        mPresenter.showCacheSize(mTvCacheSize);

        mTvVersionNumber.setText("v" + AppUtils.getAppVersionName());

        // The badge is bound to the message frame, not to the button inside it, and sits at its
        // top-end corner.
        badgeView = new QBadgeView(getContext())
                .bindTarget(mRlMessage)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(9.0F, true)
                .stroke(Color.WHITE, 1.0F, true)
                .setBadgePadding(4.0F, true);

        // Asks for fresh data only after the stored values are on screen.
        mPresenter.loadUserInfo();
        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        // Only pull-down refresh is used, because load-more has nothing to page here.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner keeps turning until hideLoading calls finishRefresh.
                mPresenter.refreshUserInfo();
            }
        });
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Created before the component is built, so getRxPermissions returns a value from
        // injection onward.
        rxPermissions = new RxPermissions(getActivity());
        // Combines the app-wide component with a module that wraps this fragment as the view, then
        // injects mPresenter.
        ProfileFragmentComponent.builder()
                .appComponent(appComponent)
                .profileFragmentModule(new ProfileFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void updateUserInfo(User user) {
        // Only score and nickname are refreshed here. Mobile and avatar keep what initData or
        // onUserInforChange set.
        mTvJifen.setText("积分  " + user.getScore() + "分");
        mTvNickname.setText(user.getUser_nicename());
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message, then shows the tip anchored at the message button.
        Preconditions.checkNotNull(message);
        TipUtils.showTip(getContext(), mIbtnMessage, message);
    }

    /**
     * No-op: the refresh layout's spinner is the only loading indicator, and hideLoading stops it.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @OnClick(R.id.rl_change_password)
    public void jumpToChangePassword() {
        User user = UserManager.getInstance(getContext()).getUser();
        // Only an 11-character mobile leads to the change-password route. Any other length, such
        // as 0, shows a toast instead.
        if (user.mobile.length() != 11) {
            //微信登录的用户
            ToastUtils.showShortSafe("微信登录用户不需要修改密码");
        } else {
            ARouter.getInstance().build("/user/changePwd").navigation();
        }
    }

    @OnClick(R.id.fl_user_voucher)
    public void jumpToUserVoucher() {
        ARouter.getInstance().build("/user/voucher").navigation();
    }

    @OnClick(R.id.rl_feedback)
    public void feedback() {
        ARouter.getInstance().build("/app/feedback").navigation();
    }

    @OnClick(R.id.rl_league_cooperation)
    public void jumToWeb() {
        // Reuses the generic web route, passing the page title and address as extras.
        ARouter.getInstance().build("/public/web")
                .withString("title", "加盟合作")
                .withString("url", "http://portal.example/index.php?g=&m=article&a=index&id=477&cid=81")
                .navigation();
    }


    @OnClick(R.id.rl_about_app)
    public void aboutApp() {
        ARouter.getInstance().build("/app/about").navigation();
    }

    @OnClick(R.id.rl_service_tel)
    public void callServiceTel() {
        // A fixed service number is handed to the presenter, which places the call.
        mPresenter.callPhone("4000000000");
    }

    @OnClick(R.id.clear_cache)
    public void clearCache() {
        // Nothing is cleared unless the user confirms.
        DialogUtils.getInstance().showConfirmDialog(getContext(), "清除缓存", "是否确定清除？", "确定", new DialogUtils.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                CacheUtils.clearAllCache(getContext());
                // Set directly to 0KB instead of being measured again through showCacheSize.
                mTvCacheSize.setText("0KB");
            }
        });
    }

    @OnClick(R.id.ibtn_message)
    public void jumpToMessageCenter() {
        // unreadCount may still be null here if no user_message event has arrived.
        ARouter.getInstance().build("/message/center")
                .withSerializable("message_unread_count", unreadCount)
                .navigation();
    }

    @OnClick(R.id.rl_user_detalis)
    public void jumpToUserDetails() {
        ARouter.getInstance().build("/user/details").navigation();
    }

    @OnClick(R.id.fl_jifen)
    public void jumpToJifenList() {
        ARouter.getInstance().build("/user/jifen").navigation();
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh animation started through setupRefreshLayout's listener.
        mRefreshLayout.finishRefresh();
    }

    @OnClick(R.id.btn_log_out)
    public void logOut() {
        // The session only ends after confirmation, and it ends through the same exitToLogin path
        // as expiry.
        DialogUtils.getInstance().showConfirmDialog(getContext(), "退出登陆", "是否要退出登陆?", "确定", new DialogUtils.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                exitToLogin();
            }
        });
    }

    @Override
    public void showExpiredDialog() {
        // Because the dialog is not cancelable, Back and outside taps can't dismiss it. The
        // callback acts only on the positive button, so expiry always ends in exitToLogin.
        new MaterialDialog.Builder(getContext())
                .title("用户信息过期")
                .content("用户的登陆信息已过期，请重新登陆")
                .positiveText("确定")
                .cancelable(false)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            dialog.dismiss();
                            exitToLogin();
                        }
                    }
                })
                .show();
    }

    private void exitToLogin() {
        User user = UserManager.getInstance(getContext()).getUser();
        // Removes the push alias for this user id with alias type "2". The result is only logged,
        // and the steps below don't wait for it.
        PushAgent.getInstance(getContext()).removeAlias(user.getId(), "2",
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        LogUtils.d(b + "jiebang");
                    }
                });

        // Releases the presenter's model before the new task replaces this screen.
        mPresenter.releaseModel();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so Back
        // can't return to this profile after login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Subscriber(tag = "user_message")
    public void onMessageChange(UserMessageEvent event) {
        // The counts are kept for jumpToMessageCenter. The badge shows their sum: order 2, comment
        // 0, system 3 shows "5", and a total of 0 hides the badge.
        unreadCount = event.messageUnreadCount;
        int count = event.messageUnreadCount.order + event.messageUnreadCount.comment + event.messageUnreadCount.system;
        if (count > 0) {
            badgeView.setBadgeText(count + "");
        } else {
            badgeView.hide(true);
        }
    }

    @Subscriber(tag = "user_information")
    public void onUserInforChange(UserInformationEvent event) {
        // Each field is applied only when it is non-empty, so one event may update any subset of
        // the three.
        if (StringUtils2.isNotEmpty(event.nickname)) {
            mTvNickname.setText(event.nickname);
        }

        if (StringUtils2.isNotEmpty(event.avatar)) {
            mPresenter.loadAvatar(getContext(), event.avatar, mIvHeadPortrait);
        }

        if (StringUtils2.isNotEmpty(event.score)) {
            // The score text replaces the label exactly as sent, without the format used in
            // initData.
            mTvJifen.setText(event.score);
        }

    }

    @Subscriber(tag = "pay_completed")
    public void onPayCompleted(PayCompletedEvent payCompletedEvent) {
        // Failed payments change nothing. Success waits 1500 ms before refreshing the user info.
        if (payCompletedEvent.success) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refreshUserInfo();
                }
            }, 1500);
        }
    }

}
