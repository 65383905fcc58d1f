package com.teltelor.zhangxunbao.mvp.contract;

public interface ServiceThingsContract {
    interface ServiceThingsView extends com.jess.arms.mvp.IView {
    }
}
