/*
 * Tells the user that vouchers can be claimed. The positive button navigates through ARouter to
 * the path "/voucher/list", while the negative button has no callback and only closes the dialog.
 * The activity passed to show is the dialog's context.
 */
package com.teltelor.zhangxunbao.mvp.ui.widget;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

public class GetVoucherDialog {
    public void show(Activity activity) {
        new MaterialDialog.Builder(activity)
                .title("优惠券")
                .content("您有优惠券可以领取，快去领券中心看看吧！")
                .positiveText("去领取")
                .negativeText("关闭")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ARouter.getInstance().build("/voucher/list").navigation();
                    }
                })
                .show();
    }
}
