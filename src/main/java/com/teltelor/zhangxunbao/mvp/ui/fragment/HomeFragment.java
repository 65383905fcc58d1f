package com.teltelor.zhangxunbao.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.di.component.HomeComponent;
import com.teltelor.zhangxunbao.dagger.providers.HomeModule;
import com.teltelor.zhangxunbao.event.UserMessageEvent;
import com.teltelor.zhangxunbao.event.NewMessageEvent;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.TipUtils;
import com.teltelor.zhangxunbao.mvp.contract.HomeContract;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.model.entity.VersionNumber;
import com.teltelor.zhangxunbao.mvp.presenter.NearbyPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoFrameLayout;

import org.simple.eventbus.Subscriber;
import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeFragment extends BaseFragment<NearbyPresenter> implements HomeContract.HomeView {
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    AutoToolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.fl_message)
    AutoFrameLayout mFlMessage;
    @BindView(R.id.current_city_tv)
    TextView currentCityTv;
    private Badge badgeView;
    private MessageUnreadCount unreadCount;
    private MaterialDialog loadingDialog;
    private RxPermissions rxPermissions;
    Integer[] headerHeights;//各HeaderView高度

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        rxPermissions = new RxPermissions(getActivity());
        HomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("掌讯宝");
        badgeView = new QBadgeView(getContext())
                .bindTarget(mFlMessage)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(9.0F, true)
                .stroke(Color.WHITE, 1.0F, true)
                .setBadgePadding(4.0F, true);
        mPresenter.startLocation(getContext());
        loadingDialog=DialogUtils.getInstance().showLoadingDialog(getContext(),"正在初始化数据...",true);
        initRecyclerView();
        initRefreshLayout();

        mPresenter.loadVersion();
        mPresenter.loadHomeData();
        mPresenter.loadUnreadCount();
        if (!NetworkUtils.isConnected()) {
            showMessageTip();
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        UiUtils.configRecycleView(mRvHome, new LinearLayoutManager(getContext()));
        mRvHome.setAdapter(mPresenter.getNearbyAdapter(getContext()));
        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滑动时实时改变Toolbar颜色透明度
                if(mToolbar.getHeight()!=0){
                    float alpha = (float) (getScrollDistance() / (mToolbar.getHeight()*1.2));
                    mToolbar.setAlpha(alpha);
                }
            }
        });
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        //禁用加载更多
        mRefreshLayout.setEnableLoadmore(false);
        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.loadHomeData();
            }
        });
        //设置上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.loadNearbyMaintainers();
            }
        });

    }


    @Override
    public void showUpdateDialog(VersionNumber versionNumber) {
        //发现新版本
        DialogUtils.getInstance().showConfirmDialog(getContext(),"版本更新提示(v" + versionNumber.update_version + ")", versionNumber.release_note,
                "更新", new DialogUtils.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(versionNumber.download_url);
                        intent.setData(content_url);
                        getActivity().startActivity(intent);
                    }
                });
    }


    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void showCurrentCity(String CityName) {
        currentCityTv.setText(CityName);
    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        TipUtils.showTip(getContext(),mFlMessage, message);
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.finishRefresh();
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void finishLoadMore() {
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }


    /**
     * 需要时弹出消息提示
     */
    public void showMessageTip() {
        TipUtils.showNetworkTip(getContext(),mFlMessage);
    }
    @OnClick(R.id.btn_left)
    public void jumpToCity(){
        ARouter.getInstance().build("/app/city")
                .navigation();
    }


    @OnClick(R.id.ibtn_message)
    public void jumpToMessageCenter() {
        ARouter.getInstance().build("/message/center")
                .withSerializable("message_unread_count", unreadCount)
                .navigation();
    }

    @Subscriber(tag = "user_message")
    public void onMessageChange(UserMessageEvent event) {
        unreadCount = event.messageUnreadCount;
        int count = event.messageUnreadCount.order + event.messageUnreadCount.comment + event.messageUnreadCount.system;
        if (count > 0)
            badgeView.setBadgeText("" + count);
        else
            badgeView.hide(true);
    }

    @Subscriber(tag = "new_message")
    public void onNewMessage(NewMessageEvent event) {
        mPresenter.loadUnreadCount();
    }

    @Subscriber(tag = "order_status")
    public void onOrderStatusChange(OrderStatusEvent event) {
        mPresenter.loadUnreadCount();
    }

    @Subscriber(tag = "city_change")
    public void onCityChange(String currentCity) {
        mPresenter.setCity(currentCity);
    }
    /**
     * RecyclerView 垂直方向偏移量
     */
    private int getScrollDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvHome.getLayoutManager();
        int firstVisiableChildPosition = layoutManager.findFirstVisibleItemPosition();
        View firsrVisiableChildView = layoutManager.findViewByPosition(firstVisiableChildPosition);//第一个可见的子View
        int headerCount = mPresenter.getNearbyAdapter(getContext()).getHeaderLayoutCount();//获取HeaderViewCount

        //保存已有的Header高度
        if (headerCount > 0) {
            if (headerHeights == null)
                headerHeights = new Integer[headerCount];
            if (firstVisiableChildPosition < headerCount) {
                View view = layoutManager.findViewByPosition(firstVisiableChildPosition);
                headerHeights[firstVisiableChildPosition] = view.getHeight();
            }
        }
        int itemHeight = firsrVisiableChildView.getHeight();//第一个可见子View的高度
        int top = firsrVisiableChildView.getTop();
        int firstPositionDistance = 0;
        if (firstVisiableChildPosition == 0) {
            firstPositionDistance = (firstVisiableChildPosition * itemHeight - top);//计算第一个HeaderView滑动的Y轴的距离
            return firstPositionDistance;
        } else {
            //完全隐藏区域
            int remainDistance = 0;
            for (int i = 0; i < headerHeights.length; i++) {
                if (headerHeights[i] != null) remainDistance += headerHeights[i];//未记录高度的Header不计
            }
            return firstVisiableChildPosition * itemHeight - top + remainDistance;//总的偏移量
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }
}
