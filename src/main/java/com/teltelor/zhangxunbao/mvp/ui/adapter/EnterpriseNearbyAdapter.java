/*
 * Fills rows of nearby service providers: convert casts the item to MaintainerNearby and passes it
 * to bindMaintainer. bindMaintainer loads the avatar or clears it, picks the display name by user
 * type, and sets the star bar, the score text and the address. The cast throws ClassCastException
 * for items of any other type.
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
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.teltelor.zhangxunbao.util.StringUtils2;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EnterpriseNearbyAdapter extends BaseQuickAdapter<Object, MyViewHolder> {
    public EnterpriseNearbyAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyViewHolder holder = (MyViewHolder) helper;
        MaintainerNearby maintainer = (MaintainerNearby) item;

        bindMaintainer(holder, maintainer);
    }

    /**
     * Each view is set on every call, including the cleared avatar, so recycled rows keep nothing
     * from earlier items.
     */
    protected void bindMaintainer(MyViewHolder holder, MaintainerNearby maintainer) {
        if (StringUtils2.isNotEmpty(maintainer.avatar))
            holder.getImageLoader().loadImage(holder.getContext(),
                    GlideImageConfig
                            .builder()
                            .cacheStrategy(3)
                            .url(maintainer.avatar)
                            .errorPic(R.drawable.placeholder_avatar_small)
                            .imageView((ImageView) holder.getView(R.id.iv_avatar))
                            .build());
        else Glide.clear((ImageView) holder.getView(R.id.iv_avatar));

        // user_type "3" is an engineer, shown by name; others are companies.
        if ("3".equals(maintainer.user_type)) {
            holder.setText(R.id.tv_nick_name, maintainer.user_name);
        } else {
            // Any user_type other than "3", including null, takes this branch and shows
            // company_name.
            holder.setText(R.id.tv_nick_name, maintainer.company_name);
        }

        ((MaterialRatingBar) holder.getView(R.id.rating_bar)).setRating(Float.parseFloat(maintainer.star));
        // star also feeds Float.parseFloat for the rating bar above, so it must be numeric text;
        // null or other text throws.
        holder.setText(R.id.tv_evaluation_star, StringUtils2.formatDecimal(maintainer.star, 1) + "分");
        // String concatenation joins district and street with one space; a null part prints as
        // "null".
        holder.setText(R.id.tv_user_address, maintainer.qu_address + " " + maintainer.address);
    }
}
