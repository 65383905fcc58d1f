/*
 * Connects an activity to the views of the user-details layout and later releases them. The
 * constructor finds the avatar ImageView and the nickname EditText by id and stores them in the
 * target's fields. It also puts debounced click listeners on the avatar row, which calls
 * changeAvatar, and on the save button, which calls saveNickname. unbind undoes each of these
 * steps and may run only once, after the constructor.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
    private UserDetailsActivity target;
    /**
     * These two views are kept only so that unbind can detach the listeners set on them.
     */
    private View avatarView;
    private View saveView;

    @UiThread
    public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout has no such id or the view has
        // another type; the quoted text names the field in that error.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
        avatarView = Utils.findRequiredView(source, R.id.ll_avatar, "method 'changeAvatar'");
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAvatar();
            }
        });
        saveView = Utils.findRequiredView(source, R.id.btn_save, "method 'saveNickname'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveNickname();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailsActivity target = this.target;
        // The first call sets target to null, so a second call always reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mEtNickname = null;

        // Removing the listener drops the anonymous class, which holds the target activity, so the
        // view no longer reaches a finished screen.
        avatarView.setOnClickListener(null);
        avatarView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
