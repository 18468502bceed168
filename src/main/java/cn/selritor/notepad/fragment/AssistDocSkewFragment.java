/*
 * Gets a photo from the back camera or the gallery, corrects its rotation and hands it to
 * AssistDocSkewPreviewFragment through the static BitmapUtil.mBitmapDocSkew. The camera starts in
 * initData if camera and storage permissions are already granted. Otherwise it starts once the
 * host activity reports request code 999 as allowed to the listener registered in setListener.
 * Touching the preview shows an animated focus box, and the flash button switches capture flash
 * and torch together. Capture writes to a temporary file, then decodes it and deletes it before
 * opening the preview. mCameraController stays null until initCamera runs and is unbound in
 * onDestroy.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.LifecycleCameraController;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.databinding.ActivityAssistDocSkewBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.GlideEngine;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ToastUtil;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

public class AssistDocSkewFragment extends BaseFragment<IBasePresenter, ActivityAssistDocSkewBinding> {
    /**
     * Created only in initCamera, so it is null while permissions are still pending.
     */
    private LifecycleCameraController mCameraController;

    public static AssistDocSkewFragment getInstance() {
        Bundle bundle = new Bundle();
        AssistDocSkewFragment fragment = new AssistDocSkewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter for this screen; the base class receives null.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Check for camera permissions
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Both camera and write-storage permissions must be granted. If either is missing,
            // both are requested with code 999 and the camera waits for onAllow.
            initCamera();
        } else {
            ((BaseActivity) mContext).requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Close the current interface
        mBinding.close.setOnClickListener(view -> {
            finish();
        });

        // flash light
        mBinding.imageFlash.setOnClickListener(v -> {
            // Flash toggles are ignored until the camera exists.
            if (mCameraController == null) {
                return;
            }
            // The button's selected state is the flash on/off flag. The capture and gallery paths
            // read it and call performClick to switch the flash off again.
            mBinding.imageFlash.setSelected(!mBinding.imageFlash.isSelected());
            if (mBinding.imageFlash.isSelected()) {
                mBinding.imageFlash.setImageResource(R.mipmap.flash_open);
                mCameraController.setImageCaptureFlashMode(ImageCapture.FLASH_MODE_ON);
                mCameraController.enableTorch(true);
            } else {
                mBinding.imageFlash.setImageResource(R.mipmap.flash_close);
                mCameraController.setImageCaptureFlashMode(ImageCapture.FLASH_MODE_OFF);
                mCameraController.enableTorch(false);
            }
        });

        // Focusing function
        mBinding.cameraPreviewView.setOnTouchListener((v, event) -> {
            // Only in Down trigger
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN moves the box; returning false leaves the touch to the preview
                // view's own handling.
                return false;
            }
            // If focusing is in progress, it will not happen again
            if (mBinding.focus.getVisibility() != View.GONE) {
                // The box is visible only while its animation runs, because both end and cancel
                // hide it again.
                return false;
            }
            // Offset the focus box so that it is centred on the touch point
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.focus.getLayoutParams();
            // Shifts the box up and left by sw_25dp; if that is 75 px, a touch at (300, 400) puts
            // its top-left corner at (225, 325).
            layoutParams.leftMargin = (int) (event.getX() - getResources().getDimensionPixelSize(R.dimen.sw_25dp));
            layoutParams.topMargin = (int) (event.getY() - getResources().getDimensionPixelSize(R.dimen.sw_25dp));

            mBinding.focus.setLayoutParams(layoutParams);
            // Start animation
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBinding.focus, "scaleX", 1.0f, 1.2f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBinding.focus, "scaleY", 1.0f, 1.2f, 1.0f);
            // A 500 ms pulse that scales the box to 1.2 and back; the start listener shows the
            // box.
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    mBinding.focus.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    mBinding.focus.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                    mBinding.focus.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
            animatorSet.start();

            return false;
        });

        // Photograph
        mBinding.takePhoto.setOnClickListener(view -> {
            showLoading();
            // Disabling the button blocks a second capture until the saved callback, the error
            // callback or the catch block turns it back on.
            mBinding.takePhoto.setEnabled(false);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBinding.takePhoto, "scaleX", 1.0f, 1.2f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBinding.takePhoto, "scaleY", 1.0f, 1.2f, 1.0f);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();

            // Create a temporary file to store the captured photo
            // 创建一个临时文件，用于存放拍摄的照片
            File tempFile;
            try {
                // The file goes in the app's external DCIM folder; createTempFile's IOException is
                // handled by the catch below.
                tempFile = File.createTempFile("temp_", ".png", requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM));
                // Use CameraX to capture photos
                mCameraController.takePicture(new ImageCapture.OutputFileOptions.Builder(tempFile).build(), ContextCompat.getMainExecutor(requireActivity()), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // Runs on the main executor passed to takePicture, so touching views here
                        // is allowed.
                        hideLoading();
                        mBinding.takePhoto.setEnabled(true);
                        animatorSet.cancel();
                        // Correct the rotation of the photo
                        String path = tempFile.getAbsolutePath();
                        // The bitmap and the EXIF rotation are both read from the file before it
                        // is deleted, since neither can be read after.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        int degree = BitmapUtil.readPictureDegree(path);
                        HLog.e("take photo rotate degree : " + degree);
                        tempFile.delete();
                        // A reading of 90 rotates the bitmap by 90 degrees, and 0 keeps it
                        // unchanged.
                        if (degree != 0) {
                            bitmap = BitmapUtil.rotatingImageView(degree, bitmap);
                        }
                        // Must be set before the preview fragment starts, because the handoff goes
                        // only through this static field.
                        BitmapUtil.mBitmapDocSkew = bitmap;
                        startFragment(AssistDocSkewPreviewFragment.getInstance(), stack, true);
                        // Close flashlight
                        if (mBinding.imageFlash.isSelected()) {
                            mBinding.imageFlash.performClick();
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // The temporary file is removed on failure too, and the button and loading
                        // state are reset.
                        tempFile.delete();
                        mBinding.takePhoto.setEnabled(true);
                        animatorSet.cancel();
                        hideLoading();
                    }
                });
            } catch (Exception e) {
                // Catches failures in creating the file or starting the capture, and undoes the
                // busy state set above.
                e.printStackTrace();
                mBinding.takePhoto.setEnabled(true);
                animatorSet.cancel();
                hideLoading();
            }

        });

        // Local photo
        mBinding.gallery.setOnClickListener(view -> {
            // Switches the flash off before leaving the camera for the gallery.
            if (mBinding.imageFlash.isSelected()) {
                mBinding.imageFlash.performClick();
            }
            PictureSelector.create(requireContext())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isDisplayCamera(false)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // A cancelled or empty pick leaves the screen as it is.
                            if (result == null || result.isEmpty()) {
                                return;
                            }
                            LocalMedia media = result.get(0);
                            // The real path is used both to decode the image and to read its EXIF
                            // rotation.
                            String path = media.getRealPath();
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            // Correct the rotation of the picture
                            int degree = BitmapUtil.readPictureDegree(path);
                            HLog.e("gallery rotate degree : " + degree);
                            if (degree != 0) {
                                bitmap = BitmapUtil.rotatingImageView(degree, bitmap);
                            }

                            // Same handoff as the capture path: set the shared bitmap, then open
                            // the preview.
                            BitmapUtil.mBitmapDocSkew = bitmap;
                            startFragment(AssistDocSkewPreviewFragment.getInstance(), stack, true);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        });

        ((BaseActivity) mContext).setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int requestCode) {
                // Only code 999 starts the camera, while any refusal shows the same toast.
                if (999 == requestCode) {
                    initCamera();
                }
            }

            @Override
            public void onRefuse(int requestCode) {
                ToastUtil.showToast(R.string.request_permission_failure);
            }

            @Override
            public void onRefuseAndDoNotAsk(int requestCode) {
                ToastUtil.showToast(R.string.request_permission_failure);
            }
        });

    }

    /**
     * Builds the controller, binds it to this fragment's lifecycle, chooses the back camera with
     * image capture only and attaches it to the preview view.
     */
    private void initCamera() {
        // Use CameraX to open the camera
        mCameraController = new LifecycleCameraController(requireActivity());
        // Bind the camera to this fragment's lifecycle
        mCameraController.bindToLifecycle(this);
        // Do not use the front camera
        mCameraController.setCameraSelector(CameraSelector.DEFAULT_BACK_CAMERA);
        // Enable image capture only
        mCameraController.setEnabledUseCases(LifecycleCameraController.IMAGE_CAPTURE);
        mBinding.cameraPreviewView.setController(mCameraController);
    }

    @Override
    public void onDestroy() {
        // Skipped when permissions were never granted and the controller was never built.
        if (mCameraController != null) {
            mCameraController.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
