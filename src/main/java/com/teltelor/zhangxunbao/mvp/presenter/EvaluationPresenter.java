package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.OrderStatusEvent;
import com.teltelor.zhangxunbao.mvp.contract.EvaluationContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.ui.adapter.PictureAdapter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.ObservableTransformers;
import com.teltelor.zhangxunbao.util.PhotoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

/**
 * Evaluating a finished order: the pictures taken or picked for it, then the evaluation and its
 * pictures sent.
 */
public class EvaluationPresenter extends com.jess.arms.c.b<EvaluationContract.Model, EvaluationContract.View> {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;
    private Activity activity;
    /**
     * The adapter's rows: the pictures, then the add button (type 2) last.
     */
    private List<PictureAdapter.PictureEntity> pictures = new ArrayList<>();
    /**
     * The picture files, in the order of their rows.
     */
    private List<File> files = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    /**
     * Where the camera writes the photo being taken.
     */
    private Uri cameraUri;

    public EvaluationPresenter(EvaluationContract.Model model, EvaluationContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * The pictures list of the activity, which gets the camera and album results back.
     */
    public PictureAdapter createPictureAdapter(Activity activity) {
        this.activity = activity;
        pictures.add(new PictureAdapter.PictureEntity(2, null));
        pictureAdapter = new PictureAdapter(pictures, "evaluation");
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ibtn_add_picture) {
                    choosePictureSource();
                } else {
                    pictures.remove(position);
                    files.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
        return pictureAdapter;
    }

    private void choosePictureSource() {
        DialogUtils.getInstance().showOptionDialog(activity, "拍照", "从相册选择", new DialogUtils.OnOptionClickListener() {
            @Override
            public void onFirstOptionClick() {
                com.jess.arms.d.c.a(new com.jess.arms.d.c.a_2() {
                    @Override
                    public void a() {
                        cameraUri = PhotoUtils.takePhoto(activity, "evaluation_" + System.currentTimeMillis() + ".jpg",
                                REQUEST_CAMERA);
                    }

                    @Override
                    public void b() {
                        d_3.a("请授予拍照权限");
                    }
                }, d_3.getRxPermissions(), errorHandler);
            }

            @Override
            public void onSecondOptionClick() {
                com.jess.arms.d.c.b(new com.jess.arms.d.c.a_2() {
                    @Override
                    public void a() {
                        PhotoUtils.openAlbum(activity, REQUEST_ALBUM);
                    }

                    @Override
                    public void b() {
                        d_3.a("请授予存储权限");
                    }
                }, d_3.getRxPermissions(), errorHandler);
            }
        });
    }

    /**
     * Adds the photo taken or the picture picked.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            addPicture(new File(cameraUri.getPath()));
        } else if (requestCode == REQUEST_ALBUM) {
            try {
                addPicture(copyToCache(PhotoUtils.getUriFromIntent(activity, data)));
            } catch (IOException e) {
                d_3.a("图片读取失败");
            }
        }
    }

    private void addPicture(File file) {
        int position = pictures.size() - 1;
        pictures.add(position, new PictureAdapter.PictureEntity(1, file.getAbsolutePath()));
        files.add(file);
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * The picked picture as a file of its own, to be uploaded.
     */
    private File copyToCache(Uri uri) throws IOException {
        File file = new File(activity.getExternalCacheDir(), "evaluation_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    /**
     * Sends the evaluation, then each picture; afterwards the order's screens reload and this one
     * closes.
     *
     * @param star the rating, e.g. "4.5"
     */
    public void submitEvaluation(final String orderId, String userMasterId, String userCompanyId, String star,
                                 String content) {
        c_3.submitEvaluation(orderId, userMasterId, userCompanyId, star, content)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        d_3.a();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            uploadPictures(orderId);
                        } else {
                            d_3.b();
                            d_3.a(baseJson.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        d_3.b();
                        super.onError(t);
                    }
                });
    }

    private void uploadPictures(final String orderId) {
        Observable.fromIterable(files)
                .concatMap(new Function<File, ObservableSource<BaseJson>>() {
                    @Override
                    public ObservableSource<BaseJson> apply(File file) {
                        return c_3.uploadEvaluationImage(orderId, file).retryWhen(new RetryWithDelay(3, 2));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (!baseJson.isSuccess()) {
                            d_3.a(baseJson.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        d_3.b();
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        d_3.b();
                        EventBus.getDefault().post(new OrderStatusEvent(), "order_status");
                        d_3.c();
                    }
                });
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.activity = null;
    }
}
