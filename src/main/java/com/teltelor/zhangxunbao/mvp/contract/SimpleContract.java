package com.teltelor.zhangxunbao.mvp.contract;

/**
 * Screens without requests (the web page). The model and view are declared in contract.simple;
 * this is the name SimpleModel implements.
 */
public interface SimpleContract {

    interface SimpleModelContract extends com.teltelor.zhangxunbao.mvp.contract.simple.SimpleModelContract {
    }
}
