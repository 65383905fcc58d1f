/*
 * Decides where to go at startup and then leaves. initData asks the presenter whether login is
 * required and navigates through ARouter to /user/login or to /public/main. In both cases the
 * activity finishes itself only from the NavCallback's onArrival, so it stays until the route has
 * been reached. The loading and message callbacks are empty, and initView returns 0 rather than a
 * layout resource id.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.teltelor.zhangxunbao.di.component.SplashComponent;
import com.teltelor.zhangxunbao.dagger.providers.SplashModule;
import com.teltelor.zhangxunbao.mvp.contract.SplashContract;
import com.teltelor.zhangxunbao.mvp.presenter.SplashPresenter;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {

  @Override public int initView(Bundle savedInstanceState) {
    return 0;
  }


  @Override public void showLoading() {
  }


  @Override public void setupActivityComponent(AppComponent appComponent) {
    SplashComponent
        .builder()
        .appComponent(appComponent)
        .splashModule(new SplashModule(this))
        .build()
        .inject(this);
  }

  @Override public void showMessage(String message) {
  }


  @Override public void hideLoading() {
  }

  @Override public void initData(Bundle savedInstanceState) {
    // isLoginRequired() alone picks the route. The two branches differ only in the path and finish
    // this screen in the same way.
    if (mPresenter.isLoginRequired()) {
      ARouter.getInstance().build("/user/login").navigation(this, new NavCallback() {
          @Override
          public void onArrival(Postcard postcard) {
              SplashActivity.this.killMyself();
          }
      });
    } else {
      ARouter.getInstance().build("/public/main").navigation(this, new NavCallback() {
          @Override
          public void onArrival(Postcard postcard) {
              SplashActivity.this.killMyself();
          }
      });
    }
  }

    @Override
    public void killMyself() {
        finish();
    }
}
