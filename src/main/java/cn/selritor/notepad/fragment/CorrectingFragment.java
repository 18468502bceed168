/*
 * Shows a student's answer image next to its question, lets a teacher pin voice comments on the
 * answer and grade it, and sends the grade back as a chat message. The "type" argument picks the
 * mode: 1 opens an answer that still needs grading, and 2 opens a grade that was already sent.
 * initData fills the fields, copies the answer into the outgoing grade bean in mode 1, and sets up
 * both images. Voice comments collect in getVoiceMapList. The grade buttons lead to toCorrect,
 * which copies those comments into the bean, sends a TopicCorrectingMessage and then posts a
 * conversation-switch event.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.activity.LookPictureMessageActivity;
import cn.selritor.notepad.bean.LookPictureBean;
import cn.selritor.notepad.bean.TopicAnswerMessageBean;
import cn.selritor.notepad.bean.TopicCorrectingMessageBean;
import cn.selritor.notepad.bean.UserInfoBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.bean.WriteReplyBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityCorrectingBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.message.SimpleISendMessageCallback;
import cn.selritor.notepad.message.TopicCorrectingMessage;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.popup.VoiceCommentPopup;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import cn.selritor.notepad.widget.pop.BubbleAttachPopup;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CorrectingFragment extends BaseFragment<IBasePresenter, ActivityCorrectingBinding> {

    /**
     * Question id. It is only filled in mode 2, and the "see" button uses it to open the analysis
     * page.
     */
    private String topicId;
    private String topic;
    /**
     * Question kind. The value 3 means the question is an image (pic container), and any other
     * value shows a text stem with its subject and type.
     */
    private int type;
    private String topicImg;
    /**
     * Base64 thumbnail of the question image, decoded only when loading topicImg fails.
     */
    private String topicImgBase64;
    private String answerImage;
    /**
     * The answer image's own height and width from the message. They divide the on-screen size to
     * give the scale from stored voice coordinates to view pixels, so a value of 0 makes the float
     * scale infinite.
     */
    private int drawHeight;
    private int drawWidth;
    private String topicSubject;
    private String topicType;
    private VoiceCommentPopup popup;
    /**
     * Where the last long press landed on layoutTouchVoice. showVoicePopup passes it to the record
     * popup, and getVideoUrl stores it as the new voice comment's coordinates after the upload.
     */
    private int clickX, clickY;
    /**
     * Voice comments drawn over the answer. Mode 2 fills this list from the received message, and
     * mode 1 appends one entry per upload. toCorrect copies it into the outgoing bean.
     */
    private final List<WindowDetailBean.VoiceCorrectionBean> getVoiceMapList = new ArrayList<>();
    private TopicAnswerMessageBean topicAnswerMessageBean;
    /**
     * Payload of the grade message. In mode 1 it is filled from the answer in initData and
     * finished in toCorrect.
     */
    private final TopicCorrectingMessageBean topicCorrectingMessageBean = new TopicCorrectingMessageBean();
    private int showType;
    /**
     * Set when toCorrect starts, so repeated taps send the grade once. This class never resets it,
     * so once a send has failed the grade buttons do nothing more in this instance.
     */
    private boolean isCorrect = false;

    /**
     * Builds the mode 1 screen. initData casts "data" according to the type, so this overload must
     * be paired with type 1, or the cast fails.
     */
    public static CorrectingFragment getInstance(TopicAnswerMessageBean data, int type) {
        Bundle bundle = new Bundle();
        CorrectingFragment fragment = new CorrectingFragment();
        bundle.putSerializable("data", data);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the mode 2 screen. It must be paired with type 2, for the same cast reason.
     */
    public static CorrectingFragment getInstance(TopicCorrectingMessageBean data, int type) {
        Bundle bundle = new Bundle();
        CorrectingFragment fragment = new CorrectingFragment();
        bundle.putSerializable("data", data);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the mode and the message data, then decides which controls are visible. It loads the
     * question as an image or as text, loads the answer image, and rescales the voice markers
     * after each layout. With type 0 (no "type" argument), neither mode branch runs and the
     * text-stem path is used with empty fields.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is populated and the layout keeps its defaults.
        if (getArguments() == null) return;
        showType = getArguments().getInt("type", 0);
        // Markers start read-only. Only a teacher in mode 1 turns on long-press recording.
        mBinding.layoutTouchVoice.setIsClick(false);
        if (showType == 1) {
            topicAnswerMessageBean = (TopicAnswerMessageBean) getArguments().getSerializable("data");
            type = topicAnswerMessageBean.getType();
            topic = topicAnswerMessageBean.getTopic();
            topicImg = topicAnswerMessageBean.getTopicImage();
            topicImgBase64 = topicAnswerMessageBean.getTopicImageThumbnail();
            answerImage = topicAnswerMessageBean.getAnswerImage();
            // Integer.parseInt throws if the size string is null or not numeric.
            drawHeight = Integer.parseInt(topicAnswerMessageBean.getAnswerImageHeight());
            drawWidth = Integer.parseInt(topicAnswerMessageBean.getAnswerImageWidth());
            topicSubject = topicAnswerMessageBean.getTopicSubject();
            topicType = topicAnswerMessageBean.getTopicType();
            // A user who is neither a student nor a teacher leaves llCorrecting as the layout
            // defines it.
            if (UserManager.isStudent()) {
                mBinding.llCorrecting.setVisibility(View.GONE);
            }
            if (UserManager.isTeacher()) {
                mBinding.llCorrecting.setVisibility(View.VISIBLE);
                mBinding.layoutTouchVoice.setIsClick(true);
            }
            // Copies the answer fields so the grade message carries the full question. The grade,
            // the corrector and the voices are added later in toCorrect.
            topicCorrectingMessageBean.setType(topicAnswerMessageBean.getType());
            topicCorrectingMessageBean.setTopic(topicAnswerMessageBean.getTopic());
            topicCorrectingMessageBean.setId(topicAnswerMessageBean.getId());
            topicCorrectingMessageBean.setTopicImage(topicAnswerMessageBean.getTopicImage());
            topicCorrectingMessageBean.setTopicImageThumbnail(topicAnswerMessageBean.getTopicImageThumbnail());
            topicCorrectingMessageBean.setTopicImageWidth(topicAnswerMessageBean.getTopicImageWidth());
            topicCorrectingMessageBean.setTopicImageHeight(topicAnswerMessageBean.getTopicImageHeight());
            topicCorrectingMessageBean.setTopicSubject(topicAnswerMessageBean.getTopicSubject());
            topicCorrectingMessageBean.setTopicType(topicAnswerMessageBean.getTopicType());
            topicCorrectingMessageBean.setName(topicAnswerMessageBean.getName());
            topicCorrectingMessageBean.setAnswerImage(topicAnswerMessageBean.getAnswerImage());
            topicCorrectingMessageBean.setAnswerImageWidth(topicAnswerMessageBean.getAnswerImageWidth());
            topicCorrectingMessageBean.setAnswerImageHeight(topicAnswerMessageBean.getAnswerImageHeight());
        } else if (showType == 2) {
            TopicCorrectingMessageBean correctingData = (TopicCorrectingMessageBean) getArguments().getSerializable("data");
            type = correctingData.getType();
            topicId = correctingData.getId();
            topic = correctingData.getTopic();
            topicImg = correctingData.getTopicImage();
            topicImgBase64 = correctingData.getTopicImageThumbnail();
            answerImage = correctingData.getAnswerImage();
            drawHeight = NumberUtil.parseInt(correctingData.getAnswerImageHeight());
            drawWidth = NumberUtil.parseInt(correctingData.getAnswerImageWidth());
            topicSubject = correctingData.getTopicSubject();
            topicType = correctingData.getTopicType();
            // Each stored voice is rebuilt as a WindowDetailBean entry that carries the
            // corrector's name and photo from the message. A null voice list would throw here.
            for (TopicCorrectingMessageBean.VoiceCorrectionBean voiceList : correctingData.getVoiceList()) {
                WindowDetailBean.VoiceCorrectionBean voiceCorrectionBean = new WindowDetailBean.VoiceCorrectionBean();
                voiceCorrectionBean.setCoordinateX(voiceList.getCoordinateX());
                voiceCorrectionBean.setCoordinateY(voiceList.getCoordinateY());
                voiceCorrectionBean.setVoice(voiceList.getVoice());
                voiceCorrectionBean.setVoiceId(voiceList.getVoiceId());
                voiceCorrectionBean.setVoiceTime(voiceList.getVoiceTime());
                voiceCorrectionBean.setUserName(correctingData.getCorrectName());
                voiceCorrectionBean.setUserIcon(correctingData.getCorrectPhoto());
                getVoiceMapList.add(voiceCorrectionBean);
            }
            mBinding.llCorrecting.setVisibility(View.VISIBLE);
            // The analysis button is shown only to students, and only for text questions (type
            // other than 3).
            if (UserManager.isStudent()) {
                if (type != 3) {
                    mBinding.see.setVisibility(View.VISIBLE);
                } else {
                    mBinding.see.setVisibility(View.GONE);
                }
            } else  {
                mBinding.see.setVisibility(View.GONE);
            }
            // Restores the grade badge that was sent with the message.
            showCorrectingModel(correctingData.getCorrectResult());
        }
        if (type == 3) {
            mBinding.picContainer.setVisibility(View.VISIBLE);
            mBinding.stemContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(topicImg)) {
                // The question image is drawn at its own aspect ratio, height divided by width;
                // for example 600 wide and 900 high gives 1.5. If the load fails, the embedded
                // thumbnail is used.
                Glide.with(requireActivity())
                        .asBitmap()
                        .load(topicImg)
                        .placeholder(R.mipmap.place_holder)
                        .error(R.mipmap.place_holder)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Fall back to the embedded thumbnail when the image can't be loaded
                                Bitmap bitmap = ImageLoader.base64ToBitmap(topicImgBase64);
                                if (bitmap != null) {
                                    mBinding.pic.setRatio(bitmap.getHeight() * 1f / bitmap.getWidth());
                                    mBinding.pic.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mBinding.pic.setRatio(resource.getHeight() * 1f / resource.getWidth());
                                mBinding.pic.setImageBitmap(resource);
                            }
                        });
            }
        } else {
            mBinding.subjectAndType.setText(String.format(getString(R.string.assist_error_book_see_question_stem_subject), topicSubject, topicType));
            mBinding.picContainer.setVisibility(View.GONE);
            mBinding.stemContainer.setVisibility(View.VISIBLE);
            mBinding.stemContent.loadData(topic);
        }
        // The answer image has no fallback. On success ivPic takes the bitmap's height-to-width
        // ratio so that the marker scale matches.
        Glide.with(mContext)
                .asBitmap()
                .load(answerImage)
                .placeholder(R.mipmap.place_holder)
                .error(R.mipmap.place_holder)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mBinding.ivPic.setRatio(resource.getHeight() * 1f / resource.getWidth());
                        mBinding.ivPic.setImageBitmap(resource);
                    }
                });
        // Runs after every layout pass, because this listener is never removed, and rescales the
        // markers to the laid-out size. For example, an ivPic width of 1080 and a drawWidth of 720
        // give scaleW 1.5, so a stored x of 100 is drawn at 150.
        mBinding.ivPic.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            float scaleW = mBinding.ivPic.getWidth() * 1f / drawWidth;
            float scaleH = mBinding.ivPic.getHeight() * 1f / drawHeight;
            mBinding.layoutTouchVoice.setData(getVoiceMapList, scaleW, scaleH);
        });
    }

    /**
     * "Correct" grades at once. "Partially correct" and "wrong" go through addWrongTopic first,
     * which tries to record the question in the student's wrong-question list.
     */
    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCorrecting.setOnClickListener(this::finish);
        mBinding.llCorrectBtn.setOnClickListener(view -> toCorrect(1));
        mBinding.llPartiallyCorrectBtn.setOnClickListener(view -> addWrongTopic(2));
        mBinding.llErrorBtn.setOnClickListener(view -> addWrongTopic(3));
        mBinding.pic.setOnClickListener(view -> {
            // There is nothing to enlarge until the question image is loaded. The viewer gets its
            // list through the static LookPictureMessageActivity.mList.
            if (mBinding.pic.getDrawable() == null) return;
            ArrayList<LookPictureBean> list = new ArrayList<>();
            LookPictureBean bean = new LookPictureBean();
            bean.setDrawable(mBinding.pic.getDrawable());
            list.add(bean);
            LookPictureMessageActivity.mList = list;
            LookPictureMessageActivity.startActivity(requireActivity(), 0);
        });
        // topicId is only set in mode 2, which is also the only mode where this button can be
        // visible.
        mBinding.see.setOnClickListener(view -> startFragment(AssistSearchAnalysisFragment.getInstance(topicId, 2), stack));
        // A long press records a new comment at the pressed point. A short tap plays an existing
        // one.
        mBinding.layoutTouchVoice.setLongListener(new LayoutTouchVoiceComment.LongClickListener() {
            @Override
            public void onLongClick(int x, int y, WindowDetailBean.VoiceCorrectionBean detailBean) {
                clickX = x;
                clickY = y;
                showVoicePopup(VoiceCommentPopup.TYPE_RECORD, detailBean);
            }

            // A teacher in mode 1 gets the full comment popup in play mode, which can delete the
            // comment. Everyone else gets a small playback bubble placed at the comment's scaled
            // position. Any exception here is swallowed.
            @Override
            public void onShotClick(WindowDetailBean.VoiceCorrectionBean voice) {
                try {
                    if (!UserManager.isTeacher() || showType != 1) {
                        VoicePlayerManager manager = VoicePlayerManager.getInstance();
                        manager.setData(voice.getVoice());
                        // The scale uses layoutTouchVoice's size, while initData uses ivPic's
                        // size.
                        float scaleW = mBinding.layoutTouchVoice.getWidth() * 1f / drawWidth;
                        float scaleH = mBinding.layoutTouchVoice.getHeight() * 1f / drawHeight;
                        float x = scaleW * NumberUtil.parseFloat(voice.getCoordinateX());
                        float y = scaleH * NumberUtil.parseFloat(voice.getCoordinateY());
                        // Bubble opens to the left on the right half, to the right otherwise
                        int pop = x >= (float) mBinding.layoutTouchVoice.getWidth() / 2 ? 0 : 1;
                        new XPopup.Builder(mContext)
                                .atView(mBinding.popFakePos)
                                .offsetX((int) (x - (pop == 0 ? getResources().getDimension(R.dimen.sw_135dp) : getResources().getDimension(R.dimen.sw_18dp))))
                                .offsetY((int) (y - getResources().getDimension(R.dimen.sw_20dp)))
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        // Closing the bubble stops playback, clears the player's
                                        // source and clears the marker's highlight.
                                        manager.stop();
                                        manager.setData("");
                                        mBinding.layoutTouchVoice.cleanSelect();
                                    }
                                })
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .hasShadowBg(false)
                                .isViewMode(true)
                                .hasNavigationBar(false)
                                .asCustom(new BubbleAttachPopup(mContext, manager, voice, pop))
                                .show();
                    } else {
                        showVoicePopup(VoiceCommentPopup.TYPE_PLAY, voice);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * The previous popup is destroyed before a new one is built, and the field is reassigned
     * inside asCustom. The permission listener is registered on the host activity after show. This
     * needs mContext to be a BaseActivity, because both casts assume it.
     */
    private void showVoicePopup(int type, WindowDetailBean.VoiceCorrectionBean bean) {
        if (popup != null) {
            popup.destroy();
        }
        new XPopup.Builder(requireActivity())
                .setPopupCallback(new SimpleXPopupCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        mBinding.layoutTouchVoice.cleanSelect();
                        // Destroys the popup that the field holds when the dismiss callback runs.
                        popup.destroy();
                    }
                })
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .atView(mBinding.attach)
                .hasNavigationBar(false)
                .asCustom(popup = new VoiceCommentPopup(this, type, bean)
                        .setCoordinate(clickX, clickY)
                        .setClickListener(new VoiceCommentPopup.ClickListener() {
                            @Override
                            public void onCLickDelete(String id) {
                                // Removes the marker by voiceId. getVoiceMapList is not changed
                                // here.
                                mBinding.layoutTouchVoice.delete(id);
                            }

                            // The recording permission result comes back through the listener set
                            // below. A grant calls popup.hasPermission so recording can go on.
                            @Override
                            public void onClickStart() {
                                ((BaseActivity) mContext).requestPermission(new String[]{
                                        Manifest.permission.RECORD_AUDIO
                                }, 0);
                            }

                            @Override
                            public void onClickStop() {

                            }

                            @Override
                            public void onClickPlay() {

                            }

                            // The recorded file is uploaded, and the duration string is stored
                            // with the comment once the upload succeeds.
                            @Override
                            public void onClickFinish(File file, String recordLong) {
                                ArrayList<File> files = new ArrayList<>();
                                files.add(file);
                                getVideoUrl(file, recordLong);
                            }
                        }))
                .show();
        ((BaseActivity) mContext).setPermissionList(new BasePermissionActivity.PermissionListener() {
            // A grant is passed on to whichever popup is current at that moment.
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                if (popup != null) {
                    popup.hasPermission();
                }
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            // Permanently denied: a dialog offers to open the app's permission settings.
            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("权限设置");
                builder.setMessage("需要录音权限才可正常使用");
                builder.setPositiveButton("去授权", (di, i) -> {
                    PermissionUtil.skipPermissionPage(mContext);
                    di.dismiss();
                });
                builder.setNegativeButton("取消", (di, i) -> di.dismiss());
                builder.show();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Uploads the recording as "wav". On success it appends a comment at the last long-press
     * point, using the returned voice URL, and redraws the markers with the current ivPic scale.
     * If the upload fails, only the loading indicator is hidden and no comment is added.
     */
    private void getVideoUrl(File file, String time) {
        showLoading();
        FileManager.uploadFile(file, file.getName(), "wav", new IResponseView<WriteReplyBean>() {
            @Override
            public void onSuccess(WriteReplyBean writeReplyBean) {
                super.onSuccess(writeReplyBean);
                hideLoading();
                if (writeReplyBean != null && writeReplyBean.getData() != null) {
                    // A local id taken from the current time in milliseconds. The delete callback
                    // later looks the marker up by this id.
                    long voiceId = System.currentTimeMillis();
                    WindowDetailBean.VoiceCorrectionBean bean = new WindowDetailBean.VoiceCorrectionBean();
                    bean.setCoordinateX(clickX + "");
                    bean.setCoordinateY(clickY + "");
                    bean.setVoice(writeReplyBean.getData().getVoiceUrl());
                    bean.setVoiceTime(time);
                    bean.setVoiceId(voiceId + "");
                    getVoiceMapList.add(bean);
                    mBinding.layoutTouchVoice.setData(getVoiceMapList,
                            mBinding.ivPic.getWidth() * 1f / drawWidth,
                            mBinding.ivPic.getHeight() * 1f / drawHeight);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * Grades as partially correct (2) or wrong (3). In mode 1 it first fetches the sender's user
     * info, then posts their phone number and the question id to the school wrong-question
     * endpoint. The grade is sent whether the lookup succeeds or fails. When there is no answer
     * bean or no id, it goes straight to toCorrect, which only acts for a teacher in mode 1.
     */
    private void addWrongTopic(int type) {
        if (topicAnswerMessageBean == null || TextUtils.isEmpty(topicAnswerMessageBean.getId())) {
            toCorrect(type);
            return;
        }
        if (showType == 1) {
            showLoading();
            new RequestParams()
                    .setUrl(GlobalUrl.API_GET_USER_INFO_BY_ID)
                    .setMethod(RequestMethod.POST_JSON)
                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                    .addParams("userId", topicAnswerMessageBean.getSendUserId())
                    .setOnResponseClass(UserInfoBean.class)
                    .setOnResponse(new IResponseView<UserInfoBean>() {
                        @Override
                        public void onSuccess(UserInfoBean userInfoBean) {
                            super.onSuccess(userInfoBean);
                            hideLoading();
                            String url = GlobalUrl.SCHOOL_URL + GlobalUrl.API_SCHOOL_TEACHER_ADD_WRONG_TOPIC;
                            Map<String, Object> params = new HashMap<>();
                            params.put("phoneNum", userInfoBean.getData().getPhone());
                            params.put("questId", topicAnswerMessageBean.getId());
                            String json = GsonUtil.toJson(params);
                            // The wrong-question post is sent with no callback, so grading goes
                            // ahead without waiting for its result.
                            NetUtils.getInstance().post(url, json, null, requireContext());
                            toCorrect(type);
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            hideLoading();
                            toCorrect(type);
                        }
                    })
                    .request();
        } else {
            ToastUtil.showToast("数据异常");
        }
    }

    /**
     * True only when a teacher has opened an answer that is still waiting for a grade (mode 1).
     */
    private boolean isTeacherNotCorrected() {
        return showType == 1 && UserManager.isTeacher();
    }

    /**
     * The only place a grade is sent. It keeps the mode and teacher guard and the single-send
     * flag. It then completes the bean with the grade, the corrector's name and photo, and every
     * voice comment, shows the matching badge and sends the message.
     */
    private void toCorrect(int type) {
        if (!isTeacherNotCorrected() || isCorrect) {
            return;
        }
        isCorrect = true;
        topicCorrectingMessageBean.setCorrectResult(type);
        topicCorrectingMessageBean.setCorrectName(UserManager.getUserName());
        topicCorrectingMessageBean.setCorrectPhoto(UserManager.getUserIcon());
        List<TopicCorrectingMessageBean.VoiceCorrectionBean> voiceList = topicCorrectingMessageBean.getVoiceList();
        // A freshly built bean may have no voice list yet, so one is created before appending.
        if (voiceList == null) {
            topicCorrectingMessageBean.setVoiceList(new ArrayList<>());
            voiceList = topicCorrectingMessageBean.getVoiceList();
        }
        // The corrector's name and photo travel on the bean, not on each voice entry.
        for (WindowDetailBean.VoiceCorrectionBean bean : getVoiceMapList) {
            TopicCorrectingMessageBean.VoiceCorrectionBean list = new TopicCorrectingMessageBean.VoiceCorrectionBean();
            list.setCoordinateX(bean.getCoordinateX());
            list.setCoordinateY(bean.getCoordinateY());
            list.setVoiceTime(bean.getVoiceTime());
            list.setVoice(bean.getVoice());
            list.setVoiceId(bean.getVoiceId());
            voiceList.add(list);
        }
        showCorrectingModel(type);
        sendCorrectMsg();
    }

    /**
     * Sends the bean as JSON inside a TopicCorrectingMessage to the current private chat target.
     * The two strings are Rong's push content and push data. On success the app switches back to
     * that chat, and on failure the locally stored failed message is deleted.
     */
    private void sendCorrectMsg() {
        String userId = UserManager.getCurrentChatInfo().getTargetId();
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message msgs = Message.obtain(userId, conversationType, TopicCorrectingMessage.obtain(GsonUtil.toJson(topicCorrectingMessageBean)));
        IMCenter.getInstance().sendMessage(msgs, "题目", "老师批改", new SimpleISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                ToastUtil.showToast("批改成功");
                backMsg();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                IMCenter.getInstance().deleteMessages(conversationType, userId, new int[]{message.getMessageId()}, null);
                ToastUtil.showToast("批改失败");
            }
        });
    }

    /**
     * Posts an event that switches to the private chat with the current target. The bundle holds
     * the target's id together with the current user's name and icon.
     */
    private void backMsg() {
        String userId = UserManager.getCurrentChatInfo().getTargetId();
        String userIcon = UserManager.getUserIcon();
        String userName = UserManager.getUserName();
        Bundle bundle = new Bundle();
        bundle.putString("name", userName);
        bundle.putString("id", userId);
        bundle.putString("icon", userIcon);
        bundle.putString("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        bundle.putString("targetId", userId);
        EventBus.getDefault().post(new Events.ConversationSwitchEvent(Conversation.ConversationType.PRIVATE, userId, bundle));
    }

    /**
     * Hides all three grade badges and then shows the one for 1 (correct), 2 (partially correct)
     * or 3 (wrong). For example, 2 shows only llPartiallyCorrect, and any other value leaves all
     * three hidden.
     */
    private void showCorrectingModel(int type) {
        mBinding.llCorrect.setVisibility(View.GONE);
        mBinding.llPartiallyCorrect.setVisibility(View.GONE);
        mBinding.llError.setVisibility(View.GONE);
        if (type == 1) {
            mBinding.llCorrect.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mBinding.llPartiallyCorrect.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mBinding.llError.setVisibility(View.VISIBLE);
        }
    }

}
