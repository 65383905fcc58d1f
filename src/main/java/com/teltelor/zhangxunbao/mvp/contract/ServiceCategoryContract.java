package com.teltelor.zhangxunbao.mvp.contract;

public interface ServiceCategoryContract {
    interface Model extends com.jess.arms.mvp.IModel {
    }
}
