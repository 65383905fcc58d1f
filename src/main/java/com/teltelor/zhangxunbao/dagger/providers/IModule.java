/*
 * Holds the SimpleView given at construction. provideAdapter returns a SimpleModel unchanged as
 * SimpleModelContract, for use by IPresenterFactory.
 */
package com.teltelor.zhangxunbao.dagger.providers;

import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleModelContract;
import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleView;
import com.teltelor.zhangxunbao.mvp.model.SimpleModel;

public class IModule {
    private SimpleView view;

    public IModule(SimpleView view) {
        this.view = view;
    }

    SimpleModelContract provideAdapter(SimpleModel model) {
        return model;
    }

    SimpleView getView() {
        return this.view;
    }
}
