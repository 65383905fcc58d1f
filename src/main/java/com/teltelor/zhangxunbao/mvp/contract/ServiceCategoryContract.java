/*
 * Declares only a model interface, which adds nothing to IModel.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;

public interface ServiceCategoryContract {
    interface Model extends IModel {
    }
}
