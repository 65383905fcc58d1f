/*
 * Builds the app's MaterialDialog variants: an indeterminate loading dialog, a confirm dialog, a
 * two-item option list and a fixed points explanation. It also offers a static dismiss that
 * accepts null. getInstance returns null until init has run, so init must come before any instance
 * method. The instance holds no state, so each dialog depends only on the arguments it is given.
 */
package com.teltelor.zhangxunbao.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {
    private static DialogUtils instance;

    private DialogUtils() {
    }

    public static void init() {
        // Calling init again replaces the instance, which has no effect on behaviour because the
        // class holds no state.
        instance = new DialogUtils();
    }

    public static DialogUtils getInstance() {
        return instance;
    }

    public MaterialDialog showLoadingDialog(Context context, String message, boolean cancelable) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    public static void dismissDialog(MaterialDialog dialog) {
        // Passing null or a dialog that is already closed does nothing, so hideLoading may run
        // before any dialog was shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showConfirmDialog(Context context, String title, String content, String positiveText,
                                  final ConfirmDialogListener listener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button calls the listener; 取消 and cancelling just
                        // close the dialog.
                        listener.onConfirm();
                    }
                })
                .show();
    }

    public void showOptionDialog(Context context, String firstOption, String secondOption,
                                 final OnOptionClickListener listener) {
        new MaterialDialog.Builder(context)
                .items(firstOption, secondOption)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 is the first option; the list has only two items, so any
                        // other position is the second.
                        if (position == 0) {
                            listener.onFirstOptionClick();
                        } else {
                            listener.onSecondOptionClick();
                        }
                    }
                })
                .show();
    }

    public void showJifenHintDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title("积分说明")
                .content("100积分可抵1元，每笔订单最多可用积分抵扣订单金额的十分之一。")
                .positiveText("知道了")
                .show();
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }

    public interface OnOptionClickListener {
        void onFirstOptionClick();

        void onSecondOptionClick();
    }
}
