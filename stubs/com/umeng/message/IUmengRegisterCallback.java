// Stand-in for the Umeng push SDK's registration callback: told the device token on the main thread.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
