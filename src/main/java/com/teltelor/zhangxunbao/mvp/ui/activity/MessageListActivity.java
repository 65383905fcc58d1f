/*
 * Shows messages of three kinds (order, comment and system), each behind a radio button that also
 * shows its unread count. The selected kind is kept in type. The radio listener, pull-to-refresh
 * and load-more all pass it to MessagePresenter.loadMessages, with true for a fresh first page and
 * false for the next one. Unread counts come from the intent when present, otherwise from the
 * presenter, which reports back through showUnreadCount.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.dagger.providers.MessageModule;
import com.teltelor.zhangxunbao.di.component.MessageComponent;
import com.teltelor.zhangxunbao.mvp.contract.MessageContract;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.presenter.MessagePresenter;

import java.util.Arrays;

public class MessageListActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {
    /**
     * The order must match the order of the radio buttons inside rg_message_type, because a
     * checked button's child index picks its type here.
     */
    private static final String[] TYPES = {"order", "comment", "system"};
    @BindView(R.id.rg_message_type)
    RadioGroup mRgMessageType;
    @BindView(R.id.rb_message_order)
    RadioButton mRbMessageOrder;
    @BindView(R.id.rb_message_comment)
    RadioButton mRbMessageComment;
    @BindView(R.id.rb_message_system)
    RadioButton mRbMessageSystem;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    /**
     * Null until a radio check fires the listener set in initData.
     */
    private String type;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_message_list;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        MessageComponent
                .builder()
                .appComponent(appComponent)
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("消息中心");
        UiUtils.configRecycleView(mRvMessage, new LinearLayoutManager(this));
        mRvMessage.setAdapter(mPresenter.getAdapter());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.loadMessages(type, true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.loadMessages(type, false);
            }
        });

        // A count passed by the caller is shown at once; without it the presenter is asked to load
        // one, and it reports back through showUnreadCount.
        MessageUnreadCount unreadCount = (MessageUnreadCount) getIntent().getSerializableExtra("message_unread_count");
        if (unreadCount != null) {
            showUnreadCount(unreadCount);
        } else {
            mPresenter.loadUnreadCount();
        }

        mRgMessageType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the second child gives index 1 and type comment; a child
                // that is not one of the three buttons would shift this mapping.
                type = TYPES[group.indexOfChild(group.findViewById(checkedId))];
                mPresenter.loadMessages(type, true);
            }
        });
        // An absent or unknown type shows the first one.
        int index = Math.max(Arrays.asList(TYPES).indexOf(getIntent().getStringExtra("message_type")), 0);
        // Because the listener is registered above, a check that changes the selection sets type
        // and loads that type's first page. For example, message_type system gives index 2, while
        // null or an unknown value gives -1, raised to 0.
        mRgMessageType.check(mRgMessageType.getChildAt(index).getId());
    }

    @Override
    public void showUnreadCount(MessageUnreadCount unreadCount) {
        mRbMessageOrder.setText(typeLabel(R.string.message_type_order, unreadCount.order));
        mRbMessageComment.setText(typeLabel(R.string.message_type_comment, unreadCount.comment));
        mRbMessageSystem.setText(typeLabel(R.string.message_type_system, unreadCount.system));
    }

    private String typeLabel(int nameRes, int count) {
        // With count 3 the label is the name followed by (3); zero or a negative count shows the
        // bare name.
        return count > 0 ? getString(nameRes) + "(" + count + ")" : getString(nameRes);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more animations, since the same callback follows either
        // kind of load.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
