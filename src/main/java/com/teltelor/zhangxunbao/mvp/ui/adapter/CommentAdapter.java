/*
 * Fills comment rows: each item is cast to Evaluation and the holder to MyViewHolder. The avatar
 * is loaded by the holder's image loader, using a Glide config with a placeholder for failed
 * loads, or cleared when the URL is empty. The commenter name, star rating, text and time are then
 * set.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.common.MyViewHolder;
import com.teltelor.zhangxunbao.mvp.model.entity.Evaluation;
import com.teltelor.zhangxunbao.util.StringUtils2;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentAdapter extends BaseQuickAdapter<Object, MyViewHolder> {
    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyViewHolder holder = (MyViewHolder) helper;
        Evaluation evaluation = (Evaluation) item;

        // The else branch clears the image so that a recycled row does not keep the avatar of the
        // comment it showed before.
        if (StringUtils2.isNotEmpty(evaluation.avatar))
            holder.getImageLoader().loadImage(holder.getContext(),
                    GlideImageConfig
                            .builder()
                            .cacheStrategy(3)
                            .url(evaluation.avatar)
                            .errorPic(R.drawable.placeholder_avatar_small)
                            .imageView((ImageView) holder.getView(R.id.iv_comment_avatar))
                            .build());
        else Glide.clear((ImageView) holder.getView(R.id.iv_comment_avatar));
        // The next line parses star with Float.parseFloat, so star must be numeric text such as
        // "4.5"; null or other text throws while the row binds.
        holder.setText(R.id.tv_comment_name, evaluation.user_nicename);
        ((MaterialRatingBar) holder.getView(R.id.rb_comment_star)).setRating(Float.parseFloat(evaluation.star));
        holder.setText(R.id.tv_comment_content, evaluation.content);
        holder.setText(R.id.tv_comment_time, evaluation.add_time);
    }
}
