/*
 * Screen that gets a photo from the camera or the gallery, optionally crops it with uCrop,
 * compresses it in an RxJava observable, uploads it, and returns the resulting URL to the caller.
 * Callers launch it through start with an Options object. onActivityResult routes the camera, pick
 * and crop results into handleImageUri, which either starts a crop or goes straight to
 * processImage, and processImage feeds its compressed file to uploadFile. The capture and crop
 * files are fields shared across these steps. deleteTempFiles removes them on every button press,
 * after each upload outcome and in onDestroy, while the compressed file is kept so its path can be
 * returned.
 */
package com.sytavio.admin.common.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.BitmapUtil;
import com.sytavio.admin.common.utils.ClickThrottle;
import com.sytavio.admin.common.utils.LogUtils;
import com.sytavio.admin.common.utils.PictureDir;
import com.sytavio.admin.common.utils.RxSchedulers;
import com.sytavio.admin.common.utils.ToastUtils;
import com.sytavio.admin.common.widget.LoadingDialog;

import app.ui.base.BaseActivity;

import app.ui.binding.ItemCardBinding;

import cos.upload.ResourceUtils;
import upload.UploadHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.Serializable;

import com.yalantis.ucrop.UCrop;

import io.reactivex.observers.DisposableObserver;
import androidx.viewbinding.ViewBinding;

/**
 * 拍照、选照片和裁剪界面
 */
