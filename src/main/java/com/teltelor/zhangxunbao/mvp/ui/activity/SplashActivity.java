package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;

import com.teltelor.zhangxunbao.di.component.SplashComponent;
import com.teltelor.zhangxunbao.dagger.providers.SplashModule;
import com.teltelor.zhangxunbao.mvp.contract.SplashContract;
import com.teltelor.zhangxunbao.mvp.presenter.SplashPresenter;

public class SplashActivity extends com.jess.arms.base.c<SplashPresenter> implements SplashContract.SplashView {

  @Override public int a(Bundle savedInstanceState) {
    return 0;
  }


  @Override public void a() {
  }


  @Override public void a(com.jess.arms.a.a.a_2 appComponent) {
    SplashComponent
        .builder()
        .appComponent(appComponent)
        .splashModule(new SplashModule(this))
        .build()
        .inject(this);
  }

  @Override public void a(String message) {
  }


  @Override public void b() {
  }

  /**
   * Uses the login route when isLoginRequired() is true, and the main route otherwise. Either way,
   * this screen finishes only from the callback passed with the route.
   */
  @Override public void b(Bundle savedInstanceState) {
    if (b.isLoginRequired()) {
      com.alibaba.android.arouter.b.a_2.a().a("/user/login").a(this, new com.alibaba.android.arouter.facade.a.b() {
          @Override
          public void d(com.alibaba.android.arouter.facade.a_2 postcard) {
              SplashActivity.this.c();
          }
      });
    } else {
      com.alibaba.android.arouter.b.a_2.a().a("/public/main").a(this, new com.alibaba.android.arouter.facade.a.b() {
          @Override
          public void d(com.alibaba.android.arouter.facade.a_2 postcard) {
              SplashActivity.this.c();
          }
      });
    }
  }

    @Override
    public void c() {
        finish();
    }
}
