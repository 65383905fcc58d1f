// Stand-in for the MVP framework's presenter interface.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
