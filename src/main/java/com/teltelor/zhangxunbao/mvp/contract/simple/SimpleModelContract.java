package com.teltelor.zhangxunbao.mvp.contract.simple;

public interface SimpleModelContract extends com.jess.arms.mvp.IModel {
}
