package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.BookingEvent;
import com.teltelor.zhangxunbao.mvp.contract.ServiceApplianceContract;
import com.teltelor.zhangxunbao.mvp.contract.ServiceOrderContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.teltelor.zhangxunbao.mvp.ui.adapter.PictureAdapter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.ObservableTransformers;
import com.teltelor.zhangxunbao.util.PhotoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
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
 * The appliance order form: fault descriptions, the location fix handed to the maintainer list,
 * fault pictures (camera or album), and the booking with its picture uploads.
 */
public class ServiceAppliancePresenter extends com.jess.arms.c.b<ServiceOrderContract.Model, ServiceApplianceContract.ServiceApplianceView> {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;
    private Activity activity;
    private LocationClient locationClient;

    public List<ServiceDescription> serviceDescriptions = new ArrayList<>();
    /**
     * The first location fix; null until it arrives.
     */
    public BDLocation location;

    /**
     * The picture rows, the "add" row last; pictureFiles holds the files of the picture rows in the
     * same order.
     */
    private List<PictureAdapter.PictureEntity> pictures = new ArrayList<>();
    private List<File> pictureFiles = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    private Uri imageUri;

    public ServiceAppliancePresenter(ServiceOrderContract.Model model, ServiceApplianceContract.ServiceApplianceView rootView,
                                     RxErrorHandler handler, Application application,
                                     ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * The activity starts the camera and album and receives their results.
     */
    public void setupPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes one location fix for the maintainer list.
     */
    public void loadServiceInfo() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        locationClient = new LocationClient(application);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    location = bdLocation;
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        locationClient.start();
    }

    /**
     * @param show opens the description dialog once they have arrived
     */
    public void loadServiceDescriptions(String catId, final boolean show) {
        c_3.getServiceDescriptions(catId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceDescription>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceDescription>> baseJson) {
                        if (baseJson.isSuccess()) {
                            serviceDescriptions.clear();
                            serviceDescriptions.addAll(baseJson.array);
                            if (show) {
                                d_3.showServiceDescriptionDialog();
                            }
                        } else {
                            d_3.a(baseJson.msg);
                        }
                    }
                });
    }

    /**
     * Rows are built with the "service" layouts; the add button asks for camera or album, a
     * picture's delete button removes it.
     */
    public PictureAdapter createPictureAdapter(final Context context) {
        pictures.add(new PictureAdapter.PictureEntity(2, null));
        pictureAdapter = new PictureAdapter(pictures, "service");
        pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ibtn_add_picture) {
                    showPhotoChooser(context);
                } else {
                    pictures.remove(position);
                    pictureFiles.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
        return pictureAdapter;
    }

    private void showPhotoChooser(Context context) {
        DialogUtils.getInstance().showOptionDialog(context, "拍摄", "相册", new DialogUtils.OnOptionClickListener() {
            @Override
            public void onFirstOptionClick() {
                com.jess.arms.d.c.a(new com.jess.arms.d.c.a_2() {
                    @Override
                    public void a() {
                        imageUri = PhotoUtils.takePhoto(activity, "service_" + System.currentTimeMillis() + ".png", REQUEST_CAMERA);
                    }

                    @Override
                    public void b() {
                        d_3.a("请授予相机权限...");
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
                        d_3.a("请授予读写权限...");
                    }
                }, d_3.getRxPermissions(), errorHandler);
            }
        });
    }

    /**
     * The camera wrote its picture to imageUri; an album picture is copied into the cache first,
     * so every picture is a file to upload.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            addPicture(new File(imageUri.getPath()));
        } else if (requestCode == REQUEST_ALBUM) {
            File file = new File(activity.getExternalCacheDir(), "service_" + System.currentTimeMillis() + ".png");
            try (InputStream in = activity.getContentResolver().openInputStream(PhotoUtils.getUriFromIntent(activity, data));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                d_3.a("图片读取失败");
                return;
            }
            addPicture(file);
        }
    }

    private void addPicture(File file) {
        pictures.add(pictures.size() - 1, new PictureAdapter.PictureEntity(1, file.getPath()));
        pictureFiles.add(file);
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Books the order, then uploads the pictures to it one after another; once they are all sent
     * the booking screens are closed with "complete_booking".
     */
    public void submitOrder(Order order) {
        c_3.submitOrder(order).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        d_3.a();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        d_3.b();
                    }
                })
                .compose(ObservableTransformers.bindToLifecycle(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Order>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<Order> baseJson) {
                        if (baseJson.isSuccess()) {
                            uploadPictures(baseJson.array.id);
                        } else {
                            d_3.a(baseJson.msg);
                        }
                    }
                });
    }

    private void uploadPictures(final String orderId) {
        Observable.fromIterable(new ArrayList<>(pictureFiles))
                .concatMap(new Function<File, ObservableSource<BaseJson>>() {
                    @Override
                    public ObservableSource<BaseJson> apply(File file) {
                        return c_3.uploadImage(orderId, file).subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(3, 2));
                    }
                })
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
                    public void onComplete() {
                        d_3.a("预约成功");
                        EventBus.getDefault().post(new BookingEvent(), "complete_booking");
                        d_3.c();
                    }
                });
    }

    @Override
    public void b() {
        super.b();
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = null;
        activity = null;
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
