/*
 * Shows one searched question (stem, stepwise hints, answer, rethink, practice, video and an
 * optional photo) and lets the user act on it: add it to the wrong-topic book, share it into the
 * current chat as text or as an uploaded image, or, as a student with a smart pen, write an answer
 * and send it back. Each factory fills a Bundle that initData reads into showType, cutType,
 * questId, path and either data or topicMessageBean. initData then picks a layout from showType
 * and UserManager.getPhotoSearchSource, and may fetch the question by id through search and
 * getTopic. In the pen flow, EventBus delivers dots to receiveDot and processDots maps them onto
 * penViewConversation while checkXY grows a bounding box; the circle button crops the drawing to
 * that box, saves and uploads it, and sendTopic(String) posts the answer. Every successful chat
 * send ends in backMsg, which posts an event to switch to the conversation.
 */
package cn.selritor.notepad.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LookPictureMessageActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.AssistSearchResultBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ChatUserInfoBean;
import cn.selritor.notepad.bean.EventPentBean;
import cn.selritor.notepad.bean.LookPictureBean;
import cn.selritor.notepad.bean.TopicAnswerMessageBean;
import cn.selritor.notepad.bean.TopicMessageBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityAssistSearchAnalysisBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.message.SimpleISendMessageCallback;
import cn.selritor.notepad.message.TopicAnswerMessage;
import cn.selritor.notepad.message.TopicMessage;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.room.BookLibrary;
import cn.selritor.notepad.util.DotUtils;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.MyWebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tqltech.tqlpencomm.bean.Dot;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 助学使用 搜索结果解析页面
 */
public class AssistSearchAnalysisFragment extends BaseFragment<IBasePresenter, ActivityAssistSearchAnalysisBinding> {

    /**
     * Question id used for sharing. It is set from the "id" argument, replaced by
     * data.getQuestId() in initData when a result bean is passed, and replaced again after a
     * non-empty network fetch.
     */
    private String questId;

    /**
     * Topic received from a chat message. It is only read from the arguments when cutType is not
     * 0, and sendTopic(String) copies its fields into the answer message.
     */
    private TopicMessageBean topicMessageBean;
    /**
     * Search result shown on screen, taken from the arguments when cutType is 0 or filled by
     * getTopic. Most click handlers return or skip when it is null.
     */
    private AssistSearchResultBean.DataBean data;

    //提示步骤序号
    private int currentHintPos = 0;

    //显示类型
    private int showType;//1 只有文字  2 只有图片
    /**
     * Read from the "type" argument; 0 when the key is missing, which is what makes initData treat
     * "data" as a search result.
     */
    private int cutType;//3是图片
    /**
     * Local photo path from the "file" argument. An empty or null path hides picContainer;
     * otherwise it feeds the preview, the thumbnail and the upload in the tvSend3 handler.
     */
    private String path;

    /**
     * Thumbnail made by getThumb from path, sent as Base64 in the image share message.
     */
    private Bitmap smallBitmap;
    /**
     * Pixel size of the last bitmap passed to getBitmapSize: the thumbnail after initData, then
     * the cropped drawing once a student sends an answer. Both message kinds send these values as
     * strings.
     */
    private int drawWidth, drawHeight;

    /**
     * Factory for a local search result. It puts no "type", so initData reads cutType 0 and casts
     * "data" to a DataBean.
     */
    public static AssistSearchAnalysisFragment getInstance(String path, AssistSearchResultBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        AssistSearchAnalysisFragment assistSearchAnalysisFragment = new AssistSearchAnalysisFragment();
        bundle.putString("file", path);
        bundle.putSerializable("data", dataBean);
        assistSearchAnalysisFragment.setArguments(bundle);
        return assistSearchAnalysisFragment;
    }

    /**
     * Same as the two-argument factory plus "boolean", which initData reads as showType.
     */
    public static AssistSearchAnalysisFragment getInstance(String path, AssistSearchResultBean.DataBean dataBean, int isStu) {
        Bundle bundle = new Bundle();
        AssistSearchAnalysisFragment assistSearchAnalysisFragment = new AssistSearchAnalysisFragment();
        bundle.putString("file", path);
        bundle.putSerializable("data", dataBean);
        bundle.putInt("boolean", isStu);
        assistSearchAnalysisFragment.setArguments(bundle);
        return assistSearchAnalysisFragment;
    }

    /**
     * Factory for a question opened from chat. "data" holds a TopicMessageBean, read only when
     * clickType is not 0, and "category" carries canWrite, which isAllowStudentWrite checks.
     */
    public static AssistSearchAnalysisFragment getInstance(String questId, int clickType, boolean canWrite, TopicMessageBean topicMessageBean) {
        Bundle bundle = new Bundle();
        AssistSearchAnalysisFragment assistSearchAnalysisFragment = new AssistSearchAnalysisFragment();
        bundle.putString("id", questId);
        bundle.putSerializable("data", topicMessageBean);
        bundle.putInt("type", clickType);
        bundle.putBoolean("category", canWrite);
        assistSearchAnalysisFragment.setArguments(bundle);
        return assistSearchAnalysisFragment;
    }

