/*
 * Declares only a view interface, which adds nothing to IView.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ServiceThingsContract {
    interface ServiceThingsView extends IView {
    }
}
