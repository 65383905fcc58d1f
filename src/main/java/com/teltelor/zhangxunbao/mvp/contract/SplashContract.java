package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.User;

public interface SplashContract {
    interface SplashView extends com.jess.arms.c.e {
    }

    interface Model extends com.jess.arms.c.c {
        // An empty User (no id) when nobody is signed in.
        User getStoredUser();
    }
}
