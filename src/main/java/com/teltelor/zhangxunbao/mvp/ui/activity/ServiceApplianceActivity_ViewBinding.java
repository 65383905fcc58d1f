/*
 * Connects a ServiceApplianceActivity to the views of an inflated layout. The constructor looks up
 * each required view under source by id, casts it and writes it into a field of the target. For
 * nine clickable views it also keeps the view in a field here and attaches a debouncing click
 * listener that calls a method on the target. unbind() reverses all of this once, nulling the
 * target's view fields and detaching every listener. Construction needs a source that already
 * holds every id used below.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltelor.zhangxunbao.R;
import com.zhy.autolayout.AutoFrameLayout;

public class ServiceApplianceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(). A null value is how unbind() detects that the
     * bindings were already cleared.
     */
    private ServiceApplianceActivity target;

    /**
     * Each of these holds one clicked view so unbind() can remove its listener. They are kept here
     * because several of these views have no matching field on the target.
     */
    private View viewServiceBrand;
    private View viewPackageSelect;
    private View viewHouseStateSelect;
    private View viewDoorTime;
    private View viewServiceDescription;
    private View viewLocation;
    private View viewEngineerMaintenance;
    private View viewEnterpriseMaintenance;
    private View viewSubmitOrder;

    /**
     * Runs on the UI thread. findRequiredView throws when source has no view with the given id,
     * and its message uses the quoted description, so a layout missing any id fails here rather
     * than later at a null field. findRequiredViewAsType also casts the view and fails when it is
     * of another class.
     */
    @UiThread
    public ServiceApplianceActivity_ViewBinding(final ServiceApplianceActivity target, View source) {
        this.target = target;

        // Reused for every clickable view; only the fields of this binding keep each one
        // afterwards.
        View view;
        target.mTvBrandHint = Utils.findRequiredViewAsType(source, R.id.tv_service_brand_hint, "field 'mTvBrandHint'", TextView.class);
        target.mTvDescriptionHint = Utils.findRequiredViewAsType(source, R.id.tv_service_description_hint, "field 'mTvDescriptionHint'", TextView.class);
        target.mRgWarrantyDescribe = Utils.findRequiredViewAsType(source, R.id.rg_warranty_describe, "field 'mRgWarrantyDescribe'", RadioGroup.class);
        target.mRvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'mRvPictures'", RecyclerView.class);
        target.mTvUploadDesc = Utils.findRequiredViewAsType(source, R.id.tv_upload_desc, "field 'mTvUploadDesc'", TextView.class);
        target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtMobile'", EditText.class);
        target.mTvDoorTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_door_time, "field 'mTvDoorTime'", TextView.class);
        target.mTvQuAddress = Utils.findRequiredViewAsType(source, R.id.tv_qu_address, "field 'mTvQuAddress'", TextView.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_confirm_detailed_address, "field 'mEtAddress'", EditText.class);
        target.mTvEnterpriseHint = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_maintenance_hint, "field 'mTvEnterpriseHint'", TextView.class);
        target.mTvEngineerHint = Utils.findRequiredViewAsType(source, R.id.tv_engineer_maintenance_hint, "field 'mTvEngineerHint'", TextView.class);
        target.mRgRepairsType = Utils.findRequiredViewAsType(source, R.id.rg_repairs_type, "field 'mRgRepairsType'", RadioGroup.class);
        // fl_service_description is both a field and a click target. It is found once as a plain
        // View, cast for the field, stored for unbind(), and then given a listener.
        view = Utils.findRequiredView(source, R.id.fl_service_description, "field 'serverDescFL' and method 'displayServiceDescriptionDialog'");
        target.serverDescFL = Utils.castView(view, R.id.fl_service_description, "field 'serverDescFL'", FrameLayout.class);
        viewServiceDescription = view;
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind() removes the listener. Clicks that arrive right after one it has just
        // handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.displayServiceDescriptionDialog();
            }
        });
        target.photosTv = Utils.findRequiredViewAsType(source, R.id.tv_fault_pictures, "field 'photosTv'", TextView.class);
        target.houseLL = Utils.findRequiredViewAsType(source, R.id.house_ll, "field 'houseLL'", LinearLayout.class);
        target.packageTv = Utils.findRequiredViewAsType(source, R.id.tv_service_package_hint, "field 'packageTv'", TextView.class);
        target.houseStateTv = Utils.findRequiredViewAsType(source, R.id.tv_house_state_hint, "field 'houseStateTv'", TextView.class);
        target.roomCountEdit = Utils.findRequiredViewAsType(source, R.id.room_count_edit, "field 'roomCountEdit'", EditText.class);
        target.hallCountEdit = Utils.findRequiredViewAsType(source, R.id.hall_count_edit, "field 'hallCountEdit'", EditText.class);
        target.toiletCountEdit = Utils.findRequiredViewAsType(source, R.id.toilet_count_edit, "field 'toiletCountEdit'", EditText.class);
        target.balconyCountEdit = Utils.findRequiredViewAsType(source, R.id.balcony_count_edit, "field 'balconyCountEdit'", EditText.class);
        target.houseAreaEdit = Utils.findRequiredViewAsType(source, R.id.house_area_edit, "field 'houseAreaEdit'", EditText.class);
        target.houseAddressEdit = Utils.findRequiredViewAsType(source, R.id.house_address_edit, "field 'houseAddressEdit'", EditText.class);

        // Same pattern as the service description: a field mFlServiceBrand plus a click that calls
        // jumpToServiceBrand().
        view = Utils.findRequiredView(source, R.id.fl_service_brand, "field 'mFlServiceBrand' and method 'jumpToServiceBrand'");
        target.mFlServiceBrand = Utils.castView(view, R.id.fl_service_brand, "field 'mFlServiceBrand'", AutoFrameLayout.class);
        viewServiceBrand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToServiceBrand();
            }
        });
        // Bound as a field only, with no listener.
        target.mFlWarrantyDescription = Utils.findRequiredViewAsType(source, R.id.fl_warranty_description, "field 'mFlWarrantyDescription'", AutoFrameLayout.class);

        // From here on the clickable views have no field on the target; only the View fields of
        // this binding hold them.
        view = Utils.findRequiredView(source, R.id.fl_service_package, "method 'showPackages'");
        viewPackageSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPackages();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_btn_house_state, "method 'showHouseState'");
        viewHouseStateSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHouseState();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_door_time, "method 'displayTimePicker'");
        viewDoorTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.displayTimePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_ms_address, "method 'jumpToLocation'");
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToLocation();
            }
        });
        // The engineer and enterprise rows both call jumpToMaintainerList and pass v, so the
        // single method receives whichever row was tapped.
        view = Utils.findRequiredView(source, R.id.fl_engineer_maintenance, "method 'jumpToMaintainerList'");
        viewEngineerMaintenance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToMaintainerList(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_enterprise_maintenance, "method 'jumpToMaintainerList'");
        viewEnterpriseMaintenance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToMaintainerList(v);
            }
        });
        // btn_next goes through the same debouncing listener, so a click that follows one just
        // handled does not call submitOrder() again.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'submitOrder'");
        viewSubmitOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitOrder();
            }
        });
    }

    /**
     * A second call throws IllegalStateException. Copying target into a local lets this.target be
     * nulled first, so any later call sees null while the fields below are still being cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ServiceApplianceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to the layout's views.
        target.mTvBrandHint = null;
        target.mTvDescriptionHint = null;
        target.mRgWarrantyDescribe = null;
        target.mRvPictures = null;
        target.mTvUploadDesc = null;
        target.mEtContact = null;
        target.mEtMobile = null;
        target.mTvDoorTime = null;
        target.mTvQuAddress = null;
        target.mEtAddress = null;
        target.mTvEnterpriseHint = null;
        target.mTvEngineerHint = null;
        target.mRgRepairsType = null;
        target.serverDescFL = null;
        target.photosTv = null;
        target.houseLL = null;
        target.packageTv = null;
        target.houseStateTv = null;
        target.roomCountEdit = null;
        target.hallCountEdit = null;
        target.toiletCountEdit = null;
        target.balconyCountEdit = null;
        target.houseAreaEdit = null;
        target.houseAddressEdit = null;
        target.mFlServiceBrand = null;
        target.mFlWarrantyDescription = null;

        // Removing each listener cuts the link from the view back to the activity, which runs
        // through the anonymous listener; the View field is then nulled. Every field is
        // dereferenced without a null check, so this requires that the constructor completed.
        viewServiceDescription.setOnClickListener(null);
        viewServiceDescription = null;
        viewServiceBrand.setOnClickListener(null);
        viewServiceBrand = null;
        viewPackageSelect.setOnClickListener(null);
        viewPackageSelect = null;
        viewHouseStateSelect.setOnClickListener(null);
        viewHouseStateSelect = null;
        viewDoorTime.setOnClickListener(null);
        viewDoorTime = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewEngineerMaintenance.setOnClickListener(null);
        viewEngineerMaintenance = null;
        viewEnterpriseMaintenance.setOnClickListener(null);
        viewEnterpriseMaintenance = null;
        viewSubmitOrder.setOnClickListener(null);
        viewSubmitOrder = null;
    }
}
