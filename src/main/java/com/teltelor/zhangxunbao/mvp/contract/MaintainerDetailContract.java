/*
 * Declares the maintainer detail contract. The view adds nothing to IView. The model fetches one
 * maintainer's detail by id and pages through that maintainer's evaluations.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Evaluation;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerDetail;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface MaintainerDetailContract {
    interface View extends IView {
    }

    interface MaintainerDetailModelContract extends IModel {
        Observable<BaseJson<MaintainerDetail>> getMaintainerDetail(String id);

        Observable<BaseJson<ArrayList<Evaluation>>> getComments(String maintainerId, int page);
    }
}
