/*
 * An empty IView extension, so implementers need only IView's members.
 */
package com.teltelor.zhangxunbao.mvp.contract.simple;

import com.jess.arms.mvp.IView;

public interface SimpleView extends IView {
}
