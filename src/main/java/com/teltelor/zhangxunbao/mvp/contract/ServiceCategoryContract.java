package com.teltelor.zhangxunbao.mvp.contract;

/**
 * Service categories; its model makes no requests.
 */
public interface ServiceCategoryContract {

    interface Model extends com.jess.arms.c.c {
    }
}
