package com.teltelor.zhangxunbao.mvp.contract.simple;

public interface SimpleView extends com.jess.arms.mvp.IView {
}
