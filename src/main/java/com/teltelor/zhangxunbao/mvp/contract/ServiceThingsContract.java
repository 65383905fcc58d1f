package com.teltelor.zhangxunbao.mvp.contract;

/**
 * The services of a category (ServiceThingsActivity); its model is ServiceThingContract.Model.
 */
public interface ServiceThingsContract {

    interface ServiceThingsView extends com.jess.arms.c.e {
    }
}
