/*
 * Declares nothing beyond IModel, so implementers need only IModel's members.
 */
package com.teltelor.zhangxunbao.mvp.contract.simple;

import com.jess.arms.mvp.IModel;

public interface SimpleModelContract extends IModel {
}
