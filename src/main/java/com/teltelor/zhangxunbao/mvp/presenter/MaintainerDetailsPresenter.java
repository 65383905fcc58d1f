/*
 * Loads one maintainer's profile into a header pager, pages through that maintainer's comments
 * into a list adapter, and lets the user pick the maintainer. getAdapter must be called first,
 * because it creates the header pager and adapter that the loads write into. The comments list is
 * shared with the adapter, so adding to it and then notifying updates the view. loadMaintainer
 * also stores workId, which loadMoreComments sends, so it must run before paging. chooseMaintainer
 * posts the loaded maintainer on the service_maintainer tag and closes the view.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.ServiceMaintainerEvent;
import com.teltelor.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Evaluation;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.teltelor.zhangxunbao.mvp.ui.adapter.CommentAdapter;
import com.teltelor.zhangxunbao.mvp.ui.pager.MaintainerHeadPager;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class MaintainerDetailsPresenter extends BasePresenter<MaintainerDetailContract.MaintainerDetailModelContract, MaintainerDetailContract.View> {
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private RxErrorHandler errorHandler;
    private MaintainerHeadPager headPager;
    /**
     * The adapter displays this same list instance, so changes must be followed by a notify call.
     */
    private List<Evaluation> comments = new ArrayList<>();
    private CommentAdapter adapter;

    private String workId;
    private MaintainerDetail maintainer;
    /**
     * Next page to request; it starts at 1 and advances only after a successful page.
     */
    private int page = 1;
    /**
     * Stops a second page request from starting while one is still in flight.
     */
    private boolean loadingComments;
    private boolean allCommentsLoaded;

    public MaintainerDetailsPresenter(MaintainerDetailContract.MaintainerDetailModelContract model, MaintainerDetailContract.View rootView,
                                      RxErrorHandler handler, Application application,
                                      ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    // Must run before loadMaintainer: the header pager is made here.
    public CommentAdapter getAdapter(Context context) {
        // Builds only once; later calls return the same adapter, so the header is added a single
        // time even if a different context is passed.
        if (adapter == null) {
            headPager = new MaintainerHeadPager(context);
            adapter = new CommentAdapter(R.layout.item_maintainer_comment, comments);
            adapter.addHeaderView(headPager.rootView);
        }
        return adapter;
    }

    public void loadMaintainer(String workId) {
        this.workId = workId;
        mModel.getMaintainerDetail(workId).compose(ObservableTransformers.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MaintainerDetail>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<MaintainerDetail> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Kept for chooseMaintainer, which does nothing while this is still
                            // null.
                            maintainer = baseJson.array;
                            headPager.setMaintainer(maintainer, false);
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    public void loadMoreComments() {
        // Returns early while a request is running or after the last page, so repeated calls
        // cannot fetch the same page twice or fetch past the end.
        if (loadingComments || allCommentsLoaded) {
            return;
        }
        loadingComments = true;
        mModel.getComments(workId, page).compose(ObservableTransformers.<BaseJson<ArrayList<Evaluation>>>request(mRootView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally clears the flag on success, error or disposal, so after a
                        // failure a new call retries the same page number.
                        loadingComments = false;
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<ArrayList<Evaluation>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ArrayList<Evaluation>> baseJson) {
                        if (baseJson.isSuccess()) {
                            comments.addAll(baseJson.array);
                            adapter.notifyDataSetChanged();
                            // Example: with PAGE_SIZE 10, a page of 7 marks the end. A page of
                            // exactly 10 leads to one more request, and if that returns 0 items,
                            // paging stops.
                            allCommentsLoaded = baseJson.array.size() < PAGE_SIZE;
                            page++;
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    public void chooseMaintainer() {
        if (maintainer == null) {
            return;
        }
        // When user_type is "3", work_id goes in the first argument with the user name. Otherwise
        // it goes in the second argument with the company name.
        if ("3".equals(maintainer.user_type)) {
            EventBus.getDefault().post(new ServiceMaintainerEvent(maintainer.work_id, "", maintainer.user_name), "service_maintainer");
        } else {
            EventBus.getDefault().post(new ServiceMaintainerEvent("", maintainer.work_id, maintainer.company_name), "service_maintainer");
        }
        // Closes the view only after the choice has been posted.
        mRootView.killMyself();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
