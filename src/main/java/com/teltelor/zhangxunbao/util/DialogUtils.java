package com.teltelor.zhangxunbao.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Loading, confirm, option and hint dialogs built with MaterialDialog.
 */
public class DialogUtils {
    private static DialogUtils instance;

    private DialogUtils() {
    }

    /**
     * Creates the shared instance; the application calls this once at start.
     */
    public static void init() {
        instance = new DialogUtils();
    }

    public static DialogUtils getInstance() {
        return instance;
    }

    /**
     * Shows a spinning progress dialog with the message. The caller keeps it and closes it with
     * dismissDialog.
     */
    public MaterialDialog showLoadingDialog(Context context, String message, boolean cancelable) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    /**
     * Closes the dialog when there is one and it is showing.
     */
    public static void dismissDialog(MaterialDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Asks the user to confirm: the positive button calls the listener, "取消" only closes.
     */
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
                        listener.onConfirm();
                    }
                })
                .show();
    }

    /**
     * Lists two options; tapping one closes the dialog and calls its listener method.
     */
    public void showOptionDialog(Context context, String firstOption, String secondOption,
                                 final OnOptionClickListener listener) {
        new MaterialDialog.Builder(context)
                .items(firstOption, secondOption)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            listener.onFirstOptionClick();
                        } else {
                            listener.onSecondOptionClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Explains how score pays for an order.
     */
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
