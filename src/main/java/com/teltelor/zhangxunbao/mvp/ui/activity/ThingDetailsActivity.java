/*
 * Shows a service item's description page in a WebView and leads on to a price page or the booking
 * screen. initData reads the ServiceThing from the intent, opens a loading dialog, loads
 * cat_desc_url into the WebView and asks the presenter to check the service area. The dialog
 * closes when page progress reaches 100 or through hideLoading. The booking button navigates only
 * when the presenter reports the service as available. A complete_booking event finishes the
 * screen, and onDestroy tears down the WebView.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.di.component.ThingDetailsComponent;
import com.teltelor.zhangxunbao.dagger.providers.ThingDetailsModule;
import com.teltelor.zhangxunbao.event.BookingEvent;
import com.teltelor.zhangxunbao.mvp.contract.ThingDetailsContract;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;
import com.teltelor.zhangxunbao.mvp.presenter.ThingDetailsPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.PreferenceUtils;

import org.simple.eventbus.Subscriber;

public class ThingDetailsActivity extends BaseActivity<ThingDetailsPresenter> implements ThingDetailsContract.ThingDetailsView {
  @BindView(R.id.webView)
  WebView mWebView;
  private ServiceThing serviceThing;
  /**
   * Created in initData rather than in showLoading. Both hideLoading and the progress callback
   * dismiss this one instance.
   */
  private MaterialDialog loadingDialog;

  @Override public int initView(Bundle savedInstanceState) {
    return R.layout.activity_thing_details;
  }

  @Override public void showLoading() {

  }

  @Override public void setupActivityComponent(AppComponent appComponent) {
    ThingDetailsComponent
            .builder()
            .appComponent(appComponent)
            .thingDetailsModule(new ThingDetailsModule(this))
            .build()
            .inject(this);
  }

  @Override public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    UiUtils.makeText(message);
  }

  /**
   * Dereferences loadingDialog without a null check, so it depends on initData having created the
   * dialog first. isShowing skips a dialog that the progress callback has already closed.
   */
  @Override public void hideLoading() {
    if (loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override public void initData(Bundle savedInstanceState) {
    // A missing service_thing extra makes serviceThing null, and the next line then throws.
    serviceThing = (ServiceThing) getIntent().getSerializableExtra("service_thing");
    setTitle(serviceThing.cat_name);
    // Shown before setupWebView and checkServiceArea start, so either the page progress callback
    // or hideLoading can close it.
    loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
    setupWebView();
    // The area check pairs the city saved in preferences under the key city with the item's
    // cat_id.
    mPresenter.checkServiceArea(PreferenceUtils.getInstance(this).getString("city"), serviceThing.cat_id);
  }

  private void setupWebView() {
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setBuiltInZoomControls(true);
    // 设置可以支持缩放
    webSettings.setSupportZoom(true);
    webSettings.setDisplayZoomControls(false);
    // 将图片调整到合适的大小
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    //Load a web page
    mWebView.loadUrl(serviceThing.cat_desc_url);
    // shouldOverrideUrlLoading loads each followed link in this same WebView and returns true, so
    // navigation stays inside this screen rather than going to another app.
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }
    });
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress runs up to 100, and only the value 100 dismisses the dialog. A later page load
        // that reaches 100 calls dismiss on the same instance again.
        if (newProgress == 100) {
          loadingDialog.dismiss();
        }
      }
    });
  }

    @Override
    public void killMyself() {
        finish();
    }

  @Subscriber(tag = "complete_booking")
  public void onCompleteBooking(BookingEvent event) {
      killMyself();
    }

  /**
   * Opens the /public/web route with a fixed title and the item's reference_price_url.
   */
  @OnClick(R.id.btn_price)
  public void jumToPrice() {
    ARouter.getInstance().build("/public/web")
            .withString("title", "参考价格")
            .withString("url", serviceThing.reference_price_url)
            .navigation();
  }

  /**
   * is_visible_brand is copied from this screen's own intent, defaulting to false, and passed on
   * to /service/appliance together with the ServiceThing.
   */
  @OnClick(R.id.btn_jump_service)
  public void jumpToServiceAppliance() {
      // When the presenter reports no service, a toast is shown and nothing navigates.
      if (mPresenter.isServiceAvailable()) {
          ARouter.getInstance().build("/service/appliance")
                  .withBoolean("is_visible_brand", getIntent().getBooleanExtra("is_visible_brand", false))
                  .withSerializable("service_thing", serviceThing)
                  .navigation();
      } else {
          UiUtils.makeText("该地区不支持该服务！");
      }
  }

  /**
   * Loading empty HTML and clearing history drop the current page. The WebView is removed from its
   * parent before destroy(), and the field is nulled so a repeat call skips the teardown.
   * super.onDestroy() runs only after the WebView is gone.
   */
  @Override
  protected void onDestroy() {
    if (mWebView!=null) {
      mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      mWebView.clearHistory();
      ((ViewGroup) mWebView.getParent()).removeView(mWebView);
      mWebView.destroy();
      mWebView = null;
    }
    super.onDestroy();
  }
}
