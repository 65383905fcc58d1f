/*
 * Collects pictures for a form and shows them through a PictureAdapter. The add button opens a
 * two-option dialog: the camera option asks for permission and starts a capture into a named file,
 * and the album option asks for storage permission and opens the gallery. The host activity must
 * forward its activity results to handleActivityResult, which turns each result into a File.
 * Tapping any other child view of a row removes that row and its file.
 */
package com.teltelor.zhangxunbao.mvp.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.ui.adapter.PictureAdapter;
import com.teltelor.zhangxunbao.util.DialogUtils;
import com.teltelor.zhangxunbao.util.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Picture rows (the add row last) taken with the camera or copied from the album; files follows the row order.
public class PicturePicker {
    /**
     * handleActivityResult reacts to these two codes only, so any request of the host that uses 1
     * or 2 would also be taken as a picture.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    public final List<File> files = new ArrayList<>();
    public final PictureAdapter adapter;
    private final List<PictureAdapter.PictureEntity> pictures = new ArrayList<>();
    private final Activity activity;
    private final IView view;
    private final RxPermissions rxPermissions;
    private final RxErrorHandler errorHandler;
    private final String name;
    private final String extension;
    private final String[] texts;
    private Uri cameraUri;

    // texts: the camera and album options, then the camera and storage refusals.
    public PicturePicker(Activity activity, IView view, RxPermissions rxPermissions,
                         RxErrorHandler errorHandler, String name, String extension, String... texts) {
        this.activity = activity;
        this.view = view;
        this.rxPermissions = rxPermissions;
        this.errorHandler = errorHandler;
        this.name = name;
        this.extension = extension;
        this.texts = texts;
        // Type 2 marks the add row and type 1 marks a picture row; before any picture is chosen,
        // this add row is the only element.
        pictures.add(new PictureAdapter.PictureEntity(2, null));
        adapter = new PictureAdapter(pictures, name);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View v, int position) {
                if (v.getId() == R.id.ibtn_add_picture) {
                    showChooser();
                } else {
                    // The same position is valid in both lists because files holds one entry per
                    // picture row, in the same order.
                    pictures.remove(position);
                    files.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showChooser() {
        DialogUtils.getInstance().showOptionDialog(activity, texts[0], texts[1], new DialogUtils.OnOptionClickListener() {
            @Override
            public void onFirstOptionClick() {
                PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The returned Uri is kept so the photo's path is known when the result
                        // arrives.
                        cameraUri = PhotoUtils.takePhoto(activity, newFileName(), REQUEST_CAMERA);
                    }

                    @Override
                    public void onRequestPermissionFailure() {
                        view.showMessage(texts[2]);
                    }
                }, rxPermissions, errorHandler);
            }

            @Override
            public void onSecondOptionClick() {
                PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        PhotoUtils.openAlbum(activity, REQUEST_ALBUM);
                    }

                    @Override
                    public void onRequestPermissionFailure() {
                        view.showMessage(texts[3]);
                    }
                }, rxPermissions, errorHandler);
            }
        });
    }

    private String newFileName() {
        // For name "repair", extension ".jpg" and a clock of 1234 ms this gives "repair_1234.jpg";
        // two calls in the same millisecond give the same name.
        return name + "_" + System.currentTimeMillis() + extension;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            addPicture(new File(cameraUri.getPath()));
        } else if (requestCode == REQUEST_ALBUM) {
            // Album content is copied into the external cache dir under a fresh name, so the
            // picker always holds a plain File rather than a content Uri.
            File file = new File(activity.getExternalCacheDir(), newFileName());
            try (InputStream in = activity.getContentResolver().openInputStream(PhotoUtils.getUriFromIntent(activity, data));
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read returns -1; try-with-resources closes both
                // streams on success or failure.
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                view.showMessage("图片读取失败");
                return;
            }
            addPicture(file);
        }
    }

    private void addPicture(File file) {
        // Inserting at size() - 1 keeps the add row last: [add] becomes [pic, add], and [pic, add]
        // becomes [pic, pic2, add].
        pictures.add(pictures.size() - 1, new PictureAdapter.PictureEntity(1, file.getPath()));
        // Appending matches the index just used, since files always has one entry fewer than
        // pictures.
        files.add(file);
        adapter.notifyDataSetChanged();
    }
}
