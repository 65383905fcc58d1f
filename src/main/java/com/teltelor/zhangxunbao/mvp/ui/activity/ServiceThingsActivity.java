/*
 * Shows the items of one service category in a three-column grid. The category arrives as a
 * Serializable ServiceType under the extra service_type. initData stores it, titles the screen
 * with its cat_name, builds the presenter's adapter for it and requests the items by cat_id. The
 * screen finishes itself when an event tagged complete_booking reaches its subscriber.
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
import com.teltelor.zhangxunbao.di.component.ServiceThingsComponent;
import com.teltelor.zhangxunbao.dagger.providers.ServiceThingsModule;
import com.teltelor.zhangxunbao.event.BookingEvent;
import com.teltelor.zhangxunbao.mvp.contract.ServiceThingsContract;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.presenter.ServiceThingsPresenter;
import com.teltelor.zhangxunbao.util.DialogUtils;

import org.simple.eventbus.Subscriber;

public class ServiceThingsActivity extends BaseActivity<ServiceThingsPresenter> implements ServiceThingsContract.ServiceThingsView {
  @BindView(R.id.rv_service_thing)
  RecyclerView mRvServiceThing;
  private MaterialDialog loadingDialog;
  /**
   * Assigned only in initData and read by setupRecyclerView, so createAdapter gets the category
   * taken from the intent.
   */
  private ServiceType serviceType;

  @Override public int initView(Bundle savedInstanceState) {
    return R.layout.activity_service_things;
  }


  @Override public void showLoading() {
    loadingDialog = DialogUtils.getInstance().showLoadingDialog(this, "正在加载,请稍候...", true);
  }


  @Override public void setupActivityComponent(AppComponent appComponent) {
    ServiceThingsComponent
            .builder()
            .appComponent(appComponent)
            .serviceThingsModule(new ServiceThingsModule(this))
            .build()
            .inject(this);
  }

  @Override public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    UiUtils.makeText(message);
  }


  @Override public void hideLoading() {
    DialogUtils.dismissDialog(loadingDialog);
  }

  @Override public void initData(Bundle savedInstanceState) {
    // A missing extra leaves serviceType null, and the next line then throws NullPointerException.
    // An extra of another class fails the cast with ClassCastException.
    serviceType = (ServiceType) getIntent().getSerializableExtra("service_type");
    setTitle(serviceType.cat_name);
    // Must stay after the assignment above, because createAdapter receives serviceType.
    setupRecyclerView();
    mPresenter.requestServiceThings(serviceType.cat_id);
  }

  private void setupRecyclerView() {
    // Span count 3 lays items out three per row; for example, seven items take rows of 3, 3 and 1.
    UiUtils.configRecycleView(mRvServiceThing, new GridLayoutManager(this, 3));
    mRvServiceThing.setAdapter(mPresenter.createAdapter(serviceType));
  }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Finishes this screen on each BookingEvent posted with the tag complete_booking; the event's
     * contents are not read.
     */
    @Subscriber(tag = "complete_booking")
    public void onCompleteBooking(BookingEvent event) {
        killMyself();
    }
}
