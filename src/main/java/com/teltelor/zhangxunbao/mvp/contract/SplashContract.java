package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.User;

public interface SplashContract {
    interface SplashView extends IView {
    }

    interface Model extends IModel {
        // An empty User (no id) when nobody is signed in.
        User getStoredUser();
    }
}
