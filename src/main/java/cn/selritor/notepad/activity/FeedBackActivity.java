/*
 * Collects a feedback message, a contact number and up to three picked images, then posts them as
 * JSON to the server. The image grid and the send step share mList, and the grid adapter is bound
 * to that same list. Until three images are picked, mList ends in a placeholder entry whose path
 * is "add". Picking and deleting images edit mList and push it back to the adapter. send builds a
 * payload from the text fields, the app version and every non-placeholder path, then uploads it on
 * a background thread.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.FeedBackAdapter;
import cn.selritor.notepad.databinding.ActivityFeedBackBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.OkHttpRequest;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.GlideEngine;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FeedBackActivity extends BaseActivity<IBasePresenter, ActivityFeedBackBinding> {

    /**
     * Picked images in order, followed by the "add" placeholder entry that acts as the tile for
     * adding more; it holds at most three images.
     */
    private LinkedList<LocalMedia> mList;

    private FeedBackAdapter mAdapter;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // Starts with only the placeholder, so the grid first shows a single add tile, and send
        // rejects the form until an image is picked because a size of 1 fails its check.
        mList = new LinkedList<>();
        LocalMedia mLocalMedia = new LocalMedia();
        mLocalMedia.setPath("add");
        mList.add(mLocalMedia);
        mAdapter = new FeedBackAdapter(mActivity, mList);
        mBinding.rvFeedback.setAdapter(mAdapter);
        // Five columns are enough to hold every entry on one row, since the list never exceeds
        // three entries.
        mBinding.rvFeedback.setLayoutManager(new GridLayoutManager(this, 5));
    }

    @Override
    public void setListener() {
        super.setListener();
        // The contact field accepts digits only, since send treats its text as the phone number.
        mBinding.etContactInformation.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBinding.layoutTitleFeedback.setOnClickListener(this::finish);
        mBinding.layoutTitleFeedback.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // 点击发送
                send();
            }

            @Override
            public void onClickScan() {

            }
        });
        // The position i indexes mList directly because the adapter was built on that list.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()) {
                case R.id.iv_item_feed_back_delete: {
                    if (i >= mList.size()) return;
                    mList.remove(i);
                    // After removing, the placeholder is restored only if fewer than three entries
                    // remain and the last one is not already the placeholder. For example, [a, b,
                    // c] minus b gives [a, c]; its last entry is an image, so it becomes [a, c,
                    // add]. [a, add] minus a gives [add], which is left as is.
                    if (mList.size() < 3 && !"add".equals(mList.getLast().getPath())) {
                        LocalMedia mLocalMedia = new LocalMedia();
                        mLocalMedia.setPath("add");
                        mList.addLast(mLocalMedia);
                    }
                    mAdapter.setNewData(mList);
                    break;
                }
                case R.id.iv_item_feed_back: {
                    // Only the placeholder tile opens the gallery; tapping a picked image does
                    // nothing here.
                    if ("add".equals(mList.get(i).getPath())) {
                        //打开相册 选择图片
                        PictureSelector.create(this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDirectReturnSingle(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {

                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Single selection with direct return yields at most one
                                        // item, and a null or empty result is ignored.
                                        if (result == null || result.size() < 1)
                                            return;
                                        LocalMedia mLocalMedia = result.get(0);
                                        if (mLocalMedia == null)
                                            return;
                                        if (mList == null || mList.size() < 1) return;
                                        // The new image goes just before the trailing placeholder,
                                        // and once the list reaches four entries the last one, the
                                        // placeholder, is dropped. For example, [a, b, add]
                                        // becomes [a, b, c, add] and then [a, b, c], which fills
                                        // the three-image limit and removes the add tile.
                                        mList.add(mList.size() - 1, mLocalMedia);
                                        if (mList.size() >= 4) {
                                            mList.removeLast();
                                        }
                                        mAdapter.setNewData(mList);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                    break;
                }

            }
        });
        mBinding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300, so 42 typed characters display as 42/300.
                mBinding.tvFeedbackCount.setText(s.length() + "/300");
            }
        });
    }

    /**
     * Checks phone, then content, then images, showing the first failing message and returning. A
     * list of size 1 holds only the placeholder, so at least one image is required before anything
     * is sent.
     */
    private void send() {
        String tel = mBinding.etContactInformation.getText().toString();
        String content = mBinding.etFeedback.getText().toString();
        if (tel.length() <= 0) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (content.length() <= 0) {
            ToastUtil.showToast("请输入反馈内容");
            return;
        }
        if (mList == null || mList.size() <= 1) {
            ToastUtil.showToast("请输入图片");
            return;
        }
        //反馈内容
        FeedBackBean bean = new FeedBackBean();
        bean.setFeedbackContent(content);
        bean.setUserPhone(tel);
        bean.setVersionNumber(getVersion());
        List<String> list = new ArrayList<>();
        // Skips the placeholder so that only the paths returned by the picker are sent.
        for (LocalMedia media : mList) {
            if (!"add".equals(media.getPath())) list.add(media.getPath());
        }
        bean.setFeedbackChartList(list);
        //上传服务器
        new Thread() {
            @Override
            public void run() {
                // upload blocks until the server answers, so it runs on this new thread rather
                // than the UI thread.
                upload(GsonUtil.toJson(bean));
            }
        }.start();
    }

    /**
     * Returns the installed versionName of this package, or the initial empty string if the
     * package lookup throws.
     */
    private String getVersion() {
        //获取packagemanager的实例
        String version = "";
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Runs on the worker thread started by send and executes the POST synchronously. On success it
     * posts the success toast to the UI thread and finishes the activity; on failure it posts the
     * failure toast. try-with-resources closes the response, and an IOException is only printed,
     * with no toast.
     */
    private void upload(String json) {
        RequestBody body = RequestBody.create(JSON, json);
        // request
        Request request = new Request.Builder()
                .url(GlobalUrl.BASE_URL + "/admin/apply/submitFeedback")
                .post(body)
                .build();
        try (Response response = OkHttpRequest.S_OK_HTTP_CLIENT.newCall(request).execute()) {
            if (response.isSuccessful()) {
                runOnUiThread(() -> {
                    ToastUtil.showToast("提交成功");
                });
                finish();
            } else {
                runOnUiThread(() -> {
                    ToastUtil.showToast("提交失败");
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Content type for the JSON body built in upload.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Payload assembled in send and turned into JSON by GsonUtil.toJson; it has only setters, so
     * its fields are read by the serializer and not by any code here.
     */
    private class FeedBackBean {
        private String userPhone;
        private String feedbackContent;
        private String versionNumber;
        private List<String> feedbackChartList;

        public void setFeedbackContent(String feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setFeedbackChartList(List<String> feedbackChartList) {
            this.feedbackChartList = feedbackChartList;
        }


    }
}
