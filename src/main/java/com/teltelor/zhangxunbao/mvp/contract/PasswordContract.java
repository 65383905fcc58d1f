package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface PasswordContract {
    interface View extends com.jess.arms.c.e {
    }

    interface Model extends com.jess.arms.c.c {
        Observable<BaseJson> resetPassword(String telephone, String verifCode, String newPassword);
    }
}
