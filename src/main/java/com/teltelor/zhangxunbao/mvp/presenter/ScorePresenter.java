/*
 * Pages through Jifen records kept in a list shared with a lazily created ScoreAdapter. loadScores
 * either restarts from page 1 and replaces the list, or fetches the next page and appends it.
 * getAdapter must be called before a successful result arrives, since the success path refreshes
 * the adapter.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.contract.score.ScoreModelContract;
import com.teltelor.zhangxunbao.mvp.contract.score.ScoreView;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Jifen;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ScoreAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ScorePresenter extends BasePresenter<ScoreModelContract, ScoreView> {
    private RxErrorHandler errorHandler;
    /**
     * Shared by reference with the adapter and changed in place.
     */
    private List<Jifen> scores = new ArrayList<>();
    private ScoreAdapter adapter;
    /**
     * Last page loaded successfully; 0 before the first.
     */
    private int page;

    public ScorePresenter(ScoreModelContract model, ScoreView rootView, RxErrorHandler handler,
                          Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    public ScoreAdapter getAdapter() {
        if (adapter == null) {
            // Created once; later calls return the same adapter bound to scores.
            adapter = new ScoreAdapter(R.layout.item_score, scores);
        }
        return adapter;
    }

    public void loadScores(final boolean refresh) {
        // Example: with page 3, refresh false requests page 4; refresh true always requests page
        // 1.
        final int nextPage = refresh ? 1 : page + 1;
        mModel.loadScores(nextPage)
                .compose(ObservableTransformers.<BaseJson<List<Jifen>>>request(mRootView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs on success, error or disposal, so the loading indicator always
                        // clears.
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Jifen>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Jifen>> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Updated only on success, so a failed request repeats the same page
                            // next time.
                            page = nextPage;
                            if (refresh) {
                                scores.clear();
                            }
                            scores.addAll(baseJson.array);
                            adapter.notifyDataSetChanged();
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
