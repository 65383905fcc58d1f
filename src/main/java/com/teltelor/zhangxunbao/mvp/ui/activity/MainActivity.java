/*
 * Hosts three main tabs (home, orders and profile) under a RadioGroup, and swaps fragments in one
 * container as the checked button changes. Each fragment is created the first time its tab is
 * shown. After that it is only hidden and shown, so it keeps its state. When launched with the
 * is_show_dialog extra set to true, it also asks the voucher presenter to load vouchers.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.MainModule;
import com.teltelor.zhangxunbao.di.component.MainComponent;
import com.teltelor.zhangxunbao.mvp.contract.voucher.VoucherView;
import com.teltelor.zhangxunbao.mvp.presenter.VoucherPresenter;
import com.teltelor.zhangxunbao.mvp.ui.fragment.HomeFragment;
import com.teltelor.zhangxunbao.mvp.ui.fragment.OrderFragment;
import com.teltelor.zhangxunbao.mvp.ui.fragment.ProfileFragment;

public class MainActivity extends BaseActivity<VoucherPresenter> implements VoucherView {
    @BindView(R.id.rg_main_tabs)
    RadioGroup mRgTabs;
    /**
     * Slots 0, 1 and 2 hold the home, order and profile fragments. Each slot is null until its tab
     * is first shown.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override public void setupActivityComponent(AppComponent appComponent) {
        MainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override public void initData(Bundle savedInstanceState) {
        mRgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_tab_home) {
                    showTab(0);
                } else if (checkedId == R.id.rb_tab_order) {
                    showTab(1);
                } else if (checkedId == R.id.rb_tab_profile) {
                    showTab(2);
                }
            }
        });
        // Checked after the listener is installed, so this call itself triggers showTab(0) and
        // displays home.
        mRgTabs.check(R.id.rb_tab_home);
        if (getIntent().getBooleanExtra("is_show_dialog", false)) {
            mPresenter.loadVoucher();
        }
    }

    /**
     * Example: with home shown (currentTab 0), the user picks orders. Fragment 0 is hidden,
     * OrderFragment is created and added because slot 1 is null, and currentTab becomes 1.
     * Returning to home hides fragment 1 and shows the existing fragment 0. All of this happens in
     * one committed transaction.
     */
    private void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = tab == 0 ? HomeFragment.newInstance()
                    : tab == 1 ? OrderFragment.newInstance() : ProfileFragment.newInstance();
            transaction.add(R.id.fl_main_content, fragments[tab]);
        } else {
            transaction.show(fragments[tab]);
        }
        transaction.commit();
        currentTab = tab;
    }

    @Override public void showLoading() {
    }

    @Override public void hideLoading() {
    }

    @Override public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override public void killMyself() {
        finish();
    }
}
