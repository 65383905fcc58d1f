package com.teltelor.zhangxunbao.mvp.contract;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

import io.reactivex.Observable;

import java.io.File;

/**
 * User details: avatar and nickname (AvatarEditPresenter, AppModel).
 */
public interface AvatarEditContract {

    interface View extends com.jess.arms.c.e {
        void showAvatar(String path);

        void showUpdateSuccess(String message);

        void showUpdateFailure(String message);

        RxPermissions getRxPermissions();
    }

    interface Model extends com.jess.arms.c.c {
        Observable<BaseJson> uploadAvatar(File avatar);

        /**
         * @param id     id of the user whose nickname changes
         * @param userId id of the signed-in user
         * @param token  user_pass of the signed-in user
         */
        Observable<BaseJson<User>> updateUserInfo(String id, String nickname, String userId, String token);

        /**
         * Puts the last updated nickname on the stored user and tells the profile tab.
         */
        void refreshUser();
    }
}
