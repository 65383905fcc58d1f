package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.User;

/**
 * Start screen (SplashPresenter, SplashActivity, AppModel).
 */
public interface SplashContract {

    interface SplashView extends com.jess.arms.c.e {
    }

    interface Model extends com.jess.arms.c.c {
        /**
         * The signed-in user kept on the device, or an empty User (no id) when nobody is signed in.
         */
        User getStoredUser();
    }
}
