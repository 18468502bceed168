/*
 * Takes a document image, finds its four corners with the HMS ML Kit skew analyzer, lets the user
 * adjust them in the crop view, and then sends the perspective-corrected bitmap to
 * EditPictureActivity. The int extra "operate_type" picks the source: 0 uses the camera through
 * PictureSelector, 1 starts ScanDocumentActivity, whose bitmap, points and frame come back through
 * the static BitmapHolder, and 2 picks from the gallery. Camera and gallery images are decoded,
 * rotated by their stored degree, halved in size and wrapped in the frame field. The save button
 * then corrects either that frame or BitmapHolder.frame. The activity is registered on EventBus
 * from initData until onDestroy, where bitmaps are recycled, the analyzer is stopped and
 * BitmapHolder is cleared.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.ActivityDocumentSkewBinding;
import cn.selritor.notepad.global.BitmapHolder;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.FileUtil;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionCoordinateInput;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewDetectResult;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 文档
 */
public class DocumentSkewActivity extends BaseActivity<IBasePresenter, ActivityDocumentSkewBinding> implements View.OnClickListener {
    private static final String TAG = "SuperResolutionActivity";

    private static final int REQUEST_SELECT_IMAGE = 1000;
    private static final int REQUEST_SCAN = 1;
    private static final int REQUEST_CAMERA = 2;
    private Bitmap srcBitmap;
    private MLDocumentSkewCorrectionAnalyzer analyzer;
    private MLFrame frame;
    private Task<MLDocumentSkewCorrectionResult> correctionTask;
    private Uri imageUri;
    /**
     * The value 1 is overwritten in initData, where a missing extra gives 0.
     */
    private int operate_type = 1;
    /**
     * Holds the last detected corners in crop-view order: left-top, right-top, right-bottom,
     * left-bottom.
     */
    private Point[] _points;
    /**
     * Created lazily by getTempFile and then reused.
     */
    private File tempFile;
    /**
     * The half-size bitmap that is shown, detected on and corrected.
     */
    private Bitmap getCompressesBitmap;
    private Bitmap corrected;
    /**
     * type and targetId are not used here; they are only forwarded to EditPictureActivity.
     */
    private String type;
    private String targetId;
    /**
     * The camera file path, set in the PictureSelector callback and read by the REQUEST_CAMERA
     * branch.
     */
    private String path;

