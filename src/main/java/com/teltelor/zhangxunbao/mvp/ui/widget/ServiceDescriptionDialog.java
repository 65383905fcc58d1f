/*
 * Lets the user describe a fault by ticking description checkboxes and typing extra text, starting
 * from an earlier answer. init must run before show, because show uses the stored activity and
 * listener. show builds one CheckBox per description, ticks the words already present in
 * currentText and puts the other words in the free-text field. On confirm it rebuilds a single
 * string and passes it to the listener.
 */
package com.teltelor.zhangxunbao.mvp.ui.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Reports the ticked texts, each followed by a space, then "other" and the typed text: "漏水 不制冷 other有异响".
public class ServiceDescriptionDialog {
    /**
     * Both fields are set by init; they stay null until init is called.
     */
    private Activity activity;
    private onClickAlertBtnListener listener;

    public ServiceDescriptionDialog init(Activity activity, onClickAlertBtnListener listener) {
        this.activity = activity;
        this.listener = listener;
        return this;
    }

    public void show(List<ServiceDescription> descriptions, String currentText) {
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_service_description, null);
        final LinearLayout rows = (LinearLayout) content.findViewById(R.id.ll_service_descriptions);
        final EditText other = (EditText) content.findViewById(R.id.et_other_description);

        // Words naming a description tick its row; the rest refill the "other" entry.
        List<String> chosen = new ArrayList<>(Arrays.asList(currentText.trim().split(" ")));
        // remove(Object) drops the first matching word and returns true when one was found, so
        // each row ticks itself and consumes that word. For example, with currentText "漏水 有异响" and
        // rows 漏水 and 不制冷, the first is ticked, the second is not, and "有异响" remains.
        for (ServiceDescription description : descriptions) {
            CheckBox row = new CheckBox(activity);
            row.setText(description.guzhang);
            row.setChecked(chosen.remove(description.guzhang));
            rows.addView(row);
        }
        StringBuilder otherText = new StringBuilder();
        for (String word : chosen) {
            otherText.append(word).append(' ');
        }
        // An empty currentText splits into one empty word, which leaves the field empty after
        // trim; a null currentText throws at the split.
        other.setText(otherText.toString().trim());

        new MaterialDialog.Builder(activity)
                .title("故障描述")
                .customView(content, true)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        StringBuilder result = new StringBuilder();
                        // The cast relies on the container holding only the CheckBoxes added
                        // above, which is true only if the layout's container starts empty.
                        for (int i = 0; i < rows.getChildCount(); i++) {
                            CheckBox row = (CheckBox) rows.getChildAt(i);
                            if (row.isChecked()) {
                                result.append(row.getText()).append(' ');
                            }
                        }
                        // "other" is always appended, so with only 漏水 ticked and nothing typed the
                        // result is "漏水 other".
                        result.append("other").append(other.getText().toString().trim());
                        listener.getServiceDescription(result.toString());
                    }
                })
                .show();
    }

    public interface onClickAlertBtnListener {
        void getServiceDescription(String descriptions);
    }
}
