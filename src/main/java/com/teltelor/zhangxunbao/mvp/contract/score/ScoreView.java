package com.teltelor.zhangxunbao.mvp.contract.score;

public interface ScoreView extends com.jess.arms.mvp.IView {
}
