/*
 * Model contract whose single call fetches one page of Jifen entries, wrapped in the BaseJson
 * status envelope.
 */
package com.teltelor.zhangxunbao.mvp.contract.score;

import com.jess.arms.mvp.IModel;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Jifen;

import io.reactivex.Observable;

import java.util.List;

public interface ScoreModelContract extends IModel {
    Observable<BaseJson<List<Jifen>>> loadScores(int page);
}
