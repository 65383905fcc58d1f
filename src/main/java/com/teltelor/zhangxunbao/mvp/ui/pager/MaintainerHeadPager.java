/*
 * Fills the header of an engineer or company detail screen from one MaintainerDetail: avatar,
 * name, rating, address, and an introduction that is cut to five lines when longer, with a button
 * that toggles the cut. setMaintainer must run before the call button is tapped, because the click
 * handler reads the stored maintainer's mobile number. A tap on the call button requests the phone
 * permission, shows a confirm dialog, then dials.
 */
package com.teltelor.zhangxunbao.mvp.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.StringUtils2;
import com.teltelor.zhangxunbao.util.TipUtils;
import com.teltelor.zhangxunbao.mvp.common.BasePager;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MaintainerHeadPager extends BasePager implements View.OnClickListener {

    private MaterialRatingBar ratingBar;
    private TextView starText;
    private TextView addressText;
    private ImageView avatarImage;
    private ImageButton callButton;
    private TextView introductionText;
    private Button unfoldButton;
    private TextView nickName;
    private TextView evaluationTitle;

    private MaintainerDetail maintainer;
    private final int COLLAPSED = 1;
    private final int EXPANDED = 2;
    /**
     * While state is EXPANDED, the next toggle lifts the line limit and sets COLLAPSED; while
     * COLLAPSED, it restores five lines. The start value EXPANDED matches the cut applied after
     * layout.
     */
    private int state = EXPANDED;

    public MaintainerHeadPager(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_maintainer_details_head;
    }

    @Override
    protected void initView(View convertView) {
        avatarImage = (ImageView) convertView.findViewById(R.id.iv_avatar);
        nickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
        ratingBar = (MaterialRatingBar) convertView.findViewById(R.id.rating_bar);
        starText = (TextView) convertView.findViewById(R.id.tv_evaluation_star);
        addressText = (TextView) convertView.findViewById(R.id.tv_user_address);
        callButton = (ImageButton) convertView.findViewById(R.id.ibtn_call_phone);
        introductionText = (TextView) convertView.findViewById(R.id.tv_introduction);
        unfoldButton = (Button) convertView.findViewById(R.id.btn_unfold);
        evaluationTitle = (TextView) convertView.findViewById(R.id.tv_evaluation_title);

        callButton.setOnClickListener(this);
        unfoldButton.setOnClickListener(this);

        // The call button stays hidden until setMaintainer shows or hides it based on hideCall.
        callButton.setVisibility(View.GONE);    // 隐藏拨打电话按钮
    }

    /**
     * @param maintainer 工程师详情
     * @param hideCall   是否隐藏拨打电话按钮
     */
    public void setMaintainer(final MaintainerDetail maintainer, boolean hideCall) {
        this.maintainer = maintainer;
        // An empty avatar URL skips the load and leaves whatever the image view already shows.
        if (StringUtils2.isNotEmpty(maintainer.avatar)) {
            imageLoader.loadImage(context, GlideImageConfig.builder()
                    .cacheStrategy(3).url(maintainer.avatar).errorPic(R.drawable.placeholder_avatar_small)
                    .imageView(avatarImage).build());
        }

        if (hideCall) {
            callButton.setVisibility(View.GONE);
        } else {
            callButton.setVisibility(View.VISIBLE);
        }

        // A user_type of "3" shows the person's user name with the engineer title. Any other
        // value, null included, shows the company name and the company title.
        if("3".equals(maintainer.user_type)){
            nickName.setText(maintainer.user_name);
            evaluationTitle.setText("工程师口碑");
        }else {
            nickName.setText(maintainer.company_name);
            evaluationTitle.setText("企业口碑");
        }

        // star must be a number string: parseFloat throws NumberFormatException otherwise and
        // NullPointerException on null, which stops the rest of the setup.
        float star = Float.parseFloat(maintainer.star);
        ratingBar.setRating(star);
        starText.setText(StringUtils2.formatDecimal(star, 1) + "分");

        addressText.setText(maintainer.qu_address + " " + maintainer.address);
        introductionText.setText(maintainer.introduction);
        // The line count is only known after layout, so the check waits for the next global layout
        // and removes itself after its first run.
        introductionText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // 获取当前行数
                int lineCount = introductionText.getLineCount();
                // 依据当前行数进行相应的操作
                if (lineCount > 5) {
                    // Longer text is cut to five lines, and only then is the unfold button made
                    // visible.
                    introductionText.setLines(5);
                    unfoldButton.setVisibility(View.VISIBLE);
                }
                introductionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 切换简介的 收缩、展开
     */
    public void toggleIntroduction() {
        // The switch uses setMaxLines: Integer.MAX_VALUE shows every line and 5 restores the cut,
        // with the button label flipped to match.
        if (state == EXPANDED) {
            unfoldButton.setText("收起");
            introductionText.setMaxLines(Integer.MAX_VALUE);
            state = COLLAPSED;
        } else {
            unfoldButton.setText("展开");
            introductionText.setMaxLines(5);
            state = EXPANDED;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Dialing happens only after the permission is granted and the user confirms the
            // dialog; a refused permission shows a tip anchored on the evaluation title.
            case R.id.ibtn_call_phone:
                // 申请拨打电话权限后确认拨打
                PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        DialogUtils.getInstance().showConfirmDialog(context, "是否拨打电话", maintainer.mobile, "拨打", new DialogUtils.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                PhoneUtils.call(maintainer.mobile);
                            }
                        });
                    }

                    @Override
                    public void onRequestPermissionFailure() {
                        TipUtils.showTip(context, evaluationTitle, "请授予拨打电话权限");
                    }
                }, new RxPermissions((Activity) context), errorHandler);
                break;
            case R.id.btn_unfold:
                toggleIntroduction();
                break;
            default:
                break;
        }
    }
}
