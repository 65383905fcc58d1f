/*
 * Shows a two-column grid of brands whose adapter and data come from the injected presenter.
 * setupActivityComponent builds the component with a module wrapping this view and injects the
 * presenter. initData then sets the title, attaches the presenter's adapter to the RecyclerView
 * and asks the presenter for brands using a string extra of the launching intent. showLoading and
 * hideLoading share the loadingDialog field.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.di.component.ServiceBrandComponent;
import com.teltelor.zhangxunbao.dagger.providers.ServiceBrandModule;
import com.teltelor.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.teltelor.zhangxunbao.mvp.presenter.ServiceBrandPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

/**
 * Lists brands in a two-column grid. The category id comes from the intent extra the appliance screen sets.
 */
public class ServiceBrandActivity extends BaseActivity<ServiceBrandPresenter> implements ServiceBrandContract.ServiceBrandView {
  @BindView(R.id.rv_service_brand)
  RecyclerView mRvServiceBrand;
  /**
   * Holds the dialog from the latest showLoading(). hideLoading() passes this field to
   * DialogUtils.dismissDialog, which receives null if loading was never shown.
   */
  private MaterialDialog loadingDialog;

  @Override public int initView(Bundle savedInstanceState) {
    return R.layout.activity_service_brand;
  }

  @Override public void showLoading() {
    // The dialog is kept in a field so that hideLoading() dismisses this same instance.
    loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
  }


  @Override public void setupActivityComponent(AppComponent appComponent) {
    ServiceBrandComponent
            .builder()
            .appComponent(appComponent)
            .serviceBrandModule(new ServiceBrandModule(this))
            .build()
            .inject(this);
  }

  /**
   * checkNotNull throws on a null message before any toast is made.
   */
  @Override public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    UiUtils.makeText(message);
  }

  @Override public void hideLoading() {
    DialogUtils.dismissDialog(loadingDialog);
  }

  @Override public void initData(Bundle savedInstanceState) {
    setTitle("选择品牌");
    // The RecyclerView receives the presenter's adapter before requestBrands is called.
    // getStringExtra returns null when the intent lacks the extra, and that null is passed on
    // unchanged.
    setupRecyclerView();
    // Read under the same key the appliance screen puts the category id with.
    mPresenter.requestBrands(getIntent().getStringExtra(""));
  }

  private void setupRecyclerView() {
    // Span count 2 puts two items per row; for example, five brands fill rows of 2, 2 and 1.
    UiUtils.configRecycleView(mRvServiceBrand, new GridLayoutManager(this, 2));
    mRvServiceBrand.setAdapter(mPresenter.getAdapter());
  }

    @Override
    public void killMyself() {
        finish();
    }
}
