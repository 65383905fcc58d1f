/*
 * Declares the avatar screen's contract. The view shows an image path, reports update success or
 * failure and supplies RxPermissions. The model uploads the file, updates user info with the given
 * ids and token, and refreshes the user.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

import java.io.File;

public interface AvatarEditContract {
    interface View extends IView {
        void showAvatar(String path);

        void showUpdateSuccess(String message);

        void showUpdateFailure(String message);

        RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        Observable<BaseJson> uploadAvatar(File avatar);

        Observable<BaseJson<User>> updateUserInfo(String id, String nickname, String userId, String token);

        void refreshUser();
    }
}
