// Stand-in for the com.chad quick adapter library: a RecyclerView adapter over a list, with header and empty view.
package com.chad.library.adapter.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    // The only load animation the app asks for: rows scale in the first time they appear.
    private static final int SCALE_IN = 2;
    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private int animationType;
    private int lastAnimatedPosition = -1;
    private RecyclerView recyclerView;
    private Class<?> holderClass;

    // The list is kept, not copied: callers change it in place and notify.
    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    int getItemType(T item) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return layoutResId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup parent) {
        emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    @Nullable
    public View getViewByPosition(int position, int viewId) {
        // This returns null while the adapter is detached and needs no binding step, whereas the
        // library throws unless bindToRecyclerView was called first.
        if (recyclerView == null) return null;
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder == null ? null : holder.getView(viewId);
    }

    @Override
    public int getItemCount() {
        // With an empty list this shows the header above the empty view. The library by default
        // shows only the empty view until setHeaderAndEmpty(true) is called.
        return getHeaderLayoutCount() + (showsEmptyView() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) return HEADER_VIEW;
        if (showsEmptyView()) return EMPTY_VIEW;
        return getItemType(data.get(position - headerCount));
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) return createHolder(detach(headerLayout));
        if (viewType == EMPTY_VIEW) return createHolder(detach(emptyView));
        final K holder = createHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType != HEADER_VIEW && viewType != EMPTY_VIEW) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (animationType == SCALE_IN && viewType != HEADER_VIEW && viewType != EMPTY_VIEW
                && holder.getLayoutPosition() > lastAnimatedPosition) {
            lastAnimatedPosition = holder.getLayoutPosition();
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(holder.itemView, "scaleX", 0.5F, 1F),
                    ObjectAnimator.ofFloat(holder.itemView, "scaleY", 0.5F, 1F));
            set.setDuration(300).start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // No span lookup is installed here, so in a grid the header and the empty view each take
        // one cell. The library makes them span the full row.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    void dispatchItemChildClick(View view, int adapterPosition) {
        if (onItemChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, adapterPosition - getHeaderLayoutCount());
        }
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyView != null;
    }

    private View detach(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    // Rows get the holder type the adapter subclass declares, else a plain BaseViewHolder.
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        if (holderClass == null) holderClass = findHolderClass();
        try {
            // Only a public constructor taking a View is tried here, so a non-static inner holder
            // class throws. The library also builds such a holder with the outer adapter, and
            // falls back to a plain BaseViewHolder on failure.
            BaseViewHolder holder = (BaseViewHolder) holderClass.getConstructor(View.class).newInstance(view);
            holder.adapter = this;
            return (K) holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    private Class<?> findHolderClass() {
        for (Class<?> type = getClass(); type != BaseQuickAdapter.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return BaseViewHolder.class;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
