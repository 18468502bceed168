/*
 * Shows a photo with marked question areas; when the user taps an area, it crops that region,
 * saves it and searches the server by the area's id. initData decodes the file named in the
 * arguments and turns it back by the stored angle. It then wires the image view's area callback
 * and sets the areas before showing the bitmap. The callback runs crop, save and search, then
 * opens the analysis page for a non-empty result or the no-result page otherwise. A loading view
 * is shown when the crop starts and hidden on every outcome. No presenter is used.
 */
package cn.selritor.notepad.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.AssistSearchQuestionBean;
import cn.selritor.notepad.bean.AssistSearchResultBean;
import cn.selritor.notepad.databinding.ActivityAssistSearchCutBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.FixedDrawAreaImageView;

import java.io.File;

public class AssistSearchCutFragment extends BaseFragment<IBasePresenter, ActivityAssistSearchCutBinding> {

    /**
     * Stores the image path under "file" and the question bean under "data"; initData reads the
     * same two keys back, so they must stay in step.
     */
    public static AssistSearchCutFragment getInstance(String file, AssistSearchQuestionBean data) {
        Bundle bundle = new Bundle();
        AssistSearchCutFragment fragment = new AssistSearchCutFragment();
        bundle.putString("file", file);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is decoded and no area listener is set.
        if (getArguments() == null)
            return;
        String file = getArguments().getString("file");
        AssistSearchQuestionBean data = (AssistSearchQuestionBean) getArguments().getSerializable("data");
        Bitmap mBitmap = BitmapFactory.decodeFile(file);
        // Rotating by 360 minus the stored angle turns the image back upright; for example an
        // angle of 90 rotates by 270. A zero angle keeps the decoded bitmap as it is.
        if (data.getAngle() != 0)
            mBitmap = BitmapUtil.rotatingImageView(360 - data.getAngle(), mBitmap);
        // A final copy lets the anonymous listener capture the bitmap, rotated or not.
        Bitmap finalSBitmap = mBitmap;
        // The chained setRatioAndAreas call passes the question's height before its width,
        // followed by the area list.
        mBinding.img.setOnAreaClickListener(new FixedDrawAreaImageView.OnAreaClickListener() {
            @Override
            public void onResult(final String cutId, float left, float top, float right, float bottom) {
                showLoading();
                try {
                    // Right and bottom are clamped to the bitmap size, so an area reaching past
                    // the edge is cut at the edge: left 100 and right 900 on an 800-wide bitmap
                    // gives width 700. Bounds that createBitmap rejects throw, and the catch below
                    // turns that into an error toast.
                    ImageLoader.saveBitmap(Bitmap.createBitmap(finalSBitmap, (int) left, (int) top,
                            (int) (Math.min(right, finalSBitmap.getWidth()) - left),
                            (int) (Math.min(bottom, finalSBitmap.getHeight()) - top)), "Chunk", new ImageLoader.saveBitmapListener() {
                        @Override
                        public void onSaveSuccess(File file) {
                            // The search uses the tapped area's cutId, not the saved image; the
                            // saved file's path is only handed to the next page for display.
                            search(cutId, new IResponseView<AssistSearchResultBean>() {
                                @Override
                                public void onSuccess(AssistSearchResultBean data) {
                                    super.onSuccess(data);
                                    hideLoading();
                                    // A null or empty result goes to the no-result page, the same
                                    // as a request failure.
                                    if (data != null && !data.getData().isEmpty())
                                        startFragment(AssistSearchAnalysisFragment.getInstance(file.getPath(), data.getData()), stack);
                                    else
                                        startFragment(AssistSearchNoneFragment.getInstance(file.getPath()), stack);
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    super.onFailure(errorCode, errorMsg);
                                    hideLoading();
                                    startFragment(AssistSearchNoneFragment.getInstance(file.getPath()), stack);
                                }
                            });
                        }

                        @Override
                        public void onSaveFailure() {
                            hideLoading();
                            ToastUtil.showToast(R.string.error);
                        }
                    });
                } catch (Exception e) {
                    hideLoading();
                    ToastUtil.showToast(R.string.error);
                }
            }
        }).setRatioAndAreas(data.getHeight(), data.getWidth(), data.getList());
        // The bitmap is set only after the listener and the areas are in place.
        mBinding.img.setImageBitmap(mBitmap);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearchCut.setOnClickListener(this::finish);
    }

    /**
     * Posts JSON with keyword "questTitle" and the area id as the value, and parses the reply as
     * AssistSearchResultBean.
     */
    private void search(String id, IResponseView<AssistSearchResultBean> response) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ASSIST_ERROR_BOOK_SEARCH_QUESTION2)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("keyword", "questTitle")
                .addParams("value", id)
                .setOnResponseClass(AssistSearchResultBean.class)
                .setOnResponse(response)
                .request();
    }

    @Override
    public void onClick(View v) {

    }
}
