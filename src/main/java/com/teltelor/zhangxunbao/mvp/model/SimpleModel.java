/*
 * Holds a Gson and an Application given at construction and releases both in onDestroy; it
 * declares no request methods, so anything else it offers comes from BaseModel.
 */
package com.teltelor.zhangxunbao.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.f;
import com.jess.arms.mvp.BaseModel;
import com.teltelor.zhangxunbao.mvp.contract.SimpleContract;

public class SimpleModel extends BaseModel implements SimpleContract.SimpleModelContract {
    private Gson gson;
    private Application application;

    public SimpleModel(f repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then drops its own references.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
