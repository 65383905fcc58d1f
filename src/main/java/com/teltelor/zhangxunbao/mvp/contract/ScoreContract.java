package com.teltelor.zhangxunbao.mvp.contract;

/**
 * Score list. The model and view are declared in contract.score; this is the name ScoreModel
 * implements.
 */
public interface ScoreContract {

    interface ScoreModelContract extends com.teltelor.zhangxunbao.mvp.contract.score.ScoreModelContract {
    }
}
