/*
 * Nests the score package's ScoreModelContract under ScoreContract, adding no methods.
 */
package com.teltelor.zhangxunbao.mvp.contract;

public interface ScoreContract {
    interface ScoreModelContract extends com.teltelor.zhangxunbao.mvp.contract.score.ScoreModelContract {
    }
}