    /**
     * Factory holding only an id and showType. With no "data", initData leaves data null until
     * getTopic fills it.
     */
    public static AssistSearchAnalysisFragment getInstance(String questId, int isTch) {
        Bundle bundle = new Bundle();
        AssistSearchAnalysisFragment assistSearchAnalysisFragment = new AssistSearchAnalysisFragment();
        bundle.putString("id", questId);
        bundle.putInt("boolean", isTch);
        assistSearchAnalysisFragment.setArguments(bundle);
        return assistSearchAnalysisFragment;
    }

    /**
     * Posts a JSON body whose keyword is the literal "questId" and whose value is the id, then
     * hands the parsed AssistSearchResultBean to the callback.
     */
    private void search(String questId, IResponseView<AssistSearchResultBean> listView) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ASSIST_ERROR_BOOK_SEARCH_QUESTION2)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("keyword", "questId")
                .addParams("value", questId)
                .setOnResponseClass(AssistSearchResultBean.class)
                .setOnResponse(listView)
                .request();
    }

    /**
     * Loads the question by id and renders it through toSetData2. The loading indicator is hidden
     * on both success and failure.
     */
    private void getTopic(String questId) {
        search(questId, new IResponseView<AssistSearchResultBean>() {
            @Override
            public void onSuccess(AssistSearchResultBean data) {
                super.onSuccess(data);
                AssistSearchAnalysisFragment.this.hideLoading();
                AssistSearchAnalysisFragment.this.data = data.getData();

                // An empty result still replaces data but leaves questId and the screen unchanged.
                if (AssistSearchAnalysisFragment.this.data.isEmpty()) {
                    return;
                }
                //获取到 题目的id  方便后面收藏功能
                AssistSearchAnalysisFragment.this.questId = AssistSearchAnalysisFragment.this.data.getQuestId();

                toSetData2(AssistSearchAnalysisFragment.this.data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                AssistSearchAnalysisFragment.this.hideLoading();
            }
        });
    }

    /**
     * Fills the text sections from a result bean and shows or hides each section by whether its
     * content exists. A null bean changes nothing. The hint index is reset to 0, so calling this
     * again restarts the hint walk at the first step.
     */
    private void toSetData(AssistSearchResultBean.DataBean dataBean) {
        //显示数据
        if (dataBean != null) {
            mBinding.subjectAndType.setText(String.format(getString(R.string.assist_error_book_see_question_stem_subject), dataBean.getSubject(), dataBean.getType()));
            //提问
            mBinding.stemContent.loadData(dataBean.getQuestTitle());
            //提示
            mBinding.hintContainer.setVisibility(dataBean.getQuestHint().isEmpty() ? View.GONE : View.VISIBLE);
            if (!dataBean.getQuestHint().isEmpty()) {
                // Only the first hint is loaded here; the nextStep handler appends the later ones.
                mBinding.hintContent.loadData(dataBean.getQuestHint().get(currentHintPos = 0));
                //最后一个，隐藏下一步
                mBinding.nextStep.setVisibility(currentHintPos == dataBean.getQuestHint().size() - 1 ? View.GONE : View.VISIBLE);
            }
            //答案
            mBinding.answerContainer.setVisibility(TextUtils.isEmpty(dataBean.getQuestAnswer()) ? View.GONE : View.VISIBLE);
            //反思
            mBinding.rethinkContainer.setVisibility(TextUtils.isEmpty(dataBean.getQuestRethink()) ? View.GONE : View.VISIBLE);
            //练习
            mBinding.practiceContainer.setVisibility(dataBean.getPracticeList().isEmpty() ? View.GONE : View.VISIBLE);
            //视频
            mBinding.videoContainer.setVisibility(dataBean.getVideoList().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Render path used after a network fetch. With showType 2 the full result stays visible.
     * Otherwise cutType 0 or 1 keeps only the stem and subject line. For example, cutType 2 with
     * showType 0 leaves every section as toSetData set it.
     */
    private void toSetData2(AssistSearchResultBean.DataBean dataBean) {
        toSetData(dataBean);
        if (showType == 2) return;//只有图片时不再处理
        //cutType 为 0 或 1 时隐藏其余部分
        if (cutType == 1 || cutType == 0) {
            mBinding.hintContainer.setVisibility(View.GONE);
            mBinding.answerContainer.setVisibility(View.GONE);
            mBinding.rethinkContainer.setVisibility(View.GONE);
            mBinding.practiceContainer.setVisibility(View.GONE);
            mBinding.videoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; requests go directly through RequestParams.
        return null;
    }

    /**
     * Reads the arguments, enables pen input when allowed, prepares the photo preview, then
     * selects a layout. Without arguments it returns before any view is set up.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        // Missing keys default to 0, so the fourth factory gives cutType 0 and the first factory
        // gives showType 0.
        showType = getArguments().getInt("boolean", 0);
        cutType = getArguments().getInt("type", 0);
        questId = getArguments().getString("id");
        // cutType decides which bean class "data" is cast to. Any non-zero value means a
        // TopicMessageBean from chat; 0 means a search result.
        if (cutType != 0) {
            topicMessageBean = (TopicMessageBean) getArguments().getSerializable("data");
        } else {
            data = (AssistSearchResultBean.DataBean) getArguments().getSerializable("data");
            //获取到 题目的id  方便后面收藏功能
            if (data != null) {
                questId = data.getQuestId();
            }
        }


        // This registration is paired with the unregister in onDestroy. Both are gated by
        // isAllowStudentWrite, so that condition has to give the same answer at both points.
        if (isAllowStudentWrite()) {
            EventBus.getDefault().register(this);
            MyApplication.runAssistSeearchFlag = true;
            mBinding.ivWritePenConnect.setVisibility(View.VISIBLE);
            boolean deviceConnected = MyApplication.getInstance().isDeviceConnected();
            mBinding.ivWritePenConnect.setSelected(deviceConnected);
            // The connect icon reflects the pen state on entry. Afterwards, receivePenType keeps
            // it current.
            mBinding.ivWritePenConnect.setImageResource(deviceConnected ? R.drawable.icon_draw_reply_pen : R.drawable.icon_draw_reply_pen_connect);
        }

        //设置图片
        path = getArguments().getString("file");

        // The photo section depends only on the "file" argument. The student layout below hides it
        // again regardless.
        if (TextUtils.isEmpty(path)) {
            mBinding.picContainer.setVisibility(View.GONE);
        } else {
            mBinding.picContainer.setVisibility(View.VISIBLE);
            //更改问题预览图占屏幕的大小
            BitmapFactory.Options options = new BitmapFactory.Options();
            //options.inJustDecodeBounds设置为true，此时返回的bitmap为null，但是可以得到图片的宽高等信息
            options.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. This
            // gives the preview its height-to-width ratio; for example, a photo 3000 wide and 4000
            // high gives 1.333.
            BitmapFactory.decodeFile(path, options);
            //图片高/图片宽，得到比例
            float ratio = options.outHeight * 1.0f / options.outWidth;
            mBinding.pic.setRatio(ratio);
            ImageLoader.loadImageWithOutCache(requireActivity(), path, mBinding.pic);
            // The thumbnail and its size are prepared here so that a later image share through
            // tvSend3 can use them.
            smallBitmap = getThumb(path);
            getBitmapSize(smallBitmap);

        }

        // The writing area is hidden by default; only the student layout shows it.
        mBinding.clAnimation.setVisibility(View.GONE);
        // showType 1 renders the passed result and showType 2 fetches by id. Any other value
        // defers to the photo search source: 1 for text and picture, 2 for teacher sharing and 3
        // for student.
        if (showType == 1) {
            //只有文字
            mBinding.stemAdd.setVisibility(View.VISIBLE);
            mBinding.vLine.setVisibility(View.GONE);
            mBinding.end.setVisibility(View.VISIBLE);
            mBinding.llSend.setVisibility(View.GONE);
            mBinding.tvSend3.setVisibility(View.GONE);
            //给文字部分设置值
            toSetData(data);
        } else if (showType == 2) {
            //只有图片
            mBinding.stemAdd.setVisibility(View.VISIBLE);
            mBinding.vLine.setVisibility(View.GONE);
            mBinding.end.setVisibility(View.VISIBLE);
            mBinding.llSend.setVisibility(View.GONE);
            mBinding.tvSend3.setVisibility(View.GONE);
            //获取稍后网络信息
            if (!TextUtils.isEmpty(questId)) getTopic(questId);

        } else {
            // Sources 1 and 2 both render the passed result. Source 2 swaps the add and end
            // buttons for the send row and shows the image send button only when a local photo
            // exists. Any other source value makes no further changes.
            if (UserManager.getPhotoSearchSource() == 1) {
                //文本+图片模式
                mBinding.stemAdd.setVisibility(View.VISIBLE);
                mBinding.vLine.setVisibility(View.GONE);
                mBinding.end.setVisibility(View.VISIBLE);
                mBinding.llSend.setVisibility(View.GONE);
                mBinding.tvSend3.setVisibility(View.GONE);
                //给文字部分设置值
                toSetData(data);

            } else if (UserManager.getPhotoSearchSource() == 2) {
                //老师的版本

                mBinding.stemAdd.setVisibility(View.GONE);
                mBinding.vLine.setVisibility(View.VISIBLE);
                mBinding.end.setVisibility(View.GONE);
                mBinding.llSend.setVisibility(View.VISIBLE);
                mBinding.tvSend3.setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
                //给文字部分设置值
                toSetData(data);

            } else if (UserManager.getPhotoSearchSource() == 3) {
                //学生版本


                mBinding.picContainer.setVisibility(View.GONE);
                mBinding.stemAdd.setVisibility(View.GONE);
                mBinding.vLine.setVisibility(View.VISIBLE);
                mBinding.end.setVisibility(View.GONE);
                mBinding.llSend.setVisibility(View.GONE);
                mBinding.tvSend3.setVisibility(View.GONE);

                //隐藏掉提示
                mBinding.stemHint.setVisibility(View.GONE);
                // Student layout. cutType 1 or 2 fetches the text question by id, and cutType 3
                // shows only the topic image. Other values leave only the layout changes above.
                if (cutType == 1 || cutType == 2) {
                    //获取稍后网络信息
                    if (!TextUtils.isEmpty(questId)) getTopic(questId);
                } else if (cutType == 3) {
                    if (topicMessageBean != null) {
                        String topicImage = topicMessageBean.getTopicImage();
                        // Glide loads the full image. If it fails, the Base64 thumbnail carried in
                        // the message is used instead, and the view's ratio is taken from
                        // whichever bitmap arrives.
                        if (!TextUtils.isEmpty(topicImage))
                            Glide.with(requireActivity())
                                    .asBitmap()
                                    .load(topicImage)
                                    .placeholder(R.mipmap.place_holder)
                                    .error(R.mipmap.place_holder)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            mBinding.pic.setRatio(resource.getHeight() * 1.0f / resource.getWidth());
                                            mBinding.pic.setImageBitmap(resource);
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            Bitmap bitmap = ImageLoader.base64ToBitmap(topicMessageBean.getTopicImageThumbnail());
                                            if (bitmap != null) {
                                                mBinding.pic.setRatio(bitmap.getHeight() * 1.0f / bitmap.getWidth());
                                                mBinding.pic.setImageBitmap(bitmap);
                                            }
                                        }
                                    });
                    }
                    //显示图片
                    mBinding.picContainer.setVisibility(View.VISIBLE);
                    //那么其余就隐藏起来就好了
                    mBinding.stemContainer.setVisibility(View.GONE);
                    mBinding.hintContainer.setVisibility(View.GONE);
                    mBinding.answerContainer.setVisibility(View.GONE);
                    mBinding.rethinkContainer.setVisibility(View.GONE);
                    mBinding.practiceContainer.setVisibility(View.GONE);
                    mBinding.videoContainer.setVisibility(View.GONE);
                }
                // The writing area is shown for every student-source layout, whatever cutType is.
                mBinding.clAnimation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shares the current question as a text topic to the chat held in UserManager's current chat
     * info; messageType is 1 or 2, depending on the send button. Any conversation type other than
     * the private constant is sent as a group message.
     */
    private void sendTopic(int messageType) {
        ChatUserInfoBean chatUserInfoBean = UserManager.getCurrentChatInfo();
        String targetId = chatUserInfoBean.getTargetId();
        Conversation.ConversationType type;
        if (BaseConstant.TYPE_PRIVATE.equals(chatUserInfoBean.getConversationType())) {
            type = Conversation.ConversationType.PRIVATE;
        } else {
            type = Conversation.ConversationType.GROUP;
        }

        // Reads data without a null check, so a result must already be loaded.
        TopicMessageBean messageBean = new TopicMessageBean();
        messageBean.setId(questId);
        messageBean.setType(messageType);
        messageBean.setTopic(data.getQuestTitle());
        messageBean.setTopicSubject(data.getSubject());
        messageBean.setTopicType(data.getType());

        //构建会话消息实体，并通过拓展字段实现拓展消息
        Message message = Message.obtain(targetId, type, TopicMessage.obtain(GsonUtil.toJson(messageBean)));
        Conversation.ConversationType finalType = type;
        IMCenter.getInstance().sendMessage(message, "题目", "老师分享题目", new SimpleISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                ToastUtil.showToast("发送成功");
                backMsg();
            }

            @Override
            public void onError(Message targetMessage, RongIMClient.ErrorCode errorCode) {
                // On failure the message is deleted from the conversation by its message id, so
                // the failed entry does not remain there.
                IMCenter.getInstance().deleteMessages(finalType, targetId, new int[]{targetMessage.getMessageId()}, null);
                ToastUtil.showToast("发送失败");
            }
        });
    }

    /**
     * Image variant. It sends the uploaded file URL together with the thumbnail as Base64 and its
     * width and height as strings, all prepared in initData. No question id or text is included.
     */
    private void sendTopic(int messageType, String url) {
        ChatUserInfoBean chatUserInfoBean = UserManager.getCurrentChatInfo();
        String targetId = chatUserInfoBean.getTargetId();
        Conversation.ConversationType type;
        if (BaseConstant.TYPE_PRIVATE.equals(chatUserInfoBean.getConversationType())) {
            type = Conversation.ConversationType.PRIVATE;
        } else {
            type = Conversation.ConversationType.GROUP;
        }

        TopicMessageBean messageBean = new TopicMessageBean();
        messageBean.setType(messageType);
        messageBean.setTopicImageThumbnail(ImageLoader.bitmapToBase64(smallBitmap));
        messageBean.setTopicImageWidth(drawWidth + "");
        messageBean.setTopicImageHeight(drawHeight + "");
        messageBean.setTopicImage(url);

        //构建会话消息实体，并通过拓展字段实现拓展消息
        Message message = Message.obtain(targetId, type, TopicMessage.obtain(GsonUtil.toJson(messageBean)));
        Conversation.ConversationType finalType = type;
        IMCenter.getInstance().sendMessage(message, "题目", "老师分享题目", new SimpleISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                ToastUtil.showToast("发送成功");
                backMsg();
            }

            @Override
            public void onError(Message targetMessage, RongIMClient.ErrorCode errorCode) {
                IMCenter.getInstance().deleteMessages(finalType, targetId, new int[]{targetMessage.getMessageId()}, null);
                ToastUtil.showToast("发送失败");
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();

        //标题返回事件
        mBinding.layoutTitleSearchAnalysis.setOnClickListener(view -> finish());

        // The drawable is handed over through the static LookPictureMessageActivity.mList, so the
        // list must be set before the activity starts. Index 0 refers to the only picture in it.
        mBinding.pic.setOnClickListener(view -> {
            if (mBinding.pic.getDrawable() == null) return;
            ArrayList<LookPictureBean> beanList = new ArrayList<>();
            LookPictureBean imageBean = new LookPictureBean();
            imageBean.setDrawable(mBinding.pic.getDrawable());
            beanList.add(imageBean);
            LookPictureMessageActivity.mList = beanList;
            LookPictureMessageActivity.startActivity(requireActivity(), 0);

        });

        // Adds the shown question to the wrong-topic book. The loading indicator stays until the
        // request finishes, whatever the outcome.
        mBinding.stemAdd.setOnClickListener(view -> {
            if (data == null) return;
            showLoading();
            saveWrongTopic(data.getQuestId(), data.getQuestTitle(), data.getSubject(), new IResponseView<BaseStringBean>() {
                @Override
                public void onSuccess(BaseStringBean data) {
                    super.onSuccess(data);
                    AssistSearchAnalysisFragment.this.hideLoading();
                    ToastUtil.showToast(R.string.assist_error_book_see_question_stem_add_success);
                }


                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    super.onFailure(errorCode, errorMsg);
                    AssistSearchAnalysisFragment.this.hideLoading();
                    ToastUtil.showToast(errorMsg);
                }
            });
        });


        /*******两步   发文字/上传图片  *********/
        mBinding.tvSend1.setOnClickListener(view -> {
            sendTopic(1);
        });

        mBinding.tvSend2.setOnClickListener(view -> {
            sendTopic(2);
        });

        // Uploads the local photo first and shares it only after the upload returns a URL. An
        // upload failure only hides the loading indicator.
        mBinding.tvSend3.setOnClickListener(view -> {
            showLoading();
            FileManager.uploadFile(new File(path), new FileManager.UploadFileListener() {
                @Override
                public void uploadSuccess(String result) {
                    hideLoading();
                    sendTopic(3, result);
                }

                @Override
                public void uploadFailure(String msg) {
                    hideLoading();
                }
            });
        });

        // Source 1 pops back to the root of the stack; every other source returns to the
        // conversation through backMsg.
        mBinding.end.setOnClickListener(view -> {
            if (UserManager.getPhotoSearchSource() == 1) {
                finishToRoot(stack);
            } else {
                backMsg();
            }
        });
        //当没有下一步了，隐藏控件按钮
        mBinding.nextStep.setOnClickListener((view ->
        {
            // Each tap appends the next hint as a new web view below those already shown. For
            // example, with 3 hints the first tap shows hint 1 (0-based), and the second shows
            // hint 2 and hides the button 300 ms later. An out-of-range index or missing data
            // lands in the catch, which also hides the button.
            try {
                currentHintPos++;
                MyWebView webView = new MyWebView(requireActivity());
                webView.loadData(data.getQuestHint().get(currentHintPos));
                mBinding.hintGroup.addView(webView);
                if (currentHintPos == data.getQuestHint().size() - 1)
                    new Handler().postDelayed(() -> mBinding.nextStep.setVisibility(View.GONE), 300);
            } catch (Exception e) {
                new Handler().postDelayed(() -> mBinding.nextStep.setVisibility(View.GONE), 300);
            }

        }));

        // The answer, rethink, practice and video handlers each open their detail page only when
        // that content exists, matching the visibility rules in toSetData.
        mBinding.answerContainer.setOnClickListener(view -> {
            if (data != null && !TextUtils.isEmpty(data.getQuestAnswer())) {
                startFragment(AssistSearchAnswerRethinkFragment.getInstance(getString(R.string.assist_error_book_see_question_answer), data.getQuestAnswer()), stack);
            }
        });

        mBinding.rethinkContainer.setOnClickListener(view -> {
            if (data != null && !TextUtils.isEmpty(data.getQuestRethink())) {
                startFragment(AssistSearchAnswerRethinkFragment.getInstance(getString(R.string.assist_error_book_see_question_rethink), data.getQuestRethink()), stack);
            }
        });

        mBinding.practiceContainer.setOnClickListener(view -> {
            if (data != null && !data.getPracticeList().isEmpty()) {
                startFragment(AssistSearchPracticeFragment.getInstance(data.getPracticeList()), stack);
            }
        });

        mBinding.videoContainer.setOnClickListener(view -> {
            if (data != null && !data.getVideoList().isEmpty()) {
                startFragment(AssistSearchVideoFragment.getInstance(data.getVideoList()), stack);
            }
        });

        //学生端
        mBinding.ivWritePenConnect.setOnClickListener(v -> {
            // Selected means a pen is connected, as set from isDeviceConnected, so only the
            // unconnected state opens PenActivity.
            if (v.isSelected()) {
                //已经有连接了
                return;
            }
            startActivity(new Intent(requireActivity(), PenActivity.class));
        });
        // Clears showCircle so that the next pen dot resets the canvas and the bounding box in
        // receiveDot. The strokes themselves stay until then.
        mBinding.ivWriteReset.setOnClickListener(v -> {
            showCircle = false;
            mBinding.ivWritePen.setVisibility(View.GONE);
            mBinding.ivWriteCircle.setVisibility(View.GONE);
            mBinding.ivWriteReset.setVisibility(View.GONE);
        });
        // Sends the written answer. It crops a white-background screenshot of the canvas to the
        // bounding box, records the crop size for the message, saves it, then uploads and posts it
        // through getLineUrl.
        mBinding.ivWriteCircle.setOnClickListener(v -> {
            showCircle = false;
            mBinding.ivWritePen.setVisibility(View.GONE);
            mBinding.ivWriteCircle.setVisibility(View.GONE);
            mBinding.ivWriteReset.setVisibility(View.GONE);
            Bitmap cutBitmap = cutBitmap(mBinding.penViewConversation.getScreenshotWithWhiteBg());

            if (cutBitmap != null) {

                getBitmapSize(cutBitmap);
                // A save failure only logs; nothing is sent.
                ImageLoader.saveBitmap(cutBitmap, "pageId", new ImageLoader.saveBitmapListener() {
                    @Override
                    public void onSaveSuccess(File pathFile) {
                        getLineUrl(pathFile);

                    }

                    @Override
                    public void onSaveFailure() {
                        HLog.e("保存失败");

                    }
                });
            }
        });
    }

    /**
     * Posts id, title and subject as JSON to the wrong-topic endpoint and hands the BaseStringBean
     * to the listener.
     */
    private void saveWrongTopic(String questId, String questTitle, String subject, IResponseView<BaseStringBean> listener) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ASSIST_ERROR_BOOK_SAVE_WRONG_TOPIC)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("questId", questId)
                .addParams("questTitle", questTitle)
                .addParams("subject", subject)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(listener)
                .request();
    }

    @Override
    public void onClick(View v) {

    }

    //   ----------------以下都是白板书写的业务逻辑
    private boolean onPause = false;
    /**
     * Bounding box of the mapped dots, in canvas coordinates. minX and minY start at a large
     * sentinel and maxX and maxY at 0, so the first checkXY call replaces all four values.
     */
    private float minX = 10000, minY = 10000;
    private float maxX, maxY;
    /**
     * True while a drawing is in progress; false means the next dot starts a fresh canvas.
     */
    private boolean showCircle = false;
    /**
     * Makes resizeScale run only for the first dot this fragment receives; it is never set back.
     */
    private boolean isFirstIn = true;


    /**
     * Scale factors handed to the pen view. They stay at 1 when the book page is not found in the
     * database.
     */
    private float scaleX = 1, scaleY = 1;

    /**
     * Pen input requires all three: a student user, photo search source 3, and a "category"
     * argument of true, which only the chat factory sets.
     */
    private boolean isAllowStudentWrite() {
        return UserManager.isStudent() && UserManager.getPhotoSearchSource() == 3 && getArguments() != null && getArguments().getBoolean("category");
    }

    /**
     * Runs on the main thread when the pen state changes and refreshes the connect icon the same
     * way initData does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenType(EventPentBean events) {
        if (events != null && isAllowStudentWrite()) {
            boolean deviceConnected = MyApplication.getInstance().isDeviceConnected();
            mBinding.ivWritePenConnect.setSelected(deviceConnected);
            mBinding.ivWritePenConnect.setImageResource(deviceConnected ? R.drawable.icon_draw_reply_pen : R.drawable.icon_draw_reply_pen_connect);
        }
    }

    /**
     * Sticky, so a dot posted before this subscriber registered is still delivered, and the event
     * is removed at once so it is not delivered again. Priority 1 puts this ahead of
     * default-priority subscribers. While paused, dots are dropped after removal. The first dot of
     * a new drawing clears the canvas, resets the bounding box and shows the circle, pen and reset
     * buttons.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveDot(Events.ReceiveDot event) {
        if (isAllowStudentWrite()) {
            EventBus.getDefault().removeStickyEvent(event);
            if (onPause) return;
            Dot dot = event.dot;
            if (!showCircle) {
                mBinding.penViewConversation.reset();
                showCircle = true;
                initCoordinate();
                mBinding.ivWriteCircle.setVisibility(View.VISIBLE);
                mBinding.ivWritePen.setVisibility(View.VISIBLE);
                mBinding.ivWriteReset.setVisibility(View.VISIBLE);
            }
            processDots(dot);
        }
    }

    /**
     * Pairs with onPause: re-enables dot handling and sets the application flag again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAllowStudentWrite()) {
            onPause = false;
            MyApplication.runAssistSeearchFlag = true;
        }
    }

    /**
     * Stops dot handling, clears the application flag, stops voice playback and discards any
     * drawing in progress, so the canvas is empty on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isAllowStudentWrite()) {
            onPause = true;
            MyApplication.runAssistSeearchFlag = false;
            VoicePlayerManager.getInstance().stop();
            if (showCircle) {
                showCircle = false;
                initCoordinate();
                mBinding.penViewConversation.reset();
                mBinding.ivWritePen.setVisibility(View.GONE);
                mBinding.ivWriteCircle.setVisibility(View.GONE);
                mBinding.ivWriteReset.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Unregisters only under the same condition that caused registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isAllowStudentWrite()) {
            MyApplication.runAssistSeearchFlag = false;
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取缩略图
     *
     * @param filePath 图片路径
     * @return Bitmap 返回生成的缩略图
     */
    private Bitmap getThumb(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        // The longer side is capped at 198 px and the shorter one is scaled to keep the aspect
        // ratio; for example, 4000x3000 gives a target of 198x148.
        int targetWidth = 198;
        int targetHeight = 198;

        if (w > h) {
            targetHeight = (targetWidth * h) / w;
        } else {
            targetWidth = (targetHeight * w) / h;
        }

        // Determine how much to scale down the image
        int sampleSize = 1;
        // 计算options.inSampleSize
        if (h > targetHeight || w > targetWidth) {
            // sampleSize doubles while both half-dimensions divided by it still exceed the target,
            // which keeps it a power of two. For 4000x3000 the half sizes are 2000 and 1500. The
            // loop stops at 16 because 1500/16 = 93 is no longer above 148, so the decode is about
            // 250x187.
            final int halfHeight = h / 2;
            final int halfWidth = w / 2;
            while ((halfHeight / sampleSize) > targetHeight
                    && (halfWidth / sampleSize) > targetWidth) {
                sampleSize *= 2;
            }
        }

        Bitmap bitmap;
        try {
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;


            Bitmap rotaBitmap;
            Matrix m = new Matrix();

            // Only the power-of-two reduction is applied, so the decoded bitmap is usually larger
            // than the target.
            bitmap = BitmapFactory.decodeFile(filePath, options);

            // The EXIF orientation is applied after decoding. Only the 90, 180 and 270 cases add a
            // rotation; every other value leaves the identity matrix.
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // 处理横方向问题
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
            }
            // The rotated copy is built with filtering. The target sizes above were computed
            // before rotation, so a 90 or 270 rotation swaps the final width and height.
            rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);

            return rotaBitmap;
        } catch (IOException e) {
            // A failure to read the EXIF data returns null, which getBitmapSize turns into a 0x0
            // size.
            return null;
        }
    }

    /**
     * Maps one pen dot onto the canvas and forwards it as a down, move or up stroke. Dots with
     * negative force or a negative book or page id are dropped.
     */
    private void processDots(Dot dot) {

        // The scale is taken from the first dot's book and page, before any filtering, and kept
        // for every later dot.
        if (isFirstIn) {
            isFirstIn = false;
            resizeScale(dot.BookID, dot.PageID);
        }
        if (dot.force < 0) return;
        int BookID = dot.BookID;
        int PageID = dot.PageID;
        if (PageID < 0 || BookID < 0) return;
        // For section 2, owner 200, only dots inside two fixed windows are kept, each shifted to
        // its window's origin; all others are dropped. For example, x 500, y 100 lies in the first
        // window and becomes 95, 80, while x 100, y 300 lies in the second and becomes 100, 100.
        if (dot.SectionID == 2 && dot.OwnerID == 200) {
            //判断落点在小尺寸板还是大尺寸板
            if (dot.x > 405 && dot.y > 20 && dot.x < 615 && dot.y < 175) {
                HLog.e("processEachDot: 小尺寸板");
                dot.x -= 405;
                dot.y -= 20;

            } else if (dot.x > 0 && dot.y > 200 && dot.x < 260 && dot.y < 390) {
                HLog.e("processEachDot: 大尺寸板");
                dot.x -= 0;
                dot.y -= 200;
            } else {
                return;
            }
        }
        // DotUtils joins the integer and fractional parts. The results are then scaled by the pen
        // view's background size, using a fixed factor for each axis.
        float x = DotUtils.joiningTogether(dot.x, dot.fx);
        float y = DotUtils.joiningTogether(dot.y, dot.fy);

        float x1 = x * (0.01f * mBinding.penViewConversation.getBG_WIDTH());
        float y1 = y * (0.00703f * mBinding.penViewConversation.getBG_HEIGHT());
        // The bounding box grows from every dot that reaches this point, including zero-force
        // dots, before the type filter below.
        checkXY(x1, y1);
        // Positive force sends PEN_DOWN as mode 0 and PEN_MOVE as mode 1. Zero force sends only
        // PEN_UP, as mode 2. Other combinations, such as PEN_UP with positive force, are not
        // drawn.
        if (dot.force > 0) {
            if (dot.type == Dot.DotType.PEN_DOWN) {
                if (PageID < 0 || BookID < 0)
                    return;
                mBinding.penViewConversation.processDot(x1, y1, dot.force, 0, dot.color);
            }
            if (dot.type == Dot.DotType.PEN_MOVE) {
                mBinding.penViewConversation.processDot(x1, y1, dot.force, 1, dot.color);
            }
        } else {
            if (dot.type == Dot.DotType.PEN_UP) {
                mBinding.penViewConversation.processDot(x1, y1, dot.force, 2, dot.color);
            }
        }
    }

    private void checkXY(float x1, float y1) {
        if (x1 < minX) minX = x1;
        if (x1 > maxX) maxX = x1;
        if (y1 < minY) minY = y1;
        if (y1 > maxY) maxY = y1;
    }

    /**
     * Reads the page size from the database on the calling thread. The scale is 891 and 1275
     * divided by its width and height; for example, a width of 297 gives scaleX 3.
     */
    private void resizeScale(int bookID, int pageID) {
        BookLibrary bookLibrary = AppDatabase.getInstance().bookLibraryDao().getTargetBookLibrary(bookID, pageID);
        if (bookLibrary != null) {
            scaleX = 891f / bookLibrary.width;
            scaleY = 1275f / bookLibrary.height;
            mBinding.penViewConversation.setScale(scaleX, scaleY);
        }
    }

    /**
     * Restores the sentinels so the next drawing's box starts empty. It is called when a new
     * drawing starts and on pause.
     */
    private void initCoordinate() {
        minX = 10000;
        minY = 10000;
        maxX = 0;
        maxY = 0;
    }

    /**
     * Crops with 20 px of padding, clamped to the bitmap. For example, on an 800x600 bitmap with a
     * box of 100..300 by 50..200, the crop is x 80, y 30, 240x190. With maxX 790 the right side
     * clamps, so w becomes 800 - 80 = 720. If createBitmap throws, the uncropped bitmap is
     * returned.
     */
    private Bitmap cutBitmap(Bitmap bitmap) {
        int x = (int) (minX - 20 > 0 ? minX - 20 : 0);
        int y = (int) (minY - 20 > 0 ? minY - 20 : 0);
        int w = (int) (maxX + 20 - bitmap.getWidth() > 0 ? bitmap.getWidth() - x : maxX + 20 - x);
        int h = (int) (maxY + 20 - bitmap.getHeight() > 0 ? bitmap.getHeight() - y : maxY + 20 - y);
        Bitmap newBitmap = bitmap;
        try {
            newBitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
        } catch (Exception e) {

        }
        return newBitmap;
    }

    /**
     * Uploads the saved answer image and sends the answer message only after a URL comes back. A
     * failure only hides the loading indicator.
     */
    private void getLineUrl(File file) {
        showLoading();
        FileManager.uploadFile(file, new FileManager.UploadFileListener() {
            @Override
            public void uploadSuccess(String result) {
                hideLoading();
                sendTopic(result);
            }

            @Override
            public void uploadFailure(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * A null bitmap throws inside the try and leaves both sizes at 0.
     */
    private void getBitmapSize(Bitmap mBitmap) {
        try {
            this.drawHeight = mBitmap.getHeight();
            this.drawWidth = mBitmap.getWidth();
        } catch (Exception e) {
            this.drawWidth = 0;
            this.drawHeight = 0;
            e.printStackTrace();
        }
    }

    /**
     * Builds the student's answer message. It copies the original topic fields when
     * topicMessageBean was passed in, then adds the user name, the uploaded answer URL and the
     * cropped image's size, and sends the result to the current chat.
     */
    private void sendTopic(String url) {

        ChatUserInfoBean chatUserInfoBean = UserManager.getCurrentChatInfo();
        String nickName = UserManager.getUserName();
        String targetId = chatUserInfoBean.getTargetId();
        Conversation.ConversationType type;
        if (BaseConstant.TYPE_PRIVATE.equals(chatUserInfoBean.getConversationType())) {
            type = Conversation.ConversationType.PRIVATE;
        } else {
            type = Conversation.ConversationType.GROUP;
        }

        TopicAnswerMessageBean messageBean = new TopicAnswerMessageBean();
        if (topicMessageBean != null) {
            messageBean.setType(topicMessageBean.getType());
            messageBean.setTopic(topicMessageBean.getTopic());
            messageBean.setId(topicMessageBean.getId());
            messageBean.setTopicImage(topicMessageBean.getTopicImage());
            messageBean.setTopicImageThumbnail(topicMessageBean.getTopicImageThumbnail());
            messageBean.setTopicImageWidth(topicMessageBean.getTopicImageWidth());
            messageBean.setTopicImageHeight(topicMessageBean.getTopicImageHeight());
            messageBean.setTopicSubject(topicMessageBean.getTopicSubject());
            messageBean.setTopicType(topicMessageBean.getTopicType());
        }
        messageBean.setName(nickName);
        messageBean.setAnswerImage(url);
        messageBean.setAnswerImageWidth(drawWidth + "");
        messageBean.setAnswerImageHeight(drawHeight + "");

        //构建会话消息实体，并通过拓展字段实现拓展消息
        Message message = Message.obtain(targetId, type, TopicAnswerMessage.obtain(GsonUtil.toJson(messageBean)));
        Conversation.ConversationType finalType = type;
        IMCenter.getInstance().sendMessage(message, "题目", "学生作答", new SimpleISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                ToastUtil.showToast("发送成功");
                backMsg();
            }

            @Override
            public void onError(Message targetMessage, RongIMClient.ErrorCode errorCode) {
                IMCenter.getInstance().deleteMessages(finalType, targetId, new int[]{targetMessage.getMessageId()}, null);
                ToastUtil.showToast("发送失败");
            }
        });
    }

    /**
     * Returns to the current conversation by posting a ConversationSwitchEvent. The bundle carries
     * the conversation type in lower case, while the event itself gets PRIVATE for the private
     * constant and GROUP for anything else.
     */
    private void backMsg() {
        ChatUserInfoBean chatUserInfoBean = UserManager.getCurrentChatInfo();
        String conversationType = chatUserInfoBean.getConversationType();
        String targetId = chatUserInfoBean.getTargetId();

        String userIcon = UserManager.getUserIcon();
        String userName = UserManager.getUserName();

        //跳转会话页面
        Bundle bundle = new Bundle();
        bundle.putString("name", userName);
        bundle.putString("id", targetId);
        bundle.putString("icon", userIcon);
        bundle.putString("ConversationType", conversationType.toLowerCase());
        bundle.putString("targetId", targetId);


        EventBus.getDefault().post(new Events.ConversationSwitchEvent(TextUtils.equals(BaseConstant.TYPE_PRIVATE, conversationType) ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP, targetId, bundle));

    }
}
