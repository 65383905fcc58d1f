/*
 * Binds a SimpleModelContract model to a SimpleView using only base presenter behaviour, adding no
 * methods or state.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleModelContract;
import com.teltelor.zhangxunbao.mvp.contract.simple.SimpleView;

public class SimplePresenter extends BasePresenter<SimpleModelContract, SimpleView> {
    public SimplePresenter(SimpleModelContract model, SimpleView rootView) {
        super(model, rootView);
    }
}
