/*
 * Builds the home screen header: three square ad buttons, an auto-playing top banner, a voucher
 * image, and a paged grid of service categories with dot indicators. The constructor creates the
 * ad buttons. setAdvertisement then fills the buttons, the banner and the voucher from one
 * Advertisement. setServiceTypes splits the category list into pages of ten, shown five per row.
 * Taps on ads, banner slides, the voucher and categories open screens through ARouter paths, and
 * updateIndicator moves the selected dot whenever the pager reports a new page.
 */
package com.teltelor.zhangxunbao.mvp.ui.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.util.StringUtils2;
import com.teltelor.zhangxunbao.mvp.common.BasePager;
import com.teltelor.zhangxunbao.mvp.common.SpaceItemDecoration;
import com.teltelor.zhangxunbao.mvp.model.entity.Advertisement;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ServiceTypeRecyclerViewAdapter;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ViewPagerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeHeadPager extends BasePager {

    /**
     * Holds the three ad buttons in left-to-right order; button i shows entry i of ads_home_gg.
     */
    private List<ImageButton> adButtons = new ArrayList<>();
    private LinearLayout adLayout;
    private ViewPager serviceTypePager;
    private LinearLayout pointsLayout;
    private ImageView voucherImage;
    private Banner banner;
    private int pageSize; // 每一页显示的个数（此处是显示10个服务类别）
    private int pageCount; // 共有多少页
    private ImageView[] indicators; // 页面指示点
    private List<View> pageViews = new ArrayList<>();
    /**
     * Side length in pixels of each square ad button, set in initAdButtons and reused as the Glide
     * override size.
     */
    private int itemSize;

    public HomeHeadPager(Context context) {
        super(context);
        // initAdButtons adds buttons to adLayout, so adLayout must already be set by initView when
        // the super constructor returns.
        initAdButtons();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_home_head;
    }

    @Override
    protected void initView(View convertView) {
        adLayout = (LinearLayout) convertView.findViewById(R.id.ll_advertisement);
        serviceTypePager = (ViewPager) convertView.findViewById(R.id.vp_service_type);
        pointsLayout = (LinearLayout) convertView.findViewById(R.id.ll_points);
        voucherImage = (ImageView) convertView.findViewById(R.id.ibtn_voucher);
        banner = (Banner) convertView.findViewById(R.id.banner);
    }

    public void setAdvertisement(Advertisement advertisement) {
        if (advertisement != null) {
            // The loop follows the button count of three, not the list size, so ads_home_gg needs
            // at least three entries or get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < adButtons.size(); i++) {
                Advertisement.AdsHomeGgBean bean = advertisement.ads_home_gg.get(i);
                // The image target runs later, once the bitmap arrives, so it captures a final
                // copy of the loop index to pick the right button.
                final int index = i;
                Glide.with(context)
                        .load(bean.slide_pic)
                        .asBitmap().centerCrop()
                        .override(itemSize, itemSize)
                        .placeholder(R.drawable.placeholder_avatar_big).fitCenter()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                adButtons.get(index).setImageBitmap(resource);
                            }
                        });
                // Only an ad with a non-empty link gets a click listener, which opens the web page
                // screen titled with the ad's name.
                if (StringUtils2.isNotEmpty(bean.slide_url)) {
                    adButtons.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance()
                                    .build("/public/web")
                                    .withString("title", bean.slide_name)
                                    .withString("url", bean.slide_url)
                                    .navigation();
                        }
                    });
                }
            }

            // 首页顶部滚动图 banner
            banner.setImageLoader(new GlideImageLoader());
            // Each element of m_index later reaches GlideImageLoader.displayImage as its path and
            // is cast there to MIndexBean.
            banner.setImages(advertisement.m_index);
            //设置banner样式
            banner.setBannerStyle(1);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            banner.start();

            // The voucher image comes from user_coupon, which must be non-null here; a tap always
            // opens the voucher list.
            Glide.with(context).load(advertisement.user_coupon.slide_pic).asBitmap().fitCenter()
                    .placeholder(R.drawable.placeholder_avatar_big)
                    .fitCenter().into(voucherImage);
            voucherImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/voucher/list").navigation();
                }
            });

        }
    }

    public void setServiceTypes(final List<ServiceType> serviceTypes) {
        // Ten categories per page with five grid columns gives two rows on each full page.
        pageSize = 10;
        // The page count rounds up: 23 categories give ceil(2.3) = 3 pages, and an empty list
        // gives 0 pages, an empty pager and no dots.
        pageCount = (int) Math.ceil(serviceTypes.size() * 1.0 / pageSize);
        // Old pages are dropped so that a repeated call rebuilds the pager instead of appending to
        // it.
        pageViews.clear();
        for (int i = 0; i < pageCount; i++) {
            final int pageIndex = i;
            // 每个页面都是inflate出一个新实例
            RecyclerView view = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.pager_service_type, serviceTypePager, false);
            UiUtils.configRecycleView(view, new GridLayoutManager(context, 5));
            view.addItemDecoration(new SpaceItemDecoration(5, UiUtils.dip2px(context, 12.0F), true));
            // Each page shows its own slice of the list. For 23 categories, page 2 uses
            // subList(20, 23) because 23 is not above 30, while earlier pages end at (i + 1) * 10.
            ServiceTypeRecyclerViewAdapter adapter = new ServiceTypeRecyclerViewAdapter(R.layout.item_service_type,
                    serviceTypes.subList(i * pageSize,
                            serviceTypes.size() > (i + 1) * pageSize ? (i + 1) * pageSize : serviceTypes.size()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter position counts within the page, so it is offset by pageIndex *
                    // pageSize to find the item in the full list: position 4 on page 1 is item 14.
                    ARouter.getInstance().build("/service/thing")
                            .withSerializable("service_type", (Serializable) serviceTypes.get(pageIndex * pageSize + position))
                            .navigation();
                }
            });
            view.setAdapter(adapter);
            pageViews.add(view);
        }

        serviceTypePager.setAdapter(new ViewPagerAdapter(pageViews));
        // Dots from an earlier call are removed before any new ones are added.
        pointsLayout.removeAllViews();
        // With fewer than two pages, no dots and no page listener are added. The first dot starts
        // selected to match page 0.
        if (pageCount >= 2) {
            // 添加小点（水平线性布局）
            indicators = new ImageView[pageCount];
            for (int i = 0; i < indicators.length; i++) {
                ImageView view = new ImageView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UiUtils.dip2px(context, 3.0F), UiUtils.dip2px(context, 3.0F));

                view.setLayoutParams(params);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.page__selected_indicator);
                } else {
                    view.setBackgroundResource(R.drawable.page__normal_indicator);
                }

                indicators[i] = view;
                // 布局器
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // These margins are raw pixels, not dp, unlike the dot size set above.
                linearParams.leftMargin = 20;
                linearParams.rightMargin = 20;
                pointsLayout.addView(view, linearParams);
            }
            serviceTypePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    updateIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Marks only the dot at selectedIndex as selected and every other dot as normal, using the
     * indicators built by the last multi-page call.
     */
    private void updateIndicator(int selectedIndex) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == selectedIndex) {
                indicators[i].setBackgroundResource(R.drawable.page__selected_indicator);
            } else {
                indicators[i].setBackgroundResource(R.drawable.page__normal_indicator);
            }
        }
    }

    private void initAdButtons() {
        // Three buttons share the screen width minus 20dp. If the screen is 1080px and dip2px(20)
        // returns 60, each button is (1080 - 60) / 3 = 340px.
        itemSize = (UiUtils.getScreenWidth(context) - UiUtils.dip2px(context, 20.0F)) / 3;
        for (int i = 0; i < 3; i++) {
            ImageButton button = new ImageButton(context);
            button.setBackgroundResource(R.color.transparent);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize,itemSize);
            // Only the first two buttons get a 5dp right margin, so the gaps fall between buttons
            // and none follows the last one.
            if (i != 2) {
                layoutParams.setMargins(0, 0, UiUtils.dip2px(context, 5.0F), 0);
            }
            button.setLayoutParams(layoutParams);
            adLayout.addView(button);
            adButtons.add(button);
        }
    }

    /**
     * 图片加载
     */
    private static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner calls this for each slide, and it delegates to loadImage, which also sets
            // the slide's tap action.
            loadImage(context, path, imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            // The path is the banner's list element, so the cast requires setImages to have been
            // given MIndexBean items.
            Advertisement.MIndexBean mIndexBean = (Advertisement.MIndexBean) path;

            // Only a slide with a link gets a listener; a tap opens the web page screen titled
            // with the slide name.
            if (StringUtils2.isNotEmpty(mIndexBean.slide_url)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance()
                                .build("/public/web")
                                .withString("title", mIndexBean.slide_name)
                                .withString("url", mIndexBean.slide_url)
                                .navigation();
                    }
                });
            }

            // A failed load shows the small placeholder instead.
            Glide.with(context)
                    .load(mIndexBean.slide_pic)
                    .error(R.drawable.placeholder_avatar_small)
                    .into(imageView);
        }
    }

}
