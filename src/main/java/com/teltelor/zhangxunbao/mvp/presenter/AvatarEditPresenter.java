/*
 * Drives avatar changing and profile editing for one screen. showPhotoChooser offers camera or
 * album, each behind a permission request, and starts an activity with request code 1 or 2; the
 * camera path stores the photo's Uri in imageUri. handleActivityResult sends that result through a
 * crop into avatarFile, and the crop result into compressAndUploadAvatar. That method compresses
 * the image, uploads it, and on success updates the view, the stored user and EventBus listeners.
 * updateProfile is a separate request that shows loading while it runs and refreshes the user on
 * success.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.event.UserInformationEvent;
import com.teltelor.zhangxunbao.mvp.contract.AvatarEditContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.User;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.PhotoUtils;
import com.teltelor.zhangxunbao.util.UserManager;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改头像
 */
public class AvatarEditPresenter extends BasePresenter<AvatarEditContract.Model, AvatarEditContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;
    /**
     * Set by the camera path of showPhotoChooser from takePhoto, or by an album result; case 1 of
     * handleActivityResult crops whatever it holds, so the camera must be launched through
     * showPhotoChooser first.
     */
    private Uri imageUri;
    /**
     * Crop destination, rebuilt on each camera or album result from the current activity's
     * external cache directory.
     */
    private File avatarFile;

    public AvatarEditPresenter(AvatarEditContract.Model model, AvatarEditContract.View rootView, RxErrorHandler handler
            , Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    // Lets ShowLoadingConsumer reach the protected members of the base presenter
    static void showLoadingAndAddDispose(AvatarEditPresenter presenter, Disposable disposable) {
        presenter.mRootView.showLoading();
        presenter.addDispose(disposable);
    }

    // Lets HideLoadingAction reach the protected view of the base presenter
    static void hideLoading(AvatarEditPresenter presenter) {
        presenter.mRootView.hideLoading();
    }

    /**
     * Request codes 1 and 2 match those passed to takePhoto and openAlbum in showPhotoChooser.
     * Both crop into avatarFile, and a successful crop result starts compression and upload, a failed
     * one (UCrop.RESULT_ERROR) shows its error. Other resultCodes and request codes do nothing.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 1:  // 拍照
                if (resultCode == Activity.RESULT_OK) {
                    // Built from the current activity, so appManager must still hold one here; the
                    // same file is the crop target for both sources.
                    avatarFile = new File(appManager.getCurrentActivity().getExternalCacheDir() + "/Images" + "avatar.png");
                    // imageUri here is the value takePhoto returned earlier, not anything read
                    // from data.
                    PhotoUtils.startCrop(appManager.getCurrentActivity(), imageUri, Uri.fromFile(avatarFile));
                }

                break;
            case 2:  // 相册
                if (resultCode == Activity.RESULT_OK) {
                    avatarFile = new File(appManager.getCurrentActivity().getExternalCacheDir() + "/Images" + "avatar.png");
                    // Unlike the camera case, the album's pick arrives in the result Intent, and
                    // imageUri is overwritten with it.
                    imageUri = PhotoUtils.getUriFromIntent(appManager.getCurrentActivity(), data);
                    PhotoUtils.startCrop(appManager.getCurrentActivity(), imageUri, Uri.fromFile(avatarFile));    // 调用第三方裁剪
                }

                break;
            case UCrop.REQUEST_CROP:
                // An error result only shows its message; it cannot also match RESULT_OK below, so
                // nothing is uploaded.
                if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        ToastUtils.showShortSafe(cropError.getMessage());
                    }
                }
                // 第三方裁剪成功后
                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        try {
                            // File(URI) accepts only an absolute file: URI; a string that fails to
                            // parse is caught and printed, and nothing is uploaded.
                            compressAndUploadAvatar(new File(new URI(resultUri.toString())));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 压缩并上传头像
     */
    public void compressAndUploadAvatar(File file) {
        // The compressed file is uploaded, not the one passed in. A compression error is
        // logged and shown, and nothing is uploaded.
        Luban.with(appManager.getCurrentActivity()).load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The request runs on io and the reply is handled on the main thread; file
                        // here is Luban's output, which shadows the method's parameter.
                        mModel.uploadAvatar(file).subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(2, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                            @Override
                            public void onNext(@NonNull BaseJson baseJson) {
                                // A reply without success does nothing here: no toast and no view
                                // update.
                                if (baseJson.isSuccess()) {
                                    if (mRootView != null) {
                                        mRootView.showAvatar(file.getPath());
                                    }
                                    User user = UserManager.getInstance(application).getUser();
                                    // The stored avatar becomes the local path of the compressed
                                    // file, not anything from the reply, and is written back
                                    // through the user DAO.
                                    user.avatar = file.getPath();
                                    UserManager.getInstance(application).getUserDao().update(user);
                                    ToastUtils.showShortSafe("头像修改成功");
                                    // Subscribers to tag user_information receive the new path;
                                    // the event's other two fields are empty strings.
                                    EventBus.getDefault().post(new UserInformationEvent(file.getPath(), "", ""), "user_information");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe("头像修改失败");
                    }
                }).launch();
    }

    /**
     * 更改用户资料
     */
    public void updateProfile(String id, String nickname, final String userId, final String token) {
        // doOnSubscribe runs on the thread of the nearest subscribeOn below it, so loading is
        // shown on the main thread while the request itself runs on io from the first subscribeOn;
        // doAfterTerminate hides it once the stream completes or fails.
        mModel.updateUserInfo(id, nickname, userId, token).subscribeOn(Schedulers.io())
                .doOnSubscribe(ShowLoadingConsumer.createConsumer(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HideLoadingAction.createAction(this))
                .subscribe(new ErrorHandleSubscriber<BaseJson<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<User> baseJson) {
                        if (baseJson.isSuccess()) {
                            // On success the model refreshes the user before the view is told.
                            mModel.refreshUser();
                            mRootView.showUpdateSuccess("修改成功");
                        } else {
                            mRootView.showUpdateFailure(baseJson.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError hands the error to errorHandler first; the view then gets
                        // the throwable's message, which can be null.
                        super.onError(t);
                        mRootView.showUpdateFailure(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After the base teardown the injected references are dropped; showPhotoChooser,
        // handleActivityResult and compressAndUploadAvatar dereference appManager, so none of them
        // may be called after onDestroy.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    /**
     * 展示图片选择器
     */
    public void showPhotoChooser() {
        // Each option asks for its permission through the view's RxPermissions before launching
        // anything; a refusal only shows a message.
        DialogUtils.getInstance().showOptionDialog(appManager.getCurrentActivity(), "拍摄", "相册", new DialogUtils.OnOptionClickListener() {
            @Override
            public void onFirstOptionClick() {
                // 拍照
                PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The returned Uri is kept so that case 1 of handleActivityResult can find
                        // the photo when the camera returns.
                        imageUri = PhotoUtils.takePhoto(appManager.getCurrentActivity(), "output.png", 1);
                    }

                    @Override
                    public void onRequestPermissionFailure() {
                        mRootView.showMessage("请授予相机权限...");
                    }
                }, mRootView.getRxPermissions(), errorHandler);
            }

            @Override
            public void onSecondOptionClick() {
                // 相册
                PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        PhotoUtils.openAlbum(appManager.getCurrentActivity(), 2);
                    }

                    @Override
                    public void onRequestPermissionFailure() {
                        mRootView.showMessage("请授予读写权限...");
                    }
                }, mRootView.getRxPermissions(), errorHandler);
            }
        });
    }
}
