// Stand-in for the MVP framework's view interface: show and hide loading, show a message, close.
package com.jess.arms.mvp;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void killMyself();
}
