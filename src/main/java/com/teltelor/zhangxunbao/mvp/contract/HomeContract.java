/*
 * Declares the home screen's contract. The view shows the current city and an update dialog, ends
 * refresh and load-more, and supplies RxPermissions. The model checks a version for updates, pages
 * through nearby maintainers, and fetches the unread message count, an advertisement and the
 * service types.
 */
package com.teltelor.zhangxunbao.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.mvp.model.entity.Advertisement;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.model.entity.VersionNumber;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    interface HomeView extends IView {
        void showCurrentCity(String cityName);

        void showUpdateDialog(VersionNumber versionNumber);

        void finishRefresh();

        void finishLoadMore();

        RxPermissions getRxPermissions();
    }

    interface HomeModel extends IModel {
        Observable<BaseJson<VersionNumber>> checkUpdate(String version);

        /**
         * Coordinates are passed as strings, and page selects one page of results.
         */
        Observable<BaseJson<List<MaintainerNearby>>> loadNearbyMaintainers(String longitude, String latitude, int page);

        Observable<BaseJson<MessageUnreadCount>> getUnreadMessageCount();

        Observable<BaseJson<Advertisement>> getAdvertisement();

        Observable<BaseJson<List<ServiceType>>> getServiceTypes();
    }
}
