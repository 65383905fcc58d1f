/*
 * Collects a home-service order for one service category and hands it to the presenter for
 * submission. initData reads the category from the launching intent, has the presenter load
 * descriptions and service info, and prefills the contact, phone and visit time. Brand, maintainer
 * and address are chosen on other screens opened through ARouter, and the choices come back
 * through EventBus subscribers tagged "service_brand", "service_maintainer" and "location_data".
 * Those subscribers and the shared radio listener fill the activity fields that submitOrder later
 * validates and copies into an Order.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.di.component.ServiceApplianceComponent;
import com.teltelor.zhangxunbao.dagger.providers.ServiceApplianceModule;
import com.teltelor.zhangxunbao.event.LocationEvent;
import com.teltelor.zhangxunbao.event.ServiceBrandEvent;
import com.teltelor.zhangxunbao.event.ServiceMaintainerEvent;
import com.teltelor.zhangxunbao.utils.DateUtils;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.PreferenceUtils;
import com.teltelor.zhangxunbao.util.StringUtils2;
import com.teltelor.zhangxunbao.util.UserManager;
import com.teltelor.zhangxunbao.mvp.contract.ServiceApplianceContract.ServiceApplianceView;
import com.teltelor.zhangxunbao.mvp.common.GridSpacingDecoration;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.mvp.presenter.ServiceAppliancePresenter;
import com.teltelor.zhangxunbao.mvp.ui.widget.ItemsDialog;
import com.teltelor.zhangxunbao.mvp.ui.widget.ServiceDescriptionDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 服务下单页面
 */
