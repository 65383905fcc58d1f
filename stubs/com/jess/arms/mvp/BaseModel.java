// Stand-in for the MVP framework's base model: holds the repository manager.
package com.jess.arms.mvp;

import com.jess.arms.b.f;

public class BaseModel implements IModel {
    protected f mRepositoryManager;

    public BaseModel(f repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