    /**
     * operate_type is not put in the intent here, so this entry point always opens the camera.
     */
    public static void startActivity(Context mContext, String type, String targetId) {
        Intent intent = new Intent(mContext, DocumentSkewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("targetId", targetId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");

        analyzer = createAnalyzer();

        // Values other than 0, 1 and 2 start no source, which leaves an empty crop view.
        int operate_type = getIntent().getIntExtra("operate_type", 0);
        this.operate_type = operate_type;
        if (operate_type == 0) {
            camera();
        } else if (operate_type == 1) {
            scan();
        } else if (operate_type == 2) {
            selectLocalImage();
        }
        mBinding.layoutTitleDocumentSkew.setSaveColor(ContextCompat.getColor(mActivity, R.color.color_212121));

        // Registered after the source is launched; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleDocumentSkew.setOnClickListener(this::finish);
        mBinding.layoutTitleDocumentSkew.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // The four crop-view corners are copied in the order the view returns them. If the
                // view has no points, an empty list is still sent to the analyzer.
                List<Point> list = new ArrayList<>();
                Point[] cropPoints = mBinding.ivDocumetscan.getCropPoints();
                if (cropPoints != null) {
                    list.add(cropPoints[0]);
                    list.add(cropPoints[1]);
                    list.add(cropPoints[2]);
                    list.add(cropPoints[3]);
                }
                MLDocumentSkewCorrectionCoordinateInput coordinateData = new MLDocumentSkewCorrectionCoordinateInput(list);
                // The scan path never fills the frame field, so it must use the frame that
                // ScanDocumentActivity stored in BitmapHolder.
                if (DocumentSkewActivity.this.operate_type == 1) {
                    getDetectdetectResult(coordinateData, BitmapHolder.frame);
                } else {
                    getDetectdetectResult(coordinateData, frame);
                }
            }

            @Override
            public void onClickScan() {

            }
        });
    }

    /**
     * Uses the default analyzer setting. The instance is reused for both detection and correction
     * and is stopped in onDestroy.
     */
    private MLDocumentSkewCorrectionAnalyzer createAnalyzer() {
        MLDocumentSkewCorrectionAnalyzerSetting setting = new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();
        MLDocumentSkewCorrectionAnalyzer analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(setting);
        return analyzer;
    }

    private void camera() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first selected item is used. onActivityResult is then called
                        // directly with REQUEST_CAMERA and null data, so the camera image goes
                        // through the same decode branch as a real result.
                        path = result.get(0).getRealPath();
                        onActivityResult(REQUEST_CAMERA, Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled capture closes the activity, since there is no image to work
                        // on.
                        finish();
                    }
                });
    }

    /**
     * The file is created once in the app's DCIM files folder. If creation throws, the error is
     * printed and null is returned.
     */
    private File getTempFile() {
        try {
            if (tempFile == null) {
                tempFile = File.createTempFile("temp_", ".png", getExternalFilesDir(Environment.DIRECTORY_DCIM));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    private Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, "cn.selritor.notepad.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    private void scan() {
        // The scan result carries no image in its intent; showPicDetect reads it from
        // BitmapHolder.
        startActivityForResult(new Intent(this, ScanDocumentActivity.class), REQUEST_SCAN);
    }

    @Override
    public void onClick(View v) {
    }

    private void selectLocalImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result closes the activity so the user is not left on an empty crop view.
        // Other non-OK codes are ignored without closing it.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SELECT_IMAGE) {
            if (data == null) {
                return;
            }
            imageUri = data.getData();
            if (imageUri != null) {
                try {
                    // The full image is decoded from the content URI, and its rotation is read
                    // from the file path resolved through FileUtil.
                    srcBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    int degree = BitmapUtil.readPictureDegree(getRealPathFromURI(imageUri));
                    Bitmap rotateBitmap = BitmapUtil.rotatingImageView(degree, srcBitmap);
                    Matrix matrix = new Matrix();
                    // The 0.5 scale halves each side, so a 4000×3000 photo becomes 2000×1500, a
                    // quarter of the pixels, before detection.
                    matrix.setScale(0.5f, 0.5f);
                    getCompressesBitmap = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight(), matrix, true);
                    reloadAndDetectImage();
                } catch (IOException e) {
                    Toast.makeText(mActivity, "The image cannot be read.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_SCAN) {
            // The scanned bitmap and its corners are already computed, so they are shown without
            // running detection again.
            showPicDetect();
        } else if (requestCode == REQUEST_CAMERA) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // imageUri must be set here because reloadAndDetectImage returns early when it is
            // null.
            imageUri = getUri(new File(path));
            int degree = BitmapUtil.readPictureDegree(path);
            srcBitmap = BitmapFactory.decodeFile(path);
            if (degree != 0) {
                // Rotation is skipped at 0 degrees, which avoids making a second full-size bitmap.
                srcBitmap = BitmapUtil.rotatingImageView(degree, srcBitmap);
            }
            // decodeFile returns null for an unreadable file, so the method stops before scaling.
            if (srcBitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);
            // The same half-size scaling as the gallery branch, so both sources give the analyzer
            // similar input.
            getCompressesBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            reloadAndDetectImage();
        }
    }

    private void showPicDetect() {
        //bitmap显示
        mBinding.ivDocumetscan.setImageBitmap(BitmapHolder.bitmap);
        mBinding.ivDocumetscan.setPoints(BitmapHolder.points);

    }

    /**
     * Detection runs asynchronously. The listeners update the crop view when the analyzer reports
     * back, and the user then adjusts the corners before saving.
     */
    private void reloadAndDetectImage() {
        if (imageUri == null) {
            return;
        }
        frame = MLFrame.fromBitmap(getCompressesBitmap);
        Task<MLDocumentSkewDetectResult> task = analyzer.asyncDocumentSkewDetect(frame);
        task.addOnSuccessListener(result -> {
            // A non-zero result code means no document was found. The image is still shown, with
            // all four points at (0,0) so the user can drag the corners by hand.
            if (result.getResultCode() != 0) {
                Point[] points = new Point[]{
                        new Point(0, 0),
                        new Point(0, 0),
                        new Point(0, 0),
                        new Point(0, 0),
                };
                //bitmap显示
                mBinding.ivDocumetscan.setImageBitmap(getCompressesBitmap);
                mBinding.ivDocumetscan.setPoints(points);
            } else {
                Point leftTopPosition = result.getLeftTopPosition();
                Point rightTopPosition = result.getRightTopPosition();
                Point leftBottomPosition = result.getLeftBottomPosition();
                Point rightBottomPosition = result.getRightBottomPosition();
                // The analyzer's corners are reordered clockwise from top-left to match the crop
                // view. The save button sends them back to the analyzer in this same order.
                _points = new Point[]{
                        leftTopPosition,
                        rightTopPosition,
                        rightBottomPosition,
                        leftBottomPosition,
                };
                mBinding.ivDocumetscan.setImageBitmap(getCompressesBitmap);
                mBinding.ivDocumetscan.setPoints(_points);
            }
        }).addOnFailureListener(e -> Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show());
    }

    /**
     * Correction uses the given frame and corners. If submitting the task throws, the error is
     * logged and nothing opens. A result code of 0 stores the corrected bitmap and opens the
     * editor; any other code, or a failure, shows a toast.
     */
    private void getDetectdetectResult(MLDocumentSkewCorrectionCoordinateInput coordinateData, MLFrame frame) {
        try {
            correctionTask = analyzer.asyncDocumentSkewCorrect(frame, coordinateData);
        } catch (Exception e) {
            Log.e(TAG, "The image does not meet the detection requirements.");
            return;
        }
        try {
            correctionTask.addOnSuccessListener(result -> {
                if (result != null && result.getResultCode() == 0) {
                    corrected = result.getCorrected();
                    // The corrected bitmap is handed to EditPictureActivity through this static
                    // field, since it is not put in the intent.
                    BitmapUtil.mBitmapCut = corrected;
                    EditPictureActivity.startActivity(mActivity, type, targetId);
                } else {
                    Toast.makeText(mActivity, "The check fails.", Toast.LENGTH_SHORT).show();
                }
            }).addOnFailureListener(e -> Toast.makeText(mActivity, "The check fails.", Toast.LENGTH_SHORT).show());
        } catch (Exception e) {
            Log.e(TAG, "Please set an image.");
        }
    }

    /**
     * Runs on the main thread. When the cut-picture event arrives, this activity closes as well,
     * so going back skips the crop screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) return;
        if (events.getCode() == EventBean.CODE_CUT_PICTURE_MESSAGE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled only if it was ever created, since each source path fills a
        // different subset of them.
        if (srcBitmap != null) {
            srcBitmap.recycle();
        }
        if (getCompressesBitmap != null) {
            getCompressesBitmap.recycle();
        }
        if (corrected != null) {
            corrected.recycle();
        }
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        // Releases the scan data shared with ScanDocumentActivity, so a later scan cannot see
        // stale data.
        BitmapHolder.clear();
        EventBus.getDefault().unregister(this);
    }

    private String getRealPathFromURI(Uri contentURI) {
        return FileUtil.getFilePathByUri(this, contentURI);
    }

    /**
     * No presenter is used; all work here goes directly through the analyzer.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

}
