/*
 * Shows one maintainer's details and a paged list of comments, handing all loading and the choose
 * action to the injected MaintainerDetailsPresenter. initData connects the list to the presenter's
 * adapter, requests the maintainer for the intent's work_id and the first comments page, and asks
 * for more whenever the list reaches its bottom. The presenter calls showLoading and hideLoading
 * around its work.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.MaintainerDetailsModule;
import com.teltelor.zhangxunbao.di.component.MaintainerDetailsComponent;
import com.teltelor.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.teltelor.zhangxunbao.mvp.presenter.MaintainerDetailsPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

public class MaintainerDetailsActivity extends BaseActivity<MaintainerDetailsPresenter> implements MaintainerDetailContract.View {
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;
    @BindView(R.id.btn_choose_maintainer)
    Button mBtnChooseMaintainer;
    private MaterialDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_maintainer_details;
    }

    @Override
    public void showLoading() {
        // Each call replaces loadingDialog, so hideLoading dismisses only the most recently shown
        // dialog.
        loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        MaintainerDetailsComponent
                .builder()
                .appComponent(appComponent)
                .maintainerDetailsModule(new MaintainerDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("维修方详情");
        // The extra defaults to true, so the choose button stays visible unless the caller passes
        // false.
        if (!getIntent().getBooleanExtra("is_visible_button", true)) {
            mBtnChooseMaintainer.setVisibility(View.GONE);
        }
        UiUtils.configRecycleView(mRvComments, new LinearLayoutManager(this));
        // The adapter comes from the presenter, so the presenter owns the comment data that later
        // pages are added to.
        mRvComments.setAdapter(mPresenter.getAdapter(this));
        mRvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) asks about downward scrolling; false means the last
                // comment is in view, so the next page is requested.
                if (!recyclerView.canScrollVertically(1)) {
                    mPresenter.loadMoreComments();
                }
            }
        });
        // The maintainer is requested before the first comments page; the scroll listener above
        // only covers later pages.
        mPresenter.loadMaintainer(getIntent().getStringExtra("work_id"));
        mPresenter.loadMoreComments();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.btn_choose_maintainer)
    public void chooseMaintainer() {
        // Clicks arrive through the binding's debounced listener, and the presenter carries out
        // the choice.
        mPresenter.chooseMaintainer();
    }
}