public class PickPhotoActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_PICK = 2;
    /**
     * 69 is the request code that uCrop's start(Activity) uses, so the crop result arrives here
     * under this value.
     */
    private static final int REQUEST_CODE_CROP = 69;

    protected View optionDivider;
    protected ImageView previewImage;

    protected TextView albumButton;
    protected TextView cameraButton;
    protected TextView cancelButton;
    private Options options;

    /**
     * The camera app writes the photo into captureFile, which survives recreation through the
     * saved state. cropFile is the uCrop destination and processedFile is the compressed upload
     * source.
     */
    private File captureFile;
    private File cropFile;
    private File processedFile;
    private LoadingDialog progressDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBinding binding = createBinding();
        setContentView(binding.getRoot());

        // With no options extra the defaults apply: both sources are offered, with no crop, no
        // preview sample and the folder image.
        options = (Options) getIntent().getSerializableExtra("options");
        if (options == null) {
            options = new Options.Builder().build();
        }

        // Widgets are looked up and wired only for the default ItemCardBinding. A subclass that
        // returns another binding from createBinding leaves all these fields null.
        if (binding instanceof ItemCardBinding) {
            previewImage = (ImageView) findViewById(R.id.preview_image);
            optionDivider = findViewById(R.id.option_divider);
            albumButton = (TextView) findViewById(R.id.btn_album);
            albumButton.setOnClickListener(this);

            cameraButton = (TextView) findViewById(R.id.btn_camera);
            cameraButton.setOnClickListener(this);

            cancelButton = (TextView) findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(this);
            applyPictureWay(options.pictureWay);

            if (options.sample > 0) {
                previewImage.setImageResource(options.sample);
            }

            // Camera-only auto mode. applyPictureWay has already hidden the album button, and
            // hiding camera and cancel here leaves no buttons at all, so a cancelled capture
            // finishes the activity in onActivityResult.
            if (options.openCamera && options.pictureWay == Options.PICTURE_WAY_CAMERA) {
                // A non-null saved state means the activity is being recreated. Launching the
                // camera again then would start a second capture on top of the first.
                if (savedInstanceState == null) {
                    openCamera();
                }
                cameraButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path saved in onSaveInstanceState, so a camera result that arrives after
        // recreation can still find the photo in onCameraResult.
        String captureFilePath = savedInstanceState.getString("capture_file", null);
        // A captureFile already set on this instance takes precedence over the restored path.
        if (captureFile == null && !TextUtils.isEmpty(captureFilePath)) {
            captureFile = new File(captureFilePath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState
                .putString("capture_file", captureFile == null ? null : captureFile.getPath());
    }

    private void applyPictureWay(int pictureWay) {
        switch (pictureWay) {
            case Options.PICTURE_WAY_CAMERA:
                albumButton.setVisibility(View.GONE);
                optionDivider.setVisibility(View.GONE);
                break;
            case Options.PICTURE_WAY_ALBUM:
                cameraButton.setVisibility(View.GONE);
                optionDivider.setVisibility(View.GONE);
                break;
            case Options.PICTURE_WAY_ALL:
            default:
                break;
        }
    }

    public void openCamera() {
        // 打开摄像头拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 设置拍照后的文件保存位置
        captureFile = createImageFile();
        // The authority must match a FileProvider declared for the app. The content URI lets the
        // camera app write into this app's picture folder.
        Uri uri = FileProvider.getUriForFile(this, "com.sytavio.admin.fileProvider", captureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false); // 控制拍照结果返回方式
        // 跳转到相机应用
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    public void openAlbum() {
        // 从相册中打开相片
        Intent intent = new Intent(Intent.ACTION_PICK); // pick an item from a data
        intent.setType("image/*"); // Set the filter to select only images.
        // 跳转到相册应用
        startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.INSTANCE.logInfo("requestCode = " + requestCode + ";resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, cancellation included, leaves the screen open unless
        // openCamera is set, in which case the activity closes.
        if (resultCode != Activity.RESULT_OK) {
            // Cancelled, should close this if openCamera is true.
            if (options.openCamera) {
                finish();
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: {
                    // 拍照返回结果
                    onCameraResult(data);
                    break;
                }
                case REQUEST_CODE_PICK: {
                    // 从相册选照片的结果
                    onPickResult(data);
                    break;
                }
                case REQUEST_CODE_CROP: {
                    // 裁剪结果
                    onCropResult(data);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any temporary file is touched.
        if (!ClickThrottle.INSTANCE.isNotRapidClick()) {
            return;
        }

        // Clears the previous capture and crop files before each new attempt so they don't pile
        // up. Cancelling also passes through here.
        deleteTempFiles();
        if (v == cameraButton) {
            openCamera();
        } else if (v == albumButton) {
            openAlbum();
        } else if (v == cancelButton) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteTempFiles();
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
            progressDialog2 = null;
        }
    }

    /**
     * options travels as a Serializable extra and is read back under the same key in onCreate. The
     * caller receives the result under requestCode.
     */
    public static void start(Activity context, Options options, int requestCode) {
        Intent intent = new Intent(context, PickPhotoActivity.class);
        intent.putExtra("options", options);
        context.startActivityForResult(intent, requestCode);
    }

    private void deleteTempFiles() {
        if (captureFile != null && captureFile.exists()) {
            if (captureFile.delete()) {
                LogUtils.INSTANCE.logInfo("file delete ===" + captureFile.getPath());
            }
        }
        // The fields are cleared even when deletion fails or the file is already gone, so the
        // checks in onCameraResult and onCropResult then treat them as missing.
        captureFile = null;

        if (cropFile != null && cropFile.exists()) {
            if (cropFile.delete()) {
                LogUtils.INSTANCE.logInfo("file delete ===" + cropFile.getPath());
            }
        }
        cropFile = null;
    }

    protected ViewBinding createBinding() {
        return ItemCardBinding.inflate(getLayoutInflater());
    }

    /** Creates a file for the image. */
    private File createImageFile() {
        // The name depends only on the current millisecond, giving IMG-<millis>.jpg inside the
        // app's picture directory.
        File folder = PictureDir.getInstance().getPictureDir(this);
        String name = String.format("IMG-%s.jpg", System.currentTimeMillis());
        return new File(folder, name);
    }

    private boolean needsCrop() {
        // A crop runs only when both sizes are positive. The default 0 x 0 skips it, while
        // setCropSize(600, 400) turns it on.
        return options.cropWidth > 0 && options.cropHeight > 0;
    }

    private void startCrop(Uri sourceUri) {
        // 裁剪图片
        cropFile = createImageFile();
        // uCrop writes the output itself inside this app, so a plain file URI is enough for the
        // destination.
        Uri destUri = Uri.fromFile(cropFile);
        UCrop.Options option = new UCrop.Options();
        option.setFreeStyleCropEnabled(true);
        option.setMaxBitmapSize(1080);
        // The result is scaled down to at most cropWidth by cropHeight (600 by 400 pixels in the
        // example above), and the decoded source is capped by the 1080 set above. Free-style
        // cropping lets the user move away from the initial square frame.
        UCrop
                .of(sourceUri, destUri)
                .withAspectRatio(9.0f, 9.0f)
                .withMaxResultSize(options.cropWidth, options.cropHeight)
                .withOptions(option)
                .start(this);
    }

    private void onCameraResult(Intent data) {
        // 拍照返回之后判断文件是否存在
        if (captureFile == null || !captureFile.exists()) {
            ToastUtils.INSTANCE.showShortResource(R.string.picture_capture_failed);
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, "com.sytavio.admin.fileProvider", captureFile);
        handleImageUri(uri);
    }

    private void onPickResult(Intent data) {
        // 从相册选照片的结果
        Uri pickedPhotoUri = data.getData(); // 返回从相册中选择的照片的Uri
        if (pickedPhotoUri == null) {
            ToastUtils.INSTANCE.showShortResource(R.string.picture_pick_failed);
            return;
        }
        handleImageUri(pickedPhotoUri);
    }

    private void onCropResult(Intent data) {
        //裁剪回调处理
        if (cropFile == null || !cropFile.exists()) {
            ToastUtils.INSTANCE.showShortResource(R.string.picture_crop_failed);
            return;
        }
        Uri croppedPhotoUri = UCrop.getOutput(data);
        processImage(croppedPhotoUri);
    }

    private void handleImageUri(Uri sourceUri) {
        // Camera and gallery images both pass through here. When a crop is needed, the cropped
        // result comes back through onCropResult and only then reaches processImage.
        if (needsCrop()) {
        //需要裁剪，调用裁剪图片的方法
            startCrop(sourceUri);
        } else {
        //不需要裁剪，直接进行压缩上传
            processImage(sourceUri);
        }
    }

    private void processImage(Uri uri) {
        //压缩图片的耗时操作放到工作线程
        showProgress2();
        Observable
                .create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // processedFile is assigned inside the subscription so that returnResult
                        // can later report its path.
                        processedFile = createImageFile();
                        emitter.onNext(
                                BitmapUtil.compressImageDefault(uri, processedFile, options.showWatermark)
                        );
                        emitter.onComplete();
                    }
                })
                .compose(RxSchedulers.INSTANCE.<File>schedulerTransformer())
                .as(this.<File>bindLifecycle())
                .subscribe(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        // The emitted file goes straight to upload. onComplete needs no action
                        // because the upload callbacks end the flow.
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress2();
                        ToastUtils.INSTANCE.showShortResource(R.string.picture_compressed_failed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void returnResult(String url) {
        Intent intent = new Intent();
        intent.putExtra("data", url);
        intent.putExtra("prefix", options.prefix);
        // deleteTempFiles never removes processedFile, so this path still points at the compressed
        // image when the caller reads it.
        intent.putExtra("extra_file_path", processedFile.getAbsolutePath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void hideProgress2() {
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    private void showProgress2() {
        // Created once and reused. The user cannot dismiss it, so only hideProgress2 or onDestroy
        // removes it.
        if (progressDialog2 == null) {
            progressDialog2 = new LoadingDialog(this);
            progressDialog2.setCanceledOnTouchOutside(false);
            progressDialog2.setCancelable(false);
        }

        // uploadFile calls this again while the dialog from processImage is still showing, and
        // this check avoids showing it a second time.
        if (!progressDialog2.isShowing()) {
            progressDialog2.show();
        }
    }

    private void uploadFile(File processedFile) {
        showProgress2();
        ResourceUtils callBack = new ResourceUtils() {
            @Override
            public void onFailure(String msg) {
                deleteTempFiles();
                hideProgress2();
                ToastUtils.INSTANCE.showShortText(msg);
            }

            @Override
            public void onSuccess(String url) {
                // Temporary files are cleared on both outcomes before the result is delivered or
                // the error is shown.
                deleteTempFiles();
                hideProgress2();
                if (!TextUtils.isEmpty(url)) {
                    returnResult(url);
                } else {
                    // An empty URL is handled as a failure, which repeats the cleanup and shows
                    // this message.
                    onFailure("Failure: callback success but result url invalid. url=" + url);
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        };
        // A null return from UploadHelper.upload means no upload was started, so the failure
        // callback is called directly.
        if (UploadHelper
                .upload(processedFile.getAbsolutePath(), options.folder, options.prefix, callBack) == null) {
            callBack.onFailure("Failure: create oss task failed");
        }
    }

    public static class Options implements Serializable {

        private static final long serialVersionUID = 3494635766850346005L;

        /**
         * Any pictureWay value other than camera or album behaves like PICTURE_WAY_ALL in
         * applyPictureWay.
         */
        public static final int PICTURE_WAY_ALL = 0;
        public static final int PICTURE_WAY_CAMERA = 1;
        public static final int PICTURE_WAY_ALBUM = 2;

        private String folder = "image";

        private int pictureWay = PICTURE_WAY_ALL;
        /**
         * A drawable resource for the preview image. A value of 0 or below, including the default
         * -1, shows none.
         */
        private int sample = -1;

        /**
         * If set true, would open camera when activity created in camera-only mode.
         */
        private boolean openCamera = false;
        private String prefix;
        private int cropWidth;
        private int cropHeight;
        private boolean showWatermark = false;

        private Options() {
        }

        public static class Builder {

            private final Options options;

            public Builder() {
                options = new Options();
            }

            /**
             * Returns the same instance the setters change, so setter calls made after build still
             * affect it.
             */
            public Options build() {
                return options;
            }

            public Builder setFolder(String folder) {
                options.folder = folder;
                return this;
            }

            public Builder setOpenCamera(boolean openCamera) {
                options.openCamera = openCamera;
                return this;
            }

            public Builder setPictureWay(int pictureWay) {
                options.pictureWay = pictureWay;
                return this;
            }

            /**
             * 是否展示水印
             */
            public Builder setShowWatermark(boolean showWatermark) {
                options.showWatermark = showWatermark;
                return this;
            }

            /**
             * 裁剪尺寸；宽高都为正数时先裁剪再压缩上传
             */
            public Builder setCropSize(int cropWidth, int cropHeight) {
                options.cropWidth = cropWidth;
                options.cropHeight = cropHeight;
                return this;
            }

            /**
             * 示例图片资源
             */
            public Builder setSample(int sample) {
                options.sample = sample;
                return this;
            }

            /**
             * 随结果原样返回的前缀
             */
            public Builder setPrefix(String prefix) {
                options.prefix = prefix;
                return this;
            }

        }

    }

}
