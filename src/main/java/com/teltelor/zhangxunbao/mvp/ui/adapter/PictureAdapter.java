/*
 * Shows a list of picture rows mixed with add-picture rows. Each PictureEntity carries an item
 * type: 1 for an image row with a delete button, 2 for the add button. BaseMultiItemQuickAdapter
 * inflates the layout registered for that type. The way argument selects the service layouts or,
 * for any other value, the evaluation layouts. bindPicture wires both buttons as child clicks and
 * loads a URL only into type 1 rows.
 */
package com.teltelor.zhangxunbao.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.common.MyViewHolder;

import java.util.List;

/**
 * 根据不同的addItemType添加不同的布局
 * 1：显示图片内容
 * 2：显示添加按钮的视图
 */

public class PictureAdapter extends BaseMultiItemQuickAdapter<PictureAdapter.PictureEntity, MyViewHolder> {

    /**
     * way must be non-null because equals is called on it. The item types are registered here,
     * before any row is bound, so each entity's type must be 1 or 2.
     */
    public PictureAdapter(List<PictureEntity> data, String way) {
        super(data);
        if (way.equals("service")) {
            addItemType(1, R.layout.item_picture_deletable_service);
            addItemType(2, R.layout.view_add_picture_service);

        } else {
            addItemType(1, R.layout.item_picture_deletable_evaluation);
            addItemType(2, R.layout.view_add_picture_evaluation);

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureEntity item) {
        MyViewHolder holder = (MyViewHolder) helper;
        PictureEntity pictureEntity = item;

        bindPicture(holder, pictureEntity);
    }

    protected void bindPicture(MyViewHolder holder, PictureEntity entity) {
        // Both ids are registered on every row, whichever type it is. The child-click callback
        // tells delete from add by the view id.
        holder.addOnClickListener(R.id.ibtn_delete_picture);
        holder.addOnClickListener(R.id.ibtn_add_picture);

        /**
         * if判断 有些是图片布局，有些是添加布局
         */
        if (holder.getItemViewType() == 1) {
            // Only type 1 rows load an image, so type 2 entities may carry a null url.
            // cacheStrategy(0) is passed as given to the image loader.
            holder.getImageLoader().loadImage(holder.getContext(),
                    GlideImageConfig.builder()
                            .cacheStrategy(0)
                            .url(entity.getUrl())
                            .imageView((ImageView) holder.getView(R.id.iv_picture))
                            .build());


        }

    }


    public static class PictureEntity implements MultiItemEntity {
        private int itemType;
        private String url;

        public PictureEntity(int itemType, String url) {
            this.itemType = itemType;
            this.url = url;
        }

        /**
         * Although private, this getter is readable from PictureAdapter because nested and outer
         * classes share private access.
         */
        private String getUrl() {
            return url;
        }


        @Override
        public int getItemType() {
            return itemType;
        }
    }


}
