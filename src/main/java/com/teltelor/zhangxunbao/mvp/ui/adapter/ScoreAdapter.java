/*
 * Lists points-history entries: each Jifen fills the content, time and score text views of the
 * layout given to the constructor.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.model.entity.Jifen;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<Jifen, BaseViewHolder> {
    public ScoreAdapter(@LayoutRes int layoutResId, @Nullable List<Jifen> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Jifen jifen) {
        holder.setText(R.id.tv_score_content, jifen.content);
        holder.setText(R.id.tv_score_time, jifen.add_time);
        holder.setText(R.id.tv_score, jifen.score);
    }
}
