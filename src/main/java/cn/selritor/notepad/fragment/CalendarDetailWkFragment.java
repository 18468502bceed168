/*
 * Shows the video detail of one schedule item. The factory stores the schedule id in the
 * arguments. initData configures the embedded GSY video player and, 500 ms later, requests the
 * item by that id, with the reply handled by responseView. The loading flag lets the first
 * onResume show a loading indicator while the request is still pending; onSuccess clears it and
 * fills the player, title, urgency label and badge, creator portrait and a horizontal participant
 * list. getUrgent maps the numeric level to a label and getBg maps that label text back to a
 * drawable, so both switches must use identical strings.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.CalendarDetailJoinerAdapter;
import cn.selritor.notepad.bean.CalendarDetailBean;
import cn.selritor.notepad.bean.CalendarWkInfoBean;
import cn.selritor.notepad.databinding.ActivityCalendarDetailWeikeBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.ArrayList;
import java.util.List;

public class CalendarDetailWkFragment extends BaseFragment<IBasePresenter, ActivityCalendarDetailWeikeBinding> {

    /**
     * Schedule id read from the arguments, 0 when the key is absent, and sent as the scheduleId
     * query parameter.
     */
    private int id;

    /**
     * True from initData until a successful response arrives; onResume only shows the loading
     * indicator while this is still true.
     */
    private boolean loading;

    /**
     * Arguments set here survive fragment recreation, which is why the id travels in a Bundle
     * rather than a constructor.
     */
    public static CalendarDetailWkFragment getInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        CalendarDetailWkFragment fragment = new CalendarDetailWkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is configured and no request is made.
        if (getArguments() == null) return;
        id = getArguments().getInt("id", 0);
        loading = true;
        setPlayer();
        // The request is posted with a 500 ms delay on a Handler bound to the calling thread's
        // looper, and its parsed CalendarWkInfoBean is delivered to responseView.
        new Handler().postDelayed(() -> new RequestParams()
                .setUrl(GlobalUrl.API_GET_CALENDAR_WEIKE_BY_ID)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("scheduleId", id)
                .setOnResponseClass(CalendarWkInfoBean.class)
                .setOnResponse(responseView)
                .request(), 500);
    }

    /**
     * Installs a one-element option list on the GSYVideoManager singleton, then sets the back
     * button, fullscreen handler and rotation and fullscreen behaviour of this screen's player.
     */
    private void setPlayer() {
        // option category 4: player options
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
        mBinding.player.getBackButton().setVisibility(View.GONE);
        mBinding.player.getBackButton().setVisibility(View.GONE);
        // Replaces the default fullscreen action with one that opens a window fullscreen from this
        // fragment's context.
        mBinding.player.getFullscreenButton().setOnClickListener(view -> {
            mBinding.player.startWindowFullscreen(mContext, false, true);
        });

        mBinding.player.setRotateViewAuto(false);
        mBinding.player.setLockLand(true);
        mBinding.player.setNeedOrientationUtils(false);
        mBinding.player.setReleaseWhenLossAudio(false);
        mBinding.player.setRotateWithSystem(false);
        mBinding.player.setAutoFullWithSize(true);
        mBinding.player.setShowFullAnimation(true);
        mBinding.player.setIsTouchWiget(false);
        mBinding.player.setNeedLockFull(true);
        mBinding.player.setPlayPosition(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPause() {
        // Playback is paused before the fragment itself pauses, so video does not keep running
        // behind another screen.
        mBinding.player.getCurrentPlayer().onVideoPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        // firstCome comes from the base class; only the first resume with the request still
        // outstanding shows the indicator.
        if (firstCome && loading) {
            firstCome = false;
            showLoading();
        }
        mBinding.player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so mBinding must still be valid here.
        mBinding.player.getCurrentPlayer().release();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter: the only request is built directly in initData.
        return null;
    }


    private final IResponseView<CalendarWkInfoBean> responseView = new IResponseView<CalendarWkInfoBean>() {
        @Override
        public void onSuccess(CalendarWkInfoBean bean) {
            super.onSuccess(bean);
            loading = false;
            hideLoading();
            // A null data object hides the loading indicator but leaves every view empty.
            CalendarWkInfoBean.DataBean data = bean.getData();
            if (data == null) return;

            // The cover image is loaded from the video URL itself, with the mipmap as placeholder.
            mBinding.player.loadCoverImage(data.getVideoUrl(), R.mipmap.assist_video_cover);
            // Sets the URL up lazily with the cache flag true; no title or headers are passed.
            mBinding.player.setUpLazy(data.getVideoUrl(), true, null, null, null);
            mBinding.tvCalendarDetailTitle.setText(data.getWkName());
            mBinding.tvCalendarDetailLevel.setText(getUrgent(data.getUrgentLevel()));
            // The badge is chosen from the label just displayed, e.g. level 1 gives the second
            // label, which getBg maps to bg_yellow_8_all.
            mBinding.ivCalendarDetailLevel.setBackgroundResource(getBg(mBinding.tvCalendarDetailLevel.getText().toString()));

            String userPhoto = data.getCreatorInfo().getUserPhoto();
            // The creator name is only shown when there is no photo, cut to its last two
            // characters, so a five-character name shows characters four and five.
            if (userPhoto.length() > 0) {
                ImageLoader.loadImage(mContext, userPhoto, mBinding.ivCalendarDetailCreatorPortrait);
            } else {
                ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, mBinding.ivCalendarDetailCreatorPortrait);
                String name = data.getCreatorInfo().getName();
                if (name.length() > 2) name = name.substring(name.length() - 2);
                mBinding.tvCalendarDetailCreatorName.setText(name);
            }

            List<CalendarDetailBean.ParticipantBean> joinerData = new ArrayList<>();
            List<CalendarWkInfoBean.UserDataBean> participantInfo = data.getParticipantInfo();
            // Each participant is copied into the ParticipantBean type that
            // CalendarDetailJoinerAdapter expects.
            for (CalendarWkInfoBean.UserDataBean user : participantInfo) {
                CalendarDetailBean.ParticipantBean bean1 = new CalendarDetailBean.ParticipantBean(user.getId(), user.getName(), user.getUserPhoto());
                joinerData.add(bean1);
            }
            // A new adapter and horizontal layout manager are created on each successful response.
            CalendarDetailJoinerAdapter joinerAdapter = new CalendarDetailJoinerAdapter(joinerData);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBinding.rvCalendarDetailJoiner.setLayoutManager(layoutManager);
            mBinding.rvCalendarDetailJoiner.setAdapter(joinerAdapter);
        }

        @Override
        public void onFailure(String code, String errorMsg) {
            super.onFailure(code, errorMsg);
            // Failure hides the indicator and shows the server message, but loading stays true.
            hideLoading();
            ToastUtil.showToast(errorMsg);
        }
    };


    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCalendarDetail.setOnClickListener(this::finish);
    }


    /**
     * Matches the label text; the fourth label, or any other text, falls through to the green
     * drawable.
     */
    private int getBg(String word) {
        switch (word) {
            case "紧急重要":
                return R.drawable.bg_red_8_all;
            case "紧急不重要":
                return R.drawable.bg_yellow_8_all;
            case "不紧急重要":
                return R.drawable.bg_blue_8_all;
        }
        return R.drawable.bg_green_8_all;
    }

    /**
     * Levels 0, 1 and 2 get their own labels; any other value, negative ones included, gets the
     * fourth label.
     */
    private String getUrgent(int urgent) {
        switch (urgent) {
            case 0:
                return "紧急重要";
            case 1:
                return "紧急不重要";
            case 2:
                return "不紧急重要";
        }
        return "不紧急不重要";
    }

}
