package com.teltelor.zhangxunbao.mvp.presenter;

import com.teltelor.zhangxunbao.mvp.contract.RegisterContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.model.entity.VerifCode;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RegisterPresenter extends com.jess.arms.c.b<RegisterContract.Model, RegisterContract.View> {
    private RxErrorHandler errorHandler;

    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        this.errorHandler = errorHandler;
    }

    public void sendSmsCode(String phone) {
        c_3.sendSmsCode(phone)
                .compose(ObservableTransformers.<VerifCode>request(d_3))
                .subscribe(new ErrorHandleSubscriber<VerifCode>(errorHandler) {
                    @Override
                    public void onNext(@NonNull VerifCode verifCode) {
                        d_3.a(verifCode.msg);
                    }
                });
    }

    public void register(String phone, String code, String password) {
        c_3.register(phone, code, password)
                .compose(ObservableTransformers.<BaseJson<User>>request(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<User> userBaseJson) {
                        if (userBaseJson.isSuccess()) {
                            d_3.a("注册成功，请登录");
                            d_3.c();
                        } else {
                            d_3.a(userBaseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
    }
}
