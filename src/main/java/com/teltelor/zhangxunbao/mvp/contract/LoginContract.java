package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.contract.login.LoginModel;

/**
 * Sign-in. The model and view are declared in contract.login; this is the name LoginModel
 * implements.
 */
public interface LoginContract {

    interface LoginModelContract extends LoginModel {
    }
}
