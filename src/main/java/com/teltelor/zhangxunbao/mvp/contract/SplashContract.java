package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.User;

public interface SplashContract {
    interface SplashView extends com.jess.arms.mvp.IView {
    }

    interface Model extends com.jess.arms.mvp.IModel {
        // An empty User (no id) when nobody is signed in.
        User getStoredUser();
    }
}