public class ServiceApplianceActivity extends BaseActivity<ServiceAppliancePresenter>
        implements RadioGroup.OnCheckedChangeListener, ServiceApplianceView {

    @BindView(R.id.et_confirm_detailed_address)
    EditText mEtAddress;
    @BindView(R.id.fl_service_description)
    FrameLayout serverDescFL;
    @BindView(R.id.fl_warranty_description)
    AutoFrameLayout mFlWarrantyDescription;
    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;
    @BindView(R.id.fl_service_brand)
    AutoFrameLayout mFlServiceBrand;
    @BindView(R.id.tv_service_description_hint)
    TextView mTvDescriptionHint;
    @BindView(R.id.tv_service_brand_hint)
    TextView mTvBrandHint;
    @BindView(R.id.tv_engineer_maintenance_hint)
    TextView mTvEngineerHint;
    @BindView(R.id.tv_enterprise_maintenance_hint)
    TextView mTvEnterpriseHint;
    @BindView(R.id.tv_qu_address)
    TextView mTvQuAddress;
    @BindView(R.id.rg_repairs_type)
    RadioGroup mRgRepairsType;
    @BindView(R.id.rg_warranty_describe)
    RadioGroup mRgWarrantyDescribe;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_phone_number)
    EditText mEtMobile;
    @BindView(R.id.tv_confirm_door_time)
    TextView mTvDoorTime;
    @BindView(R.id.tv_upload_desc)
    TextView mTvUploadDesc;

    @BindView(R.id.house_ll)
    LinearLayout houseLL;
    @BindView(R.id.tv_service_package_hint)
    TextView packageTv;
    @BindView(R.id.room_count_edit)
    EditText roomCountEdit;
    @BindView(R.id.hall_count_edit)
    EditText hallCountEdit;
    @BindView(R.id.toilet_count_edit)
    EditText toiletCountEdit;
    @BindView(R.id.balcony_count_edit)
    EditText balconyCountEdit;
    @BindView(R.id.house_area_edit)
    EditText houseAreaEdit;
    @BindView(R.id.tv_house_state_hint)
    TextView houseStateTv;
    @BindView(R.id.house_address_edit)
    EditText houseAddressEdit;

    @BindView(R.id.tv_fault_pictures)
    TextView photosTv;

    /**
     * Assigned by showLoading and dismissed by hideLoading; each showLoading call replaces the
     * reference.
     */
    private MaterialDialog loadingDialog;
    /**
     * Built in setupActivityComponent, before injection, and handed out through getRxPermissions.
     */
    private RxPermissions rxPermissions;

    private ServiceDescriptionDialog serviceDescriptionDialog;

    /**
     * Read from the intent in initData; later click handlers and submitOrder use its cat_id and
     * cat_name, so they assume initData has run.
     */
    private ServiceThing serviceThing;
    /**
     * Starts with an empty id and name, so the brand checks treat it as "no brand chosen" until
     * onServicebRrandChange replaces it.
     */
    private ServiceBrand serviceBrand = new ServiceBrand("", "");
    /**
     * -1 means no warranty choice yet; onCheckedChanged sets 1, 2 or 0, and submitOrder forces 0
     * when the brand section is hidden.
     */
    private int guaranteeType = -1;
    /**
     * 1 when no specific maintainer is chosen, 2 once the enterprise or engineer option is
     * checked.
     */
    private int orderType = 1;

    /**
     * userMasterId and userCompanyId are filled only by onServiceMaintainerChange and are cleared
     * by the repair-type radio choices.
     */
    private String userMasterId = "";
    private String userCompanyId = "";

    /**
     * Set only by the location event; submitOrder refuses to continue while it is null and takes
     * longitude and latitude from it.
     */
    private ReverseGeoCodeResult reverseGeoCodeResult;

    /**
     * Comes from the intent and decides whether brand and warranty are shown and required.
     */
    private boolean isVisibleBrand;

    /**
     * 初始化 RecyclerView
     */
    private void setupPictureList() {
        // Four-column grid; the adapter comes from the presenter, so this must run after
        // injection, as it does from initData.
        UiUtils.configRecycleView(mRvPictures, new GridLayoutManager(this, 4));
        mRvPictures.addItemDecoration(new GridSpacingDecoration(this));
        mRvPictures.setAdapter(mPresenter.createPictureAdapter(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base activity inflates the layout id returned here.
        return R.layout.activity_service_appliance;
    }

    @Override
    public void showLoading() {
        loadingDialog = DialogUtils
                .getInstance()
                .showLoadingDialog(this, "正在提交,请稍后...", false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The Dagger component is built with a module that receives this activity, then injects
        // mPresenter into it.
        rxPermissions = new RxPermissions(this);
        ServiceApplianceComponent
                .builder()
                .appComponent(appComponent)
                .serviceApplianceModule(new ServiceApplianceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the toast.
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The launching intent must carry the ServiceThing under "service_thing"; its name becomes
        // the title and its cat_id drives the description load below.
        serviceThing = (ServiceThing) getIntent().getSerializableExtra("service_thing");
        setTitle(serviceThing.cat_name);
        mPresenter.setupPresenter(this);
        // Passes false here, while displayServiceDescriptionDialog passes true when it finds the
        // list still empty.
        mPresenter.loadServiceDescriptions(serviceThing.cat_id, false);
        mPresenter.loadServiceInfo();

        isVisibleBrand = getIntent().getBooleanExtra("is_visible_brand", false);
        // When the brand section is hidden, the warranty listener is never attached, so
        // guaranteeType stays -1 until submitOrder sets it.
        if (!isVisibleBrand) {
            mFlServiceBrand.setVisibility(View.GONE);
            mFlWarrantyDescription.setVisibility(View.GONE);
        } else {
            mRgWarrantyDescribe.setOnCheckedChangeListener(this);
        }

        // For this category name, the description row gives way to the house details block that
        // submitOrder validates separately.
        if (serviceThing.cat_name.equals("")) {
            photosTv.setText("");
            serverDescFL.setVisibility(View.GONE);
            houseLL.setVisibility(View.VISIBLE);
        }

        // Attached before the first radio button is checked at the end of initData, so that
        // initial check also goes through onCheckedChanged.
        mRgRepairsType.setOnCheckedChangeListener(this);
        serviceDescriptionDialog = new ServiceDescriptionDialog()
                .init(this, new ServiceDescriptionDialog.onClickAlertBtnListener() {
                    @Override
                    public void getServiceDescription(String descriptions) {
                        // Removes the first occurrence of the five-character marker "other" from
                        // the dialog's result. For "A,otherB", indexOf gives 2, so "A," is joined
                        // with the text from index 7, "B", giving "A,B".
                        String s = (descriptions.substring(0, descriptions.indexOf("other"))
                                + descriptions.substring(descriptions.indexOf("other") + 5,
                                descriptions.length()));
                        mTvDescriptionHint.setText(s);

                    }

                });

        setupPictureList();

        // The upload hint is shown, trimmed and with a trailing newline, only when it is not
        // blank.
        if (StringUtils2.isNotEmpty(serviceThing.upload_desc.trim())) {
            mTvUploadDesc.setText("" + serviceThing.upload_desc.trim() + "\n");
        }
        // Contact name and mobile are prefilled from the stored user but stay editable;
        // submitOrder reads whatever the fields hold.
        User user = UserManager.getInstance(this).getUser();
        mEtContact.setText(user.getUser_nicename());
        mEtMobile.setText(user.getMobile());

        //预约上门时间
        Calendar calendar = Calendar.getInstance();
        // The visit time defaults to now, formatted to the minute in the same pattern the time
        // picker writes.
        calendar.setTimeInMillis(System.currentTimeMillis());
        Date date = calendar.getTime();
        mTvDoorTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));

        ((RadioButton) mRgRepairsType.getChildAt(0)).setChecked(true);

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @OnClick(R.id.fl_service_description)
    public void displayServiceDescriptionDialog() {
        // Reads the presenter's public description list; if it is empty, the descriptions are
        // requested again with the flag set to true, otherwise the dialog opens at once.
        if (mPresenter.serviceDescriptions.size() == 0) {
            mPresenter.loadServiceDescriptions(serviceThing.cat_id, true);
        } else {
            showServiceDescriptionDialog();
        }
    }

    //预约上门时间
    @OnClick(R.id.fl_door_time)
    public void displayTimePicker() {
        // The type array turns on year, month, day, hour and minute and leaves seconds off,
        // matching the "yyyy-MM-dd HH:mm" text written on selection.
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                mTvDoorTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));

            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setCancelText("").setBgColor(0xFFFFFFFF)
                .setDividerColor(0xFF000000)
                .setTitleText("   ")
                .setTitleColor(0xFF000000)
                .setTitleBgColor(0xFFF5F7FB)
                .setDividerColor(0xFFFFFFFF)
                .setLabel("", "", "", ":", "", "")
                .build()
                .show();

    }

    @Override
    public void showServiceDescriptionDialog() {
        // The current hint text is passed along with the list, so the dialog opens with what was
        // chosen before.
        serviceDescriptionDialog.show(mPresenter.serviceDescriptions, mTvDescriptionHint.getText().toString());

    }

    @OnClick(R.id.fl_ms_address)
    public void jumpToLocation() {
        // The chosen address comes back through the "location_data" subscriber, not through an
        // activity result.
        ARouter.getInstance().build("/user/location").navigation();
    }

    @OnClick({ R.id.fl_enterprise_maintenance, R.id.fl_engineer_maintenance })
    public void jumpToMaintainerList(View view) {
        // With the brand section shown, a brand and a warranty choice must exist before the
        // maintainer list opens; with it hidden, both checks are skipped.
        if (isVisibleBrand) {
            if (StringUtils2.isEmpty(serviceBrand.brand_id)) {
                ToastUtils.showLongSafe("");
                return;
            } else if (guaranteeType == -1) {
                showMessage("");
                return;
            }
        }
        // Both routes send the same extras and differ only in maintainer_type: 2 for engineer, 1
        // for enterprise. guaranteeType is sent as text, so a hidden brand section sends "-1".
        if (view.getId() == R.id.fl_engineer_maintenance) {
            ARouter.getInstance().build("/maintainer/list")
                    .withInt("maintainer_type", 2)
                    .withString("jdcate_id", serviceThing.cat_id)
                    .withString("brand_id", serviceBrand.brand_id)
                    .withString("guarantee_type", "" + guaranteeType)
                    .withParcelable("location", mPresenter.location)
                    .navigation();
        } else {
            ARouter.getInstance().build("/maintainer/list")
                    .withInt("maintainer_type", 1)
                    .withString("jdcate_id", serviceThing.cat_id)
                    .withString("brand_id", serviceBrand.brand_id)
                    .withString("guarantee_type", "" + guaranteeType)
                    .withParcelable("location", mPresenter.location)
                    .navigation();
        }
    }

    @OnClick(R.id.fl_service_brand)
    public void jumpToServiceBrand() {
        // Only the category id is passed; the chosen brand returns through the "service_brand"
        // subscriber.
        ARouter.getInstance().build("/service/brand").withString("", serviceThing.cat_id).navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the presenter unfiltered.
        mPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Both radio groups share this listener, so one switch handles warranty ids and
        // repair-type ids. Choosing "non specific" clears both maintainer ids and hints, while
        // each specific option clears only the other side.
        switch (checkedId) {
            case R.id.rb_warranty_period:
                guaranteeType = 1;
                break;
            case R.id.rb_out_warranty_period:
                guaranteeType = 2;
                break;
            case R.id.rb_warranty_indeterminacy:
                guaranteeType = 0;
                break;
            case R.id.rb_non_specific_maintenance:
                //无具体
                mTvEnterpriseHint.setText("");
                mTvEngineerHint.setText("");
                userCompanyId = "";
                userMasterId = "";
                orderType = 1;
                break;
            case R.id.rb_enterprise_maintenance:
                mTvEngineerHint.setText("");
                userMasterId = "";
                orderType = 2;
                break;
            case R.id.rb_engineer_maintenance:
                mTvEnterpriseHint.setText("");
                userCompanyId = "";
                orderType = 2;
            default:
                break;
        }
    }

    @Subscriber(tag = "location_data")
    public void onLocationInforChange(LocationEvent mlocation) {
        // The district line joins province, city and district with spaces, and street plus street
        // number go into the editable address field.
        reverseGeoCodeResult = mlocation.result;
        mTvQuAddress.setText(mlocation.result.getAddressDetail().province +
                " " + mlocation.result.getAddressDetail().city +
                " " + mlocation.result.getAddressDetail().district);
        mEtAddress.setText(mlocation.result.getAddressDetail().street + " " + mlocation.result.getAddressDetail().streetNumber);
    }

    @Subscriber(tag = "service_maintainer")
    public void onServiceMaintainerChange(ServiceMaintainerEvent event) {
        // A non-empty master id checks the engineer button (child 4), otherwise the enterprise
        // button (child 2); this depends on the radio group's child order.
        if (StringUtils2.isNotEmpty(event.userMasterId)) {
            ((RadioButton) mRgRepairsType.getChildAt(4)).setChecked(true);
            mTvEngineerHint.setText(event.description);
        } else {
            ((RadioButton) mRgRepairsType.getChildAt(2)).setChecked(true);
            mTvEnterpriseHint.setText(event.description);
        }
        // Assigned after the check above, because that check runs onCheckedChanged, which clears
        // one of the ids. For an engineer event, userCompanyId is cleared first and then both
        // values are set from the event.
        userMasterId = event.userMasterId;
        userCompanyId = event.userCompanyId;
    }

    @Subscriber(tag = "service_brand")
    public void onServicebRrandChange(ServiceBrandEvent brandEvent) {
        // Replaces the empty default, so brand_id now passes the brand checks in
        // jumpToMaintainerList and submitOrder.
        serviceBrand = brandEvent.brand;
        mTvBrandHint.setText(serviceBrand.brand_name);
    }

    @OnClick(R.id.tv_btn_house_state)
    public void showHouseState(){
        // Two fixed entries are offered; the picked text goes into houseStateTv, which submitOrder
        // requires in the house layout.
        List<ServiceDescription> descriptions = new ArrayList<>();
        ServiceDescription serviceDescription = new ServiceDescription();
        serviceDescription.guzhang = "";
        ServiceDescription description2 = new ServiceDescription();
        description2.guzhang = "";
        descriptions.add(serviceDescription);
        descriptions.add(description2);

        ItemsDialog itemsDialog = new ItemsDialog(this);
        itemsDialog.setOnItemClickListener(new ItemsDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                houseStateTv.setText(content);
            }
        });
        itemsDialog.show(descriptions);
    }

    @OnClick(R.id.fl_service_package)
    public void showPackages() {
        // Package choices reuse the presenter's description list.
        ItemsDialog itemsDialog = new ItemsDialog(this);
        itemsDialog.setOnItemClickListener(new ItemsDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                packageTv.setText(content);
            }
        });
        itemsDialog.show(mPresenter.serviceDescriptions);
    }

    @OnClick(R.id.btn_next)
    public void submitOrder() {
        // Checks run in a fixed order and stop at the first failure with a message: category,
        // brand and warranty when the brand section is visible, otherwise only category, with
        // guaranteeType forced to 0. Then contact, phone number, located address and detailed
        // address.
        if (isVisibleBrand) {
            if (StringUtils2.isEmpty(serviceThing.cat_id)) {
                showMessage("请选择家电类型");
                return;
            } else if (StringUtils2.isEmpty(serviceBrand.brand_id)) {
                showMessage("请选择家电品牌");
                return;
            } else if (guaranteeType == -1) {
                showMessage("");
                return;
            }
        } else {
            guaranteeType = 0;
            if (StringUtils2.isEmpty(serviceThing.cat_id)) {
                showMessage("");
                return;
            }
        }
        if (StringUtils2.isEmpty(mEtContact.getText().toString())) {
            showMessage("姓名不能为空...");
        } else if (!StringUtils2.isPhoneNumber(mEtMobile.getText().toString())) {
            showMessage("请输入有效的电话号码");
        } else if (reverseGeoCodeResult == null) {
            showMessage("请通过定位获取地址");
        } else if (StringUtils2.isEmpty(mEtAddress.getText().toString())) {
            showMessage("详细地址不能为空...");
        } else {
            // The trimmed description hint becomes the order's fault text unless the house branch
            // below replaces it.
            String descriptionHint = mTvDescriptionHint.getText().toString().trim();
            if (StringUtils2.isEmpty(descriptionHint) || descriptionHint.equals("")) {
                descriptionHint = "";
            }
            // In the house layout, package, the four room counts, area, state and address are all
            // required. They are then joined into one text that replaces the description hint.
            if (serviceThing.cat_name.equals("")) {
                String packageHint = packageTv.getText().toString();
                if (StringUtils2.isEmpty(packageHint)) {
                    showMessage("");
                    return;
                }
                String roomCount = roomCountEdit.getText().toString();
                String hallCount = hallCountEdit.getText().toString();
                String toiletCount = toiletCountEdit.getText().toString();
                String balconyCount = balconyCountEdit.getText().toString();

                if (StringUtils2.isEmpty(roomCount)
                        || StringUtils2.isEmpty(hallCount)
                        || StringUtils2.isEmpty(toiletCount)
                        || StringUtils2.isEmpty(balconyCount)) {
                    showMessage("");
                    return;
                }
                String houseArea = houseAreaEdit.getText().toString();
                if (StringUtils2.isEmpty(houseArea)){
                    showMessage("请填写建筑面积");
                    return;
                }
                String houseState = houseStateTv.getText().toString();
                if (StringUtils2.isEmpty(houseState)){
                    showMessage("");
                    return;
                }
                String houseAddress = houseAddressEdit.getText().toString();
                if (StringUtils2.isEmpty(houseAddress)){
                    showMessage("请选择房屋地址");
                    return;
                }
                descriptionHint = packageHint+""+roomCount+""+hallCount+""+
                        toiletCount+""+balconyCount+"阳\n建筑面积："+houseArea+""+
                        houseState+""+houseAddress;
            }
            // Numbers become text through concatenation. Longitude goes into ipcode_j and latitude
            // into ipcode_w, and the city is read from preferences under "city".
            Order order = new Order();
            order.jdcate_id = serviceThing.cat_id;
            order.brand_id = serviceBrand.brand_id;
            order.guarantee_type = "" + guaranteeType;
            order.address = mEtAddress.getText().toString();
            order.qu_address = mTvQuAddress.getText().toString();
            order.ipcode_j = "" + reverseGeoCodeResult.getLocation().longitude;
            order.ipcode_w = "" + reverseGeoCodeResult.getLocation().latitude;
            order.mobile = mEtMobile.getText().toString().trim();
            order.best_time = mTvDoorTime.getText().toString();
            order.how_oos = descriptionHint;
            order.order_type = "" + orderType;
            order.names = mEtContact.getText().toString();
            order.user_company_id = userCompanyId;
            order.user_master_id = userMasterId;
            order.current_city = PreferenceUtils.getInstance(this).getString("city");
            // The presenter receives the filled Order; this activity does nothing further after
            // the call.
            mPresenter.submitOrder(order);
        }

    }

}
