/*
 * Loads the voice comments pinned to one schedule and lets the user play them by tapping points on
 * a background image. `initData` sends a GET request 500 ms later, and `responseView` handles the
 * reply. On success it stores the reply in `data`, sizes and loads the image, and passes every
 * comment point to `layoutTouchVoice` together with view-to-server scale factors. Tapping a point
 * opens one of two popups. A comment without a file URL gets a bubble placed near the point, and
 * one with a file URL gets a popup sliding up from the bottom. Closing either popup stops playback
 * and clears the selection. The `loading` flag connects the request to `onResume`, so the spinner
 * appears only while the request is still pending.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CalendarCommentInfoBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.databinding.ActivityCalendarDetailCommentBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import cn.selritor.notepad.widget.pop.BubbleAttachPopup;
import cn.selritor.notepad.widget.pop.CommentVoiceImgPopup;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class CalendarDetailCommentFragment extends BaseFragment<IBasePresenter, ActivityCalendarDetailCommentBinding> {
    private int id;
    /**
     * Stays null until a successful reply arrives, or if the reply carries no data. The bubble
     * branch of the tap handler needs it for scaling, so it returns early while it is null.
     */
    private CalendarCommentInfoBean.DataBean data;

    /**
     * Stores the schedule id in the arguments bundle. `initData` reads it back under the same key,
     * falling back to 0 if it is missing.
     */
    public static CalendarDetailCommentFragment getInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        CalendarDetailCommentFragment f = new CalendarDetailCommentFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments no request is sent and `loading` stays false, so no spinner ever
        // shows.
        if (getArguments() == null) return;
        id = getArguments().getInt("id", 0);
        loading = true;
        mBinding.layoutTouchVoice.setIsClick(false);//设置不可点击
        // The request is posted to a Handler of the calling thread and runs 500 ms later. It sends
        // the schedule id as `scheduleId` and delivers the result to `responseView`.
        new Handler().postDelayed(() -> new RequestParams()
                .setUrl(GlobalUrl.API_GET_CALENDAR_COMMENT_BY_ID)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("scheduleId", id)
                .setOnResponseClass(CalendarCommentInfoBean.class)
                .setOnResponse(responseView)
                .request(), 500);
    }

    /**
     * Set true before the request and false in `onSuccess`. `onResume` checks it so the spinner
     * shows only if the reply has not come back yet.
     */
    private boolean loading;

    @Override
    public void onResume() {
        super.onResume();
        // `firstCome` is cleared here, so this spinner can appear at most once, on the first
        // resume.
        if (firstCome && loading) {
            firstCome = false;
            showLoading();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCalendarDetail.setOnClickListener(this::finish);
        mBinding.layoutTouchVoice.setLongListener(new LayoutTouchVoiceComment.LongClickListener() {
            @Override
            public void onLongClick(int id, int radioId, WindowDetailBean.VoiceCorrectionBean voiceDataBean) {

            }

            @Override
            public void onShotClick(WindowDetailBean.VoiceCorrectionBean voice) {
                // Any exception while building a popup is logged, and the tap then shows nothing.
                try {
                    // An empty file URL selects the bubble anchored at `popFakePos`. Any other
                    // value selects the bottom popup that receives the file URL.
                    if (TextUtils.isEmpty(voice.getFileUrl())){
                        if (data == null) return;
                        VoicePlayerManager manager = VoicePlayerManager.getInstance();
                        manager.setData(voice.getVoice());
                        // Converts the server coordinate to view pixels. For example, a layout
                        // 1080 px wide, a data width of 720 and `coordinateX` 360 give
                        // 1080/720*360 = 540.
                        float xInView = mBinding.layoutTouchVoice.getWidth() * 1.0f / data.getWidth() * NumberUtil.parseFloat(voice.getCoordinateX());
                        float yInView = mBinding.layoutTouchVoice.getHeight() * 1.0f / data.getHeight() * NumberUtil.parseFloat(voice.getCoordinateY());
                        //先看卡片是显示在左右哪一边,再决定偏移的方向
                        int direction = (xInView >= mBinding.layoutTouchVoice.getWidth() / 2f ? 0 : 1);//0代表popup显示在左,1 代表popup现在点右
                        new XPopup.Builder(mContext)
                                .atView(mBinding.popFakePos)
                                .offsetX((int) (xInView - (direction == 0 ? getResources().getDimension(R.dimen.sw_135dp) : getResources().getDimension(R.dimen.sw_18dp))))
                                .offsetY((int) (yInView - getResources().getDimension(R.dimen.sw_20dp)))
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        // The shared player is stopped and emptied, and the
                                        // touched point is deselected, so the next tap starts
                                        // clean.
                                        manager.stop();
                                        manager.setData("");
                                        mBinding.layoutTouchVoice.cleanSelect();
                                    }
                                })
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .hasShadowBg(false)
                                .isViewMode(true)
                                .hasNavigationBar(false)
                                .asCustom(new BubbleAttachPopup(mContext, manager, voice, direction))
                                .show();
                    }else {
                        new XPopup.Builder(mContext)
                                .popupAnimation(PopupAnimation.TranslateFromBottom)
                                .atView(mBinding.attach)
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        VoicePlayerManager instance = VoicePlayerManager.getInstance();
                                        instance.stop();
                                        instance.setData("");
                                        mBinding.layoutTouchVoice.cleanSelect();
                                    }
                                })
                                .hasNavigationBar(false)
                                .asCustom(new CommentVoiceImgPopup(CalendarDetailCommentFragment.this,
                                        voice.getVoice(),
                                        voice.getVoiceTime(),
                                        voice.getFileUrl()))
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private final IResponseView<CalendarCommentInfoBean> responseView = new IResponseView<CalendarCommentInfoBean>() {

        @Override
        public void onSuccess(CalendarCommentInfoBean data) {
            super.onSuccess(data);
            // Cleared first so that a later `onResume` no longer treats the request as pending.
            loading = false;
            hideLoading();
            CalendarDetailCommentFragment.this.data = data.getData();
            // With null data the spinner is already hidden, but neither the image nor any points
            // are set.
            if (CalendarDetailCommentFragment.this.data == null) return;
            // The aspect ratio is height over width. For example, 1920 by 1080 gives about 1.78.
            mBinding.bg.setRatio(CalendarDetailCommentFragment.this.data.getHeight() * 1f / CalendarDetailCommentFragment.this.data.getWidth());
            Glide.with(mContext)
                    .load(CalendarDetailCommentFragment.this.data.getPointUrl())
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .into(mBinding.bg);
            // 初始化纠音点
            List<WindowDetailBean.VoiceCorrectionBean> list = new ArrayList<>();
            // The list index becomes each point's string id, so ids run "0", "1", "2" and so on in
            // reply order.
            for (int i = 0; i < CalendarDetailCommentFragment.this.data.getList().size(); i++) {
                CalendarCommentInfoBean.VoiceDataBean dataBean = CalendarDetailCommentFragment.this.data.getList().get(i);
                list.add(new WindowDetailBean.VoiceCorrectionBean(String.valueOf(i),
                        dataBean.getX(), dataBean.getY(), dataBean.getRadioUrl(), dataBean.getDuration(),
                        dataBean.getCreatorInfo().getId(), dataBean.getCreatorInfo().getUserPhoto(), dataBean.getCreatorInfo().getName(), dataBean.getFileUrl()));
            }
            // Posted to `bg` so the scale factors use its size after the new ratio is laid out.
            // Each factor is the view size divided by the server size for that axis.
            mBinding.bg.post(() -> mBinding.layoutTouchVoice.setData(list, mBinding.bg.getWidth() * 1.0f / CalendarDetailCommentFragment.this.data.getWidth(), mBinding.bg.getHeight() * 1.0f / CalendarDetailCommentFragment.this.data.getHeight()));
        }

        @Override
        public void onFailure(String code, String msg) {
            super.onFailure(code, msg);
            hideLoading();
            ToastUtil.showToast(msg);
        }
    };
}
