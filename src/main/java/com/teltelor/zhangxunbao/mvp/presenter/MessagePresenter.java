/*
 * Pages through the user's messages of one type into a shared list, marks a message read when its
 * unread row is tapped, and reports unread counts. Tapping an unread item calls readMessage; on
 * success it sets is_read to "1", redraws that row and reloads the counts. loadUnreadCount both
 * updates the view and posts the counts on the user_message tag. getAdapter must run before any
 * load, because the callbacks notify the adapter.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.UserMessageEvent;
import com.teltelor.zhangxunbao.mvp.contract.MessageContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Message;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.ui.adapter.MessageAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class MessagePresenter extends BasePresenter<MessageContract.Model, MessageContract.View> {
    private RxErrorHandler errorHandler;
    private List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Last page loaded successfully; it is 0 until the first load, so a first non-refresh call
     * asks for page 1.
     */
    private int page;

    public MessagePresenter(MessageContract.Model model, MessageContract.View rootView, RxErrorHandler handler,
                            Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    public MessageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MessageAdapter(R.layout.item_message, messages);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps on read messages do nothing; only is_read "0" sends a request.
                    if ("0".equals(messages.get(position).is_read)) {
                        readMessage(position);
                    }
                }
            });
        }
        return adapter;
    }

    public void loadMessages(String type, final boolean refresh) {
        // Example: after page 3 has loaded, refresh asks for 1 and a plain call asks for 4.
        final int nextPage = refresh ? 1 : page + 1;
        mModel.getMessages(type, nextPage)
                .compose(ObservableTransformers.<BaseJson<List<Message>>>request(mRootView))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs on success, error or disposal, so loading is hidden however the
                        // request ends.
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Message>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Message>> baseJson) {
                        if (baseJson.isSuccess()) {
                            // page advances only on success, so a failed load asks for the same
                            // page next time.
                            page = nextPage;
                            if (refresh) {
                                // Clearing only after a successful refresh keeps the old list
                                // visible if the refresh fails.
                                messages.clear();
                            }
                            messages.addAll(baseJson.array);
                            adapter.notifyDataSetChanged();
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    /**
     * A response that is not a success changes nothing and shows no message.
     */
    public void loadUnreadCount() {
        mModel.getUnreadMessageCount()
                .compose(ObservableTransformers.request(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageUnreadCount>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<MessageUnreadCount> baseJson) {
                        if (baseJson.isSuccess()) {
                            mRootView.showUnreadCount(baseJson.array);
                            EventBus.getDefault().post(new UserMessageEvent(baseJson.array), "user_message");
                        }
                    }
                });
    }

    private void readMessage(final int position) {
        // Captures the message object now, so the later is_read update changes that object; the
        // row notified is still the original position.
        final Message message = messages.get(position);
        mModel.readMessage(message.id)
                .compose(ObservableTransformers.request(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            message.is_read = "1";
                            adapter.notifyItemChanged(position);
                            loadUnreadCount();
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
