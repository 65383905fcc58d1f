package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Evaluation;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerDetail;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface MaintainerDetailContract {
    interface View extends com.jess.arms.mvp.IView {
    }

    interface MaintainerDetailModelContract extends com.jess.arms.mvp.IModel {
        Observable<BaseJson<MaintainerDetail>> getMaintainerDetail(String id);

        Observable<BaseJson<ArrayList<Evaluation>>> getComments(String maintainerId, int page);
    }
}
