/*
 * Declares the maintainer search contract. The view adds nothing to IView. The model runs one
 * search from service type, area, sort, minimum score, keyword and distance strings plus a Baidu
 * location.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.baidu.location.BDLocation;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerNearby;

import io.reactivex.Observable;

import java.util.List;

public interface MaintainerSearchContract {
    interface View extends IView {
    }

    interface MaintainerSearchModelContract extends IModel {
        Observable<BaseJson<List<MaintainerNearby>>> searchMaintainers(String serviceTypeId, String areaId, String sort,
                                                                      String minScore, String keyword, String distance,
                                                                      BDLocation location);
    }
}
