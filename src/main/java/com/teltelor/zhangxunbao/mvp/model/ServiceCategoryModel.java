package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.ServiceCategoryContract;

/**
 * Holds its dependencies only. It declares no methods and does not override onDestroy().
 */
public class ServiceCategoryModel extends BaseModel implements ServiceCategoryContract.Model {
    private Gson gson;
    private Application application;

    public ServiceCategoryModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }
}
