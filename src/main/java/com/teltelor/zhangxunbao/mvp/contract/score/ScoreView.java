package com.teltelor.zhangxunbao.mvp.contract.score;

/**
 * The score list screen.
 */
public interface ScoreView extends com.jess.arms.c.e {
}
