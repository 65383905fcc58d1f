/*
 * Shows a plain list picker built from the guzhang text of each ServiceDescription and reports the
 * picked text to a listener. setOnItemClickListener must be called before the user picks an item,
 * because the callback calls the listener without a null check.
 */
package com.teltelor.zhangxunbao.mvp.ui.widget;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceDescription;

import java.util.ArrayList;
import java.util.List;

public class ItemsDialog {
    private Context context;
    private OnItemClickListener listener;

    public ItemsDialog(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(List<ServiceDescription> descriptions) {
        // Only the text is kept, so two descriptions with equal text cannot be told apart by the
        // listener.
        List<String> items = new ArrayList<>();
        for (ServiceDescription description : descriptions) {
            items.add(description.guzhang);
        }
        new MaterialDialog.Builder(context)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The listener receives the item's text, not its position.
                        listener.onItemClick(text.toString());
                    }
                })
                .show();
    }

    public interface OnItemClickListener {
        void onItemClick(String content);
    }
}
