package com.teltelor.zhangxunbao.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.di.component.OrderComponent;
import com.teltelor.zhangxunbao.dagger.providers.OrderModule;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.TipUtils;
import com.teltelor.zhangxunbao.mvp.contract.OrderContract;
import com.teltelor.zhangxunbao.mvp.presenter.OrderPresenter;
import com.teltelor.zhangxunbao.mvp.ui.adapter.OrderAdapter;
import com.teltelor.zhangxunbao.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.simple.eventbus.Subscriber;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderContract.OrderView {
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView mRvOrderList;
    private MaterialDialog loadingDialog;
    private String currentTag;

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        OrderComponent
                .builder()
                .appComponent(appComponent)
                .orderModule(new OrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("订单管理");
        if (getActivity() != null) {
            initTabLayout();
            initRecyclerView();
            initRefreshLayout();
            mPresenter.loadOrders(currentTag, true);
        }
    }

    /**
     * 初始化Tablayout
     */
    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText("全部").setTag("0,1,2,3,4,5,6,7,8"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("受理中").setTag("1,2,7"), false);
        mTabLayout.addTab(mTabLayout.newTab().setText("待付款").setTag("3"), false);
        mTabLayout.addTab(mTabLayout.newTab().setText("已完成").setTag("4,5"), false);
        mTabLayout.addTab(mTabLayout.newTab().setText("已取消").setTag("6,8"), false);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!mRefreshLayout.isEnableLoadmore())
                    setEnableLoadMore(true);
                currentTag = (String) tab.getTag();
                DialogUtils.dismissDialog(loadingDialog);
                loadingDialog = DialogUtils.getInstance().showLoadingDialog(getContext(), "正在加载,请稍候...", true);
                mPresenter.loadOrders(currentTag, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        currentTag = (String) mTabLayout.getTabAt(0).getTag();
    }

    private void initRecyclerView() {
        UiUtils.configRecycleView(mRvOrderList, new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvOrderList.setAdapter(mPresenter.getOrderAdapter());
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.loadOrders(currentTag, true);
            }
        });
        //设置上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.loadOrders(currentTag, false);
            }
        });
    }

    @Override
    public void setEnableLoadMore(boolean refresh) {
        mRefreshLayout.setEnableLoadmore(refresh);
    }

    @Override
    public void setEmptyView(OrderAdapter orderAdapter) {
        orderAdapter.setEmptyView(R.layout.view_empty_order, mRvOrderList);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        TipUtils.showTip(getContext(),mTvTitle, message);
    }


    @Override
    public void showLoading() {

    }



    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }
    @Override
    public void showLoadingDialog(String text) {
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(getContext(), text, true);
    }

    @Override
    public void killMyself() {

    }


    @Override
    public void finishRefresh() {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        if (mRefreshLayout.isLoading())
            mRefreshLayout.finishLoadmore();
    }

    @Subscriber(tag = "order_status")
    public void onOrderStatusChange(OrderStatusEvent event) {
        mRefreshLayout.autoRefresh();
    }

}
