/*
 * Nests the simple package's SimpleModelContract under SimpleContract, adding no methods.
 */
package com.teltelor.zhangxunbao.mvp.contract;

public interface SimpleContract {
    interface SimpleModelContract extends com.teltelor.zhangxunbao.mvp.contract.simple.SimpleModelContract {
    }
}
