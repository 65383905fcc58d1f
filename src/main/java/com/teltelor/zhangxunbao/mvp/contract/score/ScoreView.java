/*
 * Declares nothing beyond IView, so implementers need only IView's members.
 */
package com.teltelor.zhangxunbao.mvp.contract.score;

import com.jess.arms.mvp.IView;

public interface ScoreView extends IView {
}
