package com.teltelor.zhangxunbao.mvp.contract.score;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Jifen;

import io.reactivex.Observable;

import java.util.List;

public interface ScoreModelContract extends com.jess.arms.mvp.IModel {
    Observable<BaseJson<List<Jifen>>> loadScores(int page);
}
