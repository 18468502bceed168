/*
 * Lets the user adjust and correct a skewed document photo, then sends the corrected image to be
 * split into questions. initData halves the shared bitmap in BitmapUtil.mBitmapDocSkew and runs
 * corner detection on it, which fills the crop view with four points. The rotate button repeats
 * the detection on a turned copy. The done button passes the crop view's points and the frame from
 * the last detection to getDetectResult, which saves the corrected bitmap and hands the file to
 * photoCut. The analyzer, the frame and the scaled bitmap are fields shared by these steps, and
 * only reloadAndDetectImage sets the frame, so correction relies on a detection having run first.
 */
package cn.selritor.notepad.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.AssistCutQuestion;
import cn.selritor.notepad.bean.AssistSearchQuestionBean;
import cn.selritor.notepad.databinding.ActivityAssistDocSkewPreviewBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.net.paper.PaperCutRequest;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;

import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionCoordinateInput;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览待矫正的图片
 */
public class AssistDocSkewPreviewFragment extends BaseFragment<IBasePresenter, ActivityAssistDocSkewPreviewBinding> {

    /**
     * Creates the fragment with an empty argument bundle; the image comes from
     * BitmapUtil.mBitmapDocSkew rather than from arguments.
     */
    public static AssistDocSkewPreviewFragment getInstance() {
        Bundle bundle = new Bundle();
        AssistDocSkewPreviewFragment fragment = new AssistDocSkewPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created in initData and stopped in onDestroy; both detection and correction go through this
     * one instance.
     */
    private MLDocumentSkewCorrectionAnalyzer analyzer;
    /**
     * Builds a skew correction analyzer from default settings, since the setting factory is given
     * no options.
     */
    private MLDocumentSkewCorrectionAnalyzer createAnalyzer() {
        //传入设置
        MLDocumentSkewCorrectionAnalyzerSetting setting = new MLDocumentSkewCorrectionAnalyzerSetting.Factory()
                .create();
        // 创建书本矫正分析器。
        return MLDocumentSkewCorrectionAnalyzerFactory.getInstance().
                getDocumentSkewCorrectionAnalyzer(setting);
    }

    /**
     * Frame of the bitmap last sent to detection; getDetectResult corrects this same frame, so its
     * image matches the points the user edited.
     */
    private MLFrame frame;
    /**
     * Wraps the current working bitmap in a new frame and detects the document's four corners
     * asynchronously; the result reaches the crop view in the success listener, and a failed task
     * shows its message as a toast.
     */
    private void reloadAndDetectImage() {
        // Create an MLFrame by using the bitmap.
        frame = MLFrame.fromBitmap(getCompressesBitmap);
        analyzer.asyncDocumentSkewDetect(frame).addOnSuccessListener(documentSkewDetectResult -> {
            // A non-zero result code means detection did not succeed, so the crop view gets four
            // points all at (0, 0) instead of corners.
            if (documentSkewDetectResult.getResultCode() != 0) {
                Point one = new Point(0, 0);
                Point two = new Point(0, 0);
                Point three = new Point(0, 0);
                Point four = new Point(0, 0);
                Point[] points = new Point[]{one, two, three, four};
                mBinding.skewResult.setPoints(points);
            } else {
                Point one = documentSkewDetectResult.getLeftTopPosition();
                Point two = documentSkewDetectResult.getRightTopPosition();
                Point three = documentSkewDetectResult.getLeftBottomPosition();
                Point four = documentSkewDetectResult.getRightBottomPosition();
                // The corners are passed as left-top, right-top, right-bottom, left-bottom, a
                // clockwise order around the page, so right-bottom comes third and left-bottom
                // fourth.
                Point[] points = new Point[]{one, two, four, three};
                mBinding.skewResult.setPoints(points);
            }
        }).addOnFailureListener(e -> ToastUtil.showToast(e.getMessage()));
    }

    /**
     * Corrects the frame using the given corner coordinates. Only a non-null result with code 0
     * goes on to saving; other result codes and task failures show the skew error toast. The
     * loading view is turned on here and turned off by the save-failure branch or inside photoCut.
     */
    private void getDetectResult(MLDocumentSkewCorrectionCoordinateInput coordinate, MLFrame frame) {
        try {
            analyzer.asyncDocumentSkewCorrect(frame, coordinate).addOnSuccessListener(mlDocumentSkewCorrectionResult -> {
                if (mlDocumentSkewCorrectionResult != null && mlDocumentSkewCorrectionResult.getResultCode() == 0) {
                    showLoading();
                    Bitmap corrected = mlDocumentSkewCorrectionResult.getCorrected();
                    // The corrected bitmap is kept in memory after saving, so photoCut can recycle
                    // it once the cut request returns data.
                    ImageLoader.saveBitmapCompress(corrected, "DocSkew", new ImageLoader.saveBitmapListener() {
                        @Override
                        public void onSaveSuccess(File file) {
                            photoCut(file, corrected);
                        }

                        @Override
                        public void onSaveFailure() {
                            hideLoading();
                            ToastUtil.showToast(R.string.error);
                        }
                    });
                } else {
                    ToastUtil.showToast(R.string.assist_error_book_skew_error);
                }
            }).addOnFailureListener(e -> ToastUtil.showToast(R.string.assist_error_book_skew_error));
        } catch (Exception e) {
            // Exceptions thrown while starting the correction are only logged; no toast is shown,
            // and the loading view has not been started at this point.
            e.printStackTrace();
            HLog.e("The image does not meet the detection requirements.");
        }
    }

    /**
     * 照片切题
     */
    @Deprecated
    private void photoCut(File file, IResponseView<AssistSearchQuestionBean> response) {
        // Uploads the file as a multipart POST to the photo cut endpoint and delivers the parsed
        // AssistSearchQuestionBean to the given callback.
        new RequestParams()
                        .setUrl(GlobalUrl.API_ASSIST_ERROR_BOOK_PHOTO_CUT)
                        .setMethod(RequestMethod.POST_FILE)
                        .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                        .addParamFiles("file", file)
                        .setOnResponseClass(AssistSearchQuestionBean.class)
                        .setOnResponse(response)
                        .request();
    }

    /**
     * 切题
     */
    private void photoCut(File file, Bitmap corrected) {
        // Reads the saved file into memory and Base64-encodes it with NO_WRAP, so the string has
        // no line breaks. The string is sent as the only image of an AssistCutQuestion built with
        // "question" and false.
        try {
            byte[] bytes = new byte[(int) file.length()];//创建合适文件大小的数组
            FileInputStream fis = new FileInputStream(file);
            fis.read(bytes);//读取文件中的内容到bytes[]中
            fis.close();
            String imgBase64 = new String(Base64.encode(bytes, Base64.NO_WRAP));
            List<String> imageList = new ArrayList<>();
            imageList.add(imgBase64);
            String params = GsonUtil.toJson(new AssistCutQuestion(imageList, "question", false));
            // The callback is posted to the main looper because it hides the loading view, shows
            // toasts and switches fragments, and these calls must run on the UI thread whichever
            // thread delivers the response.
            PaperCutRequest.paperCut(params, data -> new Handler(Looper.getMainLooper()).post(() -> {
                hideLoading();
                // A null result leaves this screen open with its points intact; the corrected
                // bitmap is not recycled on this path.
                if (null == data) {
                    ToastUtil.showToast(R.string.assist_error_book_search_error);
                    return;
                }
                if (null != corrected) {
                    corrected.recycle();
                }
                // This fragment is finished before the cut result screen is started with the saved
                // file's path and the returned data.
                finish();
                startFragment(AssistSearchCutFragment.getInstance(file.getPath(), data), stack, true);
            }));
        } catch (Exception e) {
            // Any failure while reading, encoding or sending clears the loading view started in
            // getDetectResult and shows the generic error.
            hideLoading();
            ToastUtil.showToast(R.string.error);
            e.printStackTrace();
        }
    }

    /**
     * Working copy at half the source size. It is what the crop view shows and what detection
     * reads, and the rotate button replaces it.
     */
    private Bitmap getCompressesBitmap;
    @Override
    protected void initData(Bundle savedInstanceState) {
        analyzer = createAnalyzer();
        Bitmap mBitmapDocSkew = BitmapUtil.mBitmapDocSkew;
        // Without a live source bitmap nothing is shown and no detection runs, so frame stays
        // null.
        if (mBitmapDocSkew != null&&!mBitmapDocSkew.isRecycled()) {
            Matrix matrix = new Matrix();
            // Scaling by 0.5 on both axes halves each side: a 4000×3000 photo becomes 2000×1500, a
            // quarter of the pixels. Filtering is on, which smooths the downscaled image.
            matrix.setScale(0.5f, 0.5f);
            getCompressesBitmap = Bitmap.createBitmap(mBitmapDocSkew, 0, 0,
                    mBitmapDocSkew.getWidth(), mBitmapDocSkew.getHeight(), matrix, true);
            mBinding.skewResult.setImageBitmap(getCompressesBitmap);
            reloadAndDetectImage();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.cancel.setOnClickListener(view -> finish());
        mBinding.done.setOnClickListener(view -> {
            List<Point> points = new ArrayList<>();
            // If the crop view returns no points the list stays empty; otherwise the first four
            // points are used, in the order the view returns them.
            Point[] pointRes = mBinding.skewResult.getCropPoints();
            if (null != pointRes) {
                points.add(pointRes[0]);
                points.add(pointRes[1]);
                points.add(pointRes[2]);
                points.add(pointRes[3]);
            }
            MLDocumentSkewCorrectionCoordinateInput coordinate =
                    new MLDocumentSkewCorrectionCoordinateInput(points);
            // Uses the frame from the last detection, so the points refer to the same bitmap the
            // user sees.
            getDetectResult(coordinate, frame);
        });
        mBinding.rotate.setOnClickListener(view -> {
            // The working bitmap is replaced by the result of BitmapUtil.rotatingImageView with
            // 90. Detection is then rerun, which rebuilds the frame so a later correction uses the
            // new image.
            getCompressesBitmap = BitmapUtil.rotatingImageView(90, getCompressesBitmap);
            mBinding.skewResult.setImageBitmap(getCompressesBitmap);
            reloadAndDetectImage();
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Stops the analyzer, then recycles and clears both the shared source bitmap and the scaled
     * copy before the base class tears down. Clearing BitmapUtil.mBitmapDocSkew means a later
     * instance finds no image unless one is stored there again.
     */
    @Override
    public void onDestroy() {
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (BitmapUtil.mBitmapDocSkew != null) {
            BitmapUtil.mBitmapDocSkew.recycle();
        }
        BitmapUtil.mBitmapDocSkew = null;
        if (getCompressesBitmap != null) {
            getCompressesBitmap.recycle();
        }
        getCompressesBitmap = null;
        super.onDestroy();
    }
}
