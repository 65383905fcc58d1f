/*
 * Nests LoginModel under LoginContract as LoginModelContract, adding no methods.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.contract.login.LoginModel;

public interface LoginContract {
    interface LoginModelContract extends LoginModel {
    }
}
