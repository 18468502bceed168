/*
 * Shows one note with its picture, author, voice markers, comments and like, collect, share, pin
 * and delete actions, using the "from" argument to choose which of these are shown. initData reads
 * the arguments and asks the presenter for details, and for comments unless opened from
 * collections or annotations. The presenter reports back through the WindowDetailView callbacks,
 * which refresh the views or reload data. The loaded bean is shared state: most handlers do
 * nothing until it is set. Sharing ends in onActivityResult, which sends a card message through
 * the IM SDK to each selected conversation.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.bean.WindowDetailCommentBean;
import cn.selritor.notepad.bean.WorkImageMessageBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityWindowDetailBinding;
import cn.selritor.notepad.message.WorkImageMessage;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.popup.PopupTop;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.popup.VoiceCommentPopup;
import cn.selritor.notepad.presenter.WindowDetailPresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.view.WindowDetailView;
import cn.selritor.notepad.widget.InputTextMsgDialog;
import cn.selritor.notepad.widget.ItemWindowDetailComment;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.LayoutTouchVoiceComment;
import cn.selritor.notepad.widget.LayoutWindowDetail;
import cn.selritor.notepad.widget.pop.BubbleAttachPopup;
import cn.selritor.notepad.widget.pop.CommentGroupPop;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WindowDetailFragment extends BaseFragment<WindowDetailPresenter, ActivityWindowDetailBinding>
    implements WindowDetailView {
  public static final String FROM_COLLECT = "from_collect";//收藏
  public static final String FROM_PERSON_PAGE = "from_person_page";//个人主页
  public static final String FROM_CONVERSATION = "from_conversation";//会话列表
  public static final String FROM_ANNOTATION = "from_annotation";//批注
  /**
   * Null until getWindowDetailSuccess runs; getWindowDetailSuccess fills its voice map before any
   * voice marker is shown.
   */
  private WindowDetailBean.DataBean bean;
  private String taskId;
  private String msgId;
  private String from;
  private String teacherId;
  /**
   * Sent with the detail request; initData sets it to 0 when opened from an annotation and leaves
   * it at 1 otherwise.
   */
  private int type = 1;
  private int bitmapWidthHalf;
  /**
   * Position of the last long press, later handed to the recording popup as its anchor.
   */
  private int clickX, clickY;
  private InputTextMsgDialog inputTextMsgDialog;//评论输入框

  /**
   * The four values go into the arguments bundle under "taskId", "id", "from" and "teacherId",
   * which initData reads back under the same keys.
   */
  public static WindowDetailFragment getInstance(String taskId, String id, String from, String teacherId) {
    Bundle bundle = new Bundle();
    bundle.putString("taskId", taskId);
    bundle.putString("id", id);
    bundle.putString("from", from);
    bundle.putString("teacherId", teacherId);
    WindowDetailFragment windowDetailFragment = new WindowDetailFragment();
    windowDetailFragment.setArguments(bundle);
    return windowDetailFragment;
  }

  @Override protected WindowDetailPresenter createPresenter() {
    return new WindowDetailPresenter(this);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    // Without arguments nothing is loaded and no view is adjusted.
    if (getArguments() == null) return;
    if (!(mContext instanceof MainActivity)) {
      mBinding.layoutTitleWindowDetail.setBackgroundResource(R.color.white);
    }
    taskId = getArguments().getString("taskId");
    msgId = getArguments().getString("id");
    from = getArguments().getString("from");
    teacherId = getArguments().getString("teacherId");
    bitmapWidthHalf = (int) (getResources().getDimension(R.dimen.sw_26dp) * 0.5f);
    // The more button appears only on the user's own note and never for annotation or conversation
    // entry. The collect branch below runs later and replaces the icon with a delete icon.
    if (!FROM_ANNOTATION.equals(from) && !FROM_CONVERSATION.equals(from)) {
      if (TextUtils.equals(teacherId, UserManager.getUserId())) {//是自己的笔记 右上角显示更多按钮
        mBinding.layoutTitleWindowDetail.setIcon(R.drawable.bg_bottom_menu_more);
      }
    }
    if (FROM_COLLECT.equals(from)) {//从收藏列表中进入
      mBinding.ivWindowDetailShared.setVisibility(View.VISIBLE);
      mBinding.layoutWindowDetail.setVisibility(View.GONE);
      mBinding.layoutTitleWindowDetail.setIcon(R.drawable.icon_delete_detail);
      mBinding.llWindowDetail.setVisibility(View.GONE);
      mBinding.tvItemWindowDetailCommit.setVisibility(View.GONE);//评论隐藏
    } else if (FROM_ANNOTATION.equals(from)) {//从批注进入
      // Annotation mode hides every social control and turns off long-press recording, and the
      // comment request is skipped.
      type = 0;
      mBinding.tvItemWindowDetailVideo.setVisibility(View.GONE);//查看视频隐藏
      mBinding.tvItemWindowDetailCommit.setVisibility(View.GONE);//评论列表隐藏
      mBinding.llWindowDetail.setVisibility(View.GONE);//评论信息隐藏
      mBinding.layoutWindowDetail.setVisibility(View.GONE);//点赞/评论/收藏隐藏
      mBinding.layoutTouchVoice.setIsClick(false);//不能点击
      mBinding.commentReplyHint.setVisibility(View.GONE);//提示语隐藏
      mBinding.layoutTitleWindowDetail.setTitle(getString(R.string.annotation_detail));
    } else {
      //请求评论数据
      getComment();
    }
    // Person page entry still loads comments, but voice markers cannot be recorded.
    if (TextUtils.equals(from, FROM_PERSON_PAGE)) {
      mBinding.layoutTouchVoice.setIsClick(false);//不能点击
      mBinding.commentReplyHint.setVisibility(View.GONE);//提示语隐藏
    }
    //请求窗口数据
    getData();
  }

  private void getComment() {
    // The comment request is sent only when msgId is a non-empty integer string; otherwise the
    // comment list stays empty.
    if (msgId != null && msgId.length() > 0 && NumberUtil.isInteger(msgId)) {
      mPresenter.getWindowDetailCommentData(NumberUtil.parseLong(msgId), "0", "1000");
    }
  }

  private void getData() {
    mPresenter.getWindowDetailDetailData(taskId, msgId, type);
  }

  @Override public void onClick(View view) {
  }

  @Override public void setListener() {
    super.setListener();
    // Back leaves through finish when hosted by MainActivity; any other host removes just this
    // fragment, and commitAllowingStateLoss lets the removal go through even after the activity
    // state is saved.
    mBinding.layoutTitleWindowDetail.setOnClickListener(() -> {
      //回退
      if (mContext instanceof MainActivity) {
        finish();
      } else {
        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      }
    });
    mBinding.layoutWindowDetail.setClickListener(new LayoutWindowDetail.ClickListener() {
      @Override public void onClickComment() {
        showComment("", "评论");
      }

      @Override public void onClickLike() {
        showLoading();
        mPresenter.likeWindowData(msgId);
      }

      @Override public void onClickShared() {
        LastContactActivity.startActivity(mContext);
      }
    });
    // Opens the manager/member group chooser under the attach anchor; callback keeps the group
    // toggle checked while it is open, and selectCallback switches the marker list.
    mBinding.commentGroup.setOnClickListener(view -> new XPopup.Builder(mContext).setPopupCallback(callback)
        .popupAnimation(PopupAnimation.TranslateFromBottom)
        .atView(mBinding.attach).hasNavigationBar(false)
        .asCustom(new CommentGroupPop(this).setOnSelectListener(selectCallback))
        .show());

    // Does nothing before details load. MainActivity pushes the video fragment on its own stack;
    // any other host is cast to PersonalPageActivity and must be one.
    mBinding.tvItemWindowDetailVideo.setOnClickListener(view -> {
      if (bean != null) {
        if (mContext instanceof MainActivity) {
          startFragment(WindowVideoFragment.getInstance(bean), stack);
        } else {
          ((PersonalPageActivity) mContext).loadFragment(WindowVideoFragment.getInstance(bean));
        }
      }
    });

    //长按图片事件
    mBinding.layoutTouchVoice.setLongListener(new LayoutTouchVoiceComment.LongClickListener() {
      // The parameter named bean here shadows the field and is the marker that was pressed.
      @Override public void onLongClick(int x, int y, WindowDetailBean.VoiceCorrectionBean bean) {
        clickX = x;
        clickY = y;
        showVoicePopup(VoiceCommentPopup.TYPE_RECORD, bean);
      }

      @Override public void onShotClick(WindowDetailBean.VoiceCorrectionBean voice) {
        try {
          // Outside the person page, the user's own marker opens the voice popup in play mode; any
          // other marker plays in a bubble next to it.
          if (!TextUtils.equals(from, FROM_PERSON_PAGE) && TextUtils.equals(voice.getUserId(), UserManager.getUserId())) {//是自己 可以删除语音
            showVoicePopup(VoiceCommentPopup.TYPE_PLAY, voice);
          } else {//点击事件
            VoicePlayerManager manager = VoicePlayerManager.getInstance();
            manager.setData(voice.getVoice());
            // Marker coordinates are stored in image pixels and scaled to the view. For example,
            // with a 600 px wide view, a 1200 px image and coordinateX "400", x = 0.5 × 400 = 200;
            // 200 is below half of 600, so dir is 1 and the bubble is shifted by sw_18dp instead
            // of sw_135dp.
            float x = (1.0f * mBinding.ivItemWindowDetailPic.getWidth() / (float) bean.getWidth())
                * NumberUtil.parseFloat(voice.getCoordinateX());
            float y = (1.0f * mBinding.ivItemWindowDetailPic.getHeight() / (float) bean.getHeight())
                * NumberUtil.parseFloat(voice.getCoordinateY());
            int dir;
            if (x < mBinding.ivItemWindowDetailPic.getWidth() / 2f) {
              dir = 1;
            } else {
              dir = 0;
            }
            new XPopup.Builder(mContext)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.popFakePos)
                .offsetX((int) (x - (dir == 0 ? getResources().getDimension(R.dimen.sw_135dp)
                    : getResources().getDimension(R.dimen.sw_18dp))))
                .offsetY((int) (y - getResources().getDimension(R.dimen.sw_20dp)))
                .setPopupCallback(new SimpleCallback() {
                  // Closing the bubble stops playback, clears the player source and the marker
                  // selection so the next tap starts fresh.
                  @Override public void onDismiss(BasePopupView popupView) {
                    manager.stop();
                    manager.setData("");
                    mBinding.layoutTouchVoice.cleanSelect();
                  }
                })
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .hasNavigationBar(false)
                .asCustom(new BubbleAttachPopup(mContext, manager, voice, dir))
                .show();
          }
        } catch (Exception ignored) {

        }
      }
    });
    ((BaseActivity) mContext).setPermissionList(new BasePermissionActivity.PermissionListener() {
      @Override public void onAllow(int permissionCode) {
        HLog.e("授权了所有权限");
        // Only the voice popup that is currently open is told that recording may start.
        if (popup != null) popup.hasPermission();
      }

      @Override public void onRefuse(int permissionCode) {
        HLog.e("拒绝了权限");
        ToastUtil.showToast("您拒绝了权限。");
      }

      // Once the user refuses for good, the only way to grant recording is the system settings
      // page that the positive button opens.
      @Override public void onRefuseAndDoNotAsk(int permissionCode) {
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
    mBinding.layoutTitleWindowDetail.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
      @Override public void onClickSave() {

      }

      @Override public void onClickScan() {
        if (FROM_COLLECT.equals(from)) {
          showPopDeleteCollect();
        } else if (bean != null) {
          // The pin label depends on the loaded isTopping flag, so nothing opens before details
          // arrive.
          showPopTop(taskId, bean.getIsTopping());
        }
      }
    });
    mBinding.ivWindowDetailShared.setOnClickListener(view -> LastContactActivity.startActivity(mContext));
  }

  /**
   * The one voice popup that is open; it is destroyed both on dismiss and before a new one is
   * built.
   */
  private VoiceCommentPopup popup;

  private void showVoicePopup(int type, WindowDetailBean.VoiceCorrectionBean bean) {
    // Destroys any earlier popup before building a new one, so the permission listener always
    // reaches the current one.
    if (popup != null) popup.destroy();
    popup = new VoiceCommentPopup(this, type, bean);
    new XPopup.Builder(mContext)
        .setPopupCallback(new SimpleXPopupCallback() {
          @Override public void onDismiss(BasePopupView popupView) {
            super.onDismiss(popupView);
            mBinding.layoutTouchVoice.cleanSelect();
            popup.destroy();
          }
        })
        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        .atView(mBinding.attach).hasNavigationBar(false)
        .asCustom(popup.setCoordinate(clickX, clickY).setClickListener(new VoiceCommentPopup.ClickListener() {
          @Override public void onClickStart() {
            //授权
            ((BaseActivity) mContext).requestPermission(new String[] { Manifest.permission.RECORD_AUDIO }, 0);
          }

          @Override public void onClickStop() {

          }

          // The recorded file is uploaded as a one-item list; correctingTaskSuccess then reloads
          // the details, which redraws the markers.
          @Override public void onClickFinish(File file, String recordLong) {
            List<File> list = new ArrayList<>();
            list.add(file);
            mPresenter.correctingTask1(taskId + "", list);
          }

          @Override public void onCLickDelete(String id) {
            // A marker whose id is the literal "id" is removed from the view with no request; any
            // other marker is deleted on the server first, and deleteCorrectingSuccess removes it
            // from the view.
            if ("id".equals(id)) {
              mBinding.layoutTouchVoice.delete(id);
            } else {
              showLoading();
              mPresenter.deleteCorrectingVoice(id);
            }
          }

          @Override public void onClickPlay() {

          }
        }))
        .show();
  }

  @Override public void deleteCorrectingSuccess(BaseBooleanBean baseBooleanBean, String id) {
    hideLoading();
    // The marker stays on screen unless the server result is true.
    if (baseBooleanBean.isData()) {
      mBinding.layoutTouchVoice.delete(id);
    }
  }

  @Override public void deleteCorrectingFailure(String errorMsg) {
    hideLoading();
    ToastUtil.showToast(errorMsg);
  }

  @Override public void correctingTaskSuccess(BaseStringBean baseStringBean) {
    hideLoading();
    getData();
  }

  @Override public void correctingTaskFailure(String errorMsg) {
    hideLoading();
    ToastUtil.showToast(errorMsg);
  }

  /**
   * Keeps the group toggle's checked state in step with the chooser popup being open.
   */
  private final SimpleXPopupCallback callback = new SimpleXPopupCallback() {
    @Override public void onShow(BasePopupView popupView) {
      super.onShow(popupView);
      mBinding.commentGroup.setChecked(true);
    }

    @Override public void onDismiss(BasePopupView popupView) {
      super.onDismiss(popupView);
      mBinding.commentGroup.setChecked(false);
    }
  };
  private final CommentGroupPop.OnSelectCallback selectCallback = new CommentGroupPop.OnSelectCallback() {
    // The label changes even before details load, but the marker list changes only when bean is
    // set. Index 0 picks the manager list and any other index picks the member list, scaled by the
    // view to image size ratio.
    @Override public void onSelect(int index, String str) {
      mBinding.commentGroup.setText(String.format(getString(R.string.comment_group), str));
      if (bean == null) return;
      mBinding.layoutTouchVoice.setData(index == 0 ? bean.getVoiceMap().getManagerVoiceList()
          : bean.getVoiceMap().getMemberVoiceList(), mBinding.ivItemWindowDetailPic.getWidth() * 1.0f / bean.getWidth(),
          mBinding.ivItemWindowDetailPic.getHeight() * 1.0f / bean.getHeight());
    }
  };

  private void showPopDeleteCollect() {
    //是否删除此收藏
    BasePopupView builder = new XPopup.Builder(mContext)
        .hasNavigationBar(false)
        .asCustom(new TipPopup(mContext).setTip("是否删除此收藏", "").setClickListener(new TipPopup.ClickListener() {
          // The loading indicator stays until deleteCollectSuccess or deleteCollectFailure hides
          // it.
          @Override public void onClickSure() {
            mPresenter.deleteCollect(taskId);
            showLoading();
          }

          @Override public void onClickCancel() {

          }
        }));
    builder.show();
  }

  private void showPopDelete() {
    //是否删除此信息
    BasePopupView builder = new XPopup.Builder(mContext)
        .hasNavigationBar(false)
        .asCustom(new TipPopup(mContext).setTip("是否删除此信息", "").setClickListener(new TipPopup.ClickListener() {
          @Override public void onClickSure() {
            // On success deleteSuccess broadcasts a refresh event and closes this screen.
            mPresenter.deleteWindowData(taskId);
            showLoading();
          }

          @Override public void onClickCancel() {

          }
        }));
    builder.show();
  }

  /**
   * isTop equal to 1 means the note is already pinned, so the same action is offered as unpin.
   */
  private void showPopTop(final String taskId, int isTop) {
    PopupTop popupTop = new PopupTop(this);
    if (isTop == 1) {
      popupTop.setTip1("取消置顶");
    } else {
      popupTop.setTip1("置顶");
    }
    BasePopupView builder = new XPopup.Builder(mContext)
        .popupAnimation(PopupAnimation.TranslateFromBottom)
        .atView(mBinding.attach)
        .hasNavigationBar(false)
        .asCustom(popupTop.setClickListener(new PopupTop.ClickListener() {
          @Override public void onClickTop() {
            // The pin request shows no loading indicator; topWindowSuccess reloads the details and
            // tells other screens to refresh.
            mPresenter.topWindowData(taskId);
          }

          @Override public void onClickDelete() {
            // The delete confirmation is posted 100 ms later instead of being opened from inside
            // the pin popup's click handler.
            new Handler().postDelayed(() -> showPopDelete(), 100);
          }
        }));
    builder.show();
  }

  @Override public void getWindowDetailSuccess(WindowDetailBean bean) {
    this.bean = bean.getData();
    // The server's task id replaces the one from the arguments, so later pin, delete and share
    // calls use it.
    taskId = this.bean.getTaskId() + "";
    mBinding.layoutWindowDetail.setData(bean);
    String imgUrl = this.bean.getUserIcon();
    String name = this.bean.getUserName();
    if (imgUrl != null && imgUrl.length() > 0) {
      ImageLoader.loadImage(mContext, imgUrl, mBinding.ivItemWindowDetailPortrait);
    } else {
      ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, mBinding.ivItemWindowDetailPortrait);
      // With no avatar URL, the last two characters of the name are drawn on the default portrait;
      // for example "ABCD" shows "CD" and a two-character name shows whole.
      String showText;
      if (name.length() <= 2) {
        showText = name;
      } else {
        showText = name.substring(name.length() - 2);
      }
      mBinding.tvItemWindowDetailNameOnPortrait.setText(showText);
    }
    mBinding.tvItemWindowDetailName.setText(name);
    mBinding.tvItemWindowDetailTime.setText(this.bean.getSendTime());
    mBinding.ivItemWindowDetailTop.setVisibility(this.bean.getIsTopping() == 1 ? View.VISIBLE : View.GONE);
    ConstraintLayout.LayoutParams lp =
        (ConstraintLayout.LayoutParams) mBinding.ivItemWindowDetailPic.getLayoutParams();
    // Side margins narrow the picture inside MainActivity: sw_300dp when stack is 2, sw_100dp
    // otherwise, and zero in any other host.
    lp.leftMargin = lp.rightMargin = getResources().getDimensionPixelOffset(
        (mContext instanceof MainActivity) ? (stack == 2 ? R.dimen.sw_300dp : R.dimen.sw_100dp) : R.dimen.sw_0dp);
    mBinding.ivItemWindowDetailPic.setLayoutParams(lp);
    // Fixing the height-to-width ratio before the image loads lets the view size itself to match
    // the stored coordinates.
    mBinding.ivItemWindowDetailPic.setRatio(this.bean.getHeight() * 1.0f / this.bean.getWidth());
    ImageLoader.loadImage(mContext, this.bean.getMsgIcon(), mBinding.ivItemWindowDetailPic);
    WindowDetailBean.VoiceBean vb = new WindowDetailBean.VoiceBean();
    vb.setManagerVoiceList(new ArrayList<>());
    vb.setMemberVoiceList(new ArrayList<>());
    // Markers with post 0 belong to group members and every other post value to managers; the map
    // is rebuilt on each load.
    for (WindowDetailBean.VoiceCorrectionBean v : this.bean.getVoiceMapList()) {
      if (v.getPost() == 0) {//组员
        vb.getMemberVoiceList().add(v);
      } else {
        vb.getManagerVoiceList().add(v);
      }
    }
    this.bean.setVoiceMap(vb);
    // Each load resets the chooser to the manager group, matching the manager list drawn below.
    mBinding.commentGroup.setText(String.format(getString(R.string.comment_group), getString(R.string.comment_group_manager)));
    // The 500 ms delay lets the picture be laid out at its new ratio first; before layout getWidth
    // and getHeight return 0, which would scale every marker to the origin.
    new Handler().postDelayed(() -> mBinding.layoutTouchVoice.setData(vb.getManagerVoiceList(),
        mBinding.ivItemWindowDetailPic.getWidth() * 1.0f / this.bean.getWidth(),
        mBinding.ivItemWindowDetailPic.getHeight() * 1.0f / this.bean.getHeight()), 500);
  }

  @Override public void getWindowDetailFailure(String msg) {
    ToastUtil.showToast(msg);
  }

  //评论列表
  @Override public void getWindowCommentSuccess(WindowDetailCommentBean bean) {
    // An empty or missing list returns before the old comment views are cleared, so the earlier
    // list stays.
    if (bean == null || bean.getData().size() <= 0) return;
    List<WindowDetailCommentBean.DataBean> list = bean.getData();
    mBinding.llWindowDetail.removeAllViews();
    // The count covers replies too, since list holds every comment, not only top-level ones.
    mBinding.tvItemWindowDetailCommit.setText("评论(" + list.size() + ")");
    mBinding.layoutWindowDetail.setCommentCount(list.size());
    /**
     * 处理评论（含嵌套回复）
     * 父评论排在其子评论之前
     */
    ArrayList<WindowDetailCommentBean.DataBean> newOrder = new ArrayList<>();
    // Top-level comments have parent id "0", and each is followed at once by its reply tree. For
    // example A(0), D(0), B(parent A), C(parent B) becomes A, B, C, D. A comment whose parent is
    // not in the list is never shown, though it is counted.
    for (WindowDetailCommentBean.DataBean data : list) {
      if (TextUtils.equals(data.getParentId(), "0")) {
        newOrder.add(data);
        addChildrenComment(newOrder, data.getId(), list);
      }
    }
    for (WindowDetailCommentBean.DataBean data : newOrder) {
      ItemWindowDetailComment comment = new ItemWindowDetailComment(this);
      comment.setData(data);
      mBinding.llWindowDetail.addView(comment);
    }
  }

  //递归添加子评论
  private void addChildrenComment(ArrayList<WindowDetailCommentBean.DataBean> newOrder, String parentId,
      List<WindowDetailCommentBean.DataBean> list) {
    // Walks the whole list for each parent, so replies keep the server's order within one parent
    // and go depth first below it.
    for (WindowDetailCommentBean.DataBean data : list) {
      if (TextUtils.equals(data.getParentId(), parentId)) {
        newOrder.add(data);
        addChildrenComment(newOrder, data.getId(), list);
      }
    }
  }

  public void clickReply(WindowDetailCommentBean.DataBean data) {
    // A reply passes the comment's id as the parent; a top-level comment passes an empty id.
    showComment(data.getId(), "回复：" + data.getCommentName());
  }

  private void showComment(final String id, String name) {
    inputTextMsgDialog = new InputTextMsgDialog(mContext, R.style.dialog_center, name);
    inputTextMsgDialog.setOnTextSendListener(s -> {
      // Empty input only shows a toast and leaves the dialog open; addWindowCommentSuccess closes
      // it.
      if (s == null || s.length() == 0) {
        ToastUtil.showToast("请输入评论内容");
        return;
      }
      // The last argument is false, so a text comment always reloads the comment list on success.
      mPresenter.addWindowDetailCommentData(msgId, s, id, false);
      showLoading();
    });
    inputTextMsgDialog.show();
  }

  @Override public void getWindowCommentFailure(String errorMsg) {
    if (errorMsg == null) return;
    ToastUtil.showToast("Server Data Error:" + errorMsg);
  }

  @Override public void addWindowCommentSuccess(BaseBean baseBean, boolean isVoiceComment) {
    hideLoading();
    ToastUtil.showToast("评论成功");
    if (inputTextMsgDialog != null) {
      inputTextMsgDialog.dismiss();
    }
    // Voice comments skip the reload; only text comments fetch the list again.
    if (!isVoiceComment) {
      getComment();
    }
  }

  @Override public void addWindowCommentFailure(String errorMsg) {
    hideLoading();
    if (!TextUtils.isEmpty(errorMsg)) {
      ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
  }

  @Override public void topWindowSuccess(BaseBooleanBean baseBooleanBean) {
    // Reloads this note so the pin icon updates, and the event tells other screens to refresh
    // their lists.
    getData();
    EventBus.getDefault().post(new EventBean(EventBean.CODE_GET_WINDOW_DATA));
  }

  @Override public void topWindowFailure(String errorMsg) {
    if (errorMsg == null) return;
    ToastUtil.showToast("Server Data Error:" + errorMsg);
  }

  @Override public void deleteSuccess(BaseBooleanBean baseBooleanBean) {
    hideLoading();
    // The event is posted before finish so listeners refresh even as this screen closes.
    EventBus.getDefault().post(new EventBean(EventBean.CODE_GET_WINDOW_DATA));
    finish();
  }

  @Override public void deleteFailure(String errorMsg) {
    hideLoading();
    if (errorMsg == null) return;
    ToastUtil.showToast("Server Data Error:" + errorMsg);
  }

  @Override public void articleIsCollectionSuccess(BaseBooleanBean baseBooleanBean) {
    hideLoading();
    getData();
    // True means the note is now collected and false means the collect was removed; details reload
    // either way.
    if (baseBooleanBean.isData()) {
      showResultPopup("收藏成功");
    } else {
      showResultPopup("取消收藏");
    }
  }

  @Override public void articleIsCollectionFailure(String errorMsg) {
    hideLoading();
    if (errorMsg == null) return;
    ToastUtil.showToast("Server Data Error:" + errorMsg);
  }

  @Override public void articleLikeSuccess(BaseBooleanBean baseBooleanBean) {
    hideLoading();
    // True means the note is now liked and false means the like was removed; getData runs
    // afterwards to refresh the counts.
    if (baseBooleanBean.isData()) {
      showResultPopup("点赞成功");
    } else {
      showResultPopup("取消点赞");
    }
    getData();
  }

  @Override public void articleLikeFailure(String errorMsg) {
    hideLoading();
    if (errorMsg == null) return;
    ToastUtil.showToast("Server Data Error:" + errorMsg);
  }

  @Override public void deleteCollectSuccess(BaseStringBean baseStringBean) {
    hideLoading();
    EventBus.getDefault().post(new EventBean(EventBean.CODE_DELETE_COLLECT));
    finish();
  }

  @Override public void deleteCollectFailure(String errorMsg) {
    hideLoading();
    if (errorMsg == null) return;
    ToastUtil.showToast("Server Data Error:" + errorMsg);
  }

  /**
   * Any request code is accepted; only a result carrying a non-empty "select" list of
   * conversations triggers sending.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null) {
      List<Conversation> mList = data.getParcelableArrayListExtra("select");
      if (mList != null && mList.size() > 0) {
        sendWindowMessage(mList);
      }
    }
  }

  private void sendWindowMessage(List<Conversation> mList) {
    // Nothing is sent before details load, since the card needs the author and image.
    if (bean == null) return;
    WorkImageMessageBean workImageMessage = new WorkImageMessageBean();
    workImageMessage.setMsgTitle("笔记");
    workImageMessage.setMsgSource("窗口");
    workImageMessage.setWorkId(msgId);
    workImageMessage.setId(taskId);
    workImageMessage.setMsgAuthor(bean.getUserName());
    workImageMessage.setMsgImageUrl(bean.getMsgIcon());
    String message = GsonUtil.toJson(workImageMessage);
    String groupId = UserManager.getCurrentGroupId();
    for (Conversation conversationCache : mList) {
      String targetId = conversationCache.getTargetId();
      // When a current group is set, a private, non-robot target without "_" gets the group id
      // appended; for example target "1001" with group "7" becomes "1001_7". Targets that already
      // contain "_" are left as they are.
      if (!TextUtils.isEmpty(groupId) && !targetId.contains("_")) {
        if (conversationCache.getConversationType() == Conversation.ConversationType.PRIVATE &&
            !Utils.isRobot(targetId)) {
          targetId = targetId + "_" + groupId;
        }
      }
      // Each conversation gets its own message object built from the same JSON card.
      WorkImageMessage workImageMessage1 = WorkImageMessage.obtain(message);
      Message msg = Message.obtain(targetId, conversationCache.getConversationType(), workImageMessage1);
      IMCenter.getInstance().sendMessage(msg, "分享消息", "", null);
    }
    // The toast appears after the loop whatever each send returns, since no send callback is
    // given.
    ToastUtil.showToast("发送成功");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Dismisses the comment dialog so it does not outlive this fragment.
    if (inputTextMsgDialog != null) {
      inputTextMsgDialog.dismiss();
    }
  }
}
