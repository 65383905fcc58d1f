package com.teltelor.zhangxunbao.mvp.contract;

import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Evaluation;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerDetail;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Maintainer details: the maintainer and its comments.
 */
public interface MaintainerDetailContract {

    interface View extends com.jess.arms.c.e {
    }

    interface MaintainerDetailModelContract extends com.jess.arms.c.c {
        Observable<BaseJson<MaintainerDetail>> getMaintainerDetail(String id);

        /**
         * @param page 1-based page of 10 comments
         */
        Observable<BaseJson<ArrayList<Evaluation>>> getComments(String maintainerId, int page);
    }
}
