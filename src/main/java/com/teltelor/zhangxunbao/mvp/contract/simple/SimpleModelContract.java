package com.teltelor.zhangxunbao.mvp.contract.simple;

/**
 * A model without requests.
 */
public interface SimpleModelContract extends com.jess.arms.c.c {
}
