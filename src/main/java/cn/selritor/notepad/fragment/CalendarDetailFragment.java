/*
 * Shows one schedule's details and its delete, reject, edit and share actions.
 * `CalendarDetailPresenter` fetches the data on every `onResume`. `getDataSuccess` fills the
 * title, time, description, position, urgency, reminder, image, sponsor and participants, and
 * stores the result in `detailBean`. The edit action and the share path both read that field
 * later. The delete/reject button picks its action by comparing its current label text, and the
 * presenter's callbacks update the label, show a toast or close the fragment. Sharing returns
 * through `onActivityResult` with the chosen conversations, and `sendCalendarMessage` sends one
 * calendar message to each.
 */
package cn.selritor.notepad.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.adapter.CalendarDetailJoinerAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CalendarDetailBean;
import cn.selritor.notepad.bean.CalendarMessageBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityCalendarDetailBinding;
import cn.selritor.notepad.message.CalendarMessage;
import cn.selritor.notepad.presenter.CalendarDetailPresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.CalendarDetailView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarDetailFragment extends BaseFragment<CalendarDetailPresenter, ActivityCalendarDetailBinding>
        implements CalendarDetailView {
    private int id;// 日历详情id
    /**
     * Null until the first successful load. It is passed to the edit fragment and read by
     * `sendCalendarMessage`.
     */
    private CalendarDetailBean detailBean;
    private CalendarDetailJoinerAdapter mAdapter;

    /**
     * Stores the schedule id in the arguments bundle. `initData` reads it back under the same key,
     * falling back to 0 if it is missing.
     */
    public static CalendarDetailFragment getInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        CalendarDetailFragment calendarDetailFragment = new CalendarDetailFragment();
        calendarDetailFragment.setArguments(bundle);
        return calendarDetailFragment;
    }

    @Override
    protected CalendarDetailPresenter createPresenter() {
        return new CalendarDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments `id` stays 0, but `onResume` still requests detail data with it.
        if (getArguments() == null) return;
        id = getArguments().getInt("id", 0);
        mBinding.layoutTitleCalendarDetail.setIcon(R.drawable.icon_edit_calendar);
        // Set so that the first `onResume` shows the spinner. `getDataSuccess` clears it.
        loading = true;
    }

    private boolean loading;

    @Override
    public void onResume() {
        super.onResume();
        if (firstCome && loading) {
            firstCome = false;
            showLoading();
        }
        // Runs on every resume, not only the first, so the page reloads after returning from the
        // edit screen.
        mPresenter.getCalendarDetailData(id);
    }

    /**
     * Takes the urgency label text that `getUrgent` produces. The three labels listed here get
     * blue, yellow or red, and anything else, including "不紧急不重要", gets green.
     */
    private int getBg(String bg) {
        switch (bg) {
            case "不紧急重要":
                return R.drawable.bg_blue_8_all;
            case "紧急不重要":
                return R.drawable.bg_yellow_8_all;
            case "紧急重要":
                return R.drawable.bg_red_8_all;
            default:
                return R.drawable.bg_green_8_all;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCalendarDetail.setOnClickListener(() -> {
            finish();
        });
        mBinding.layoutTitleCalendarDetail.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
            }

            @Override
            public void onClickScan() {
                //编辑
                startFragment(CreateCalendarFragment.getInstance(detailBean, -1), stack);
            }
        });
        mBinding.tvDeleteCalendar.setOnClickListener(v -> {
            // The action follows the current label. The "already rejected" label matches neither
            // branch, so tapping it does nothing.
            if (TextUtils.equals(mBinding.tvDeleteCalendar.getText(), getString(R.string.delete_calendar))) {
                showLoading();
                mPresenter.deleteCalendar(id);
            } else if (TextUtils.equals(mBinding.tvDeleteCalendar.getText(), getString(R.string.calendar_reject))) {
                //拒绝
                showLoading();
                mPresenter.toRefuseSchedule(id);
            }
        });
    }

    @Override
    public void getDataSuccess(CalendarDetailBean calendarDetailBean) {
        loading = false;
        // The share listener is attached only after a successful load. `getDataFailure` removes it
        // again.
        mBinding.ivIconShared.setOnClickListener(v -> {
            LastContactActivity.startActivity(mContext);
        });
        hideLoading();
        this.detailBean = calendarDetailBean;
        CalendarDetailBean.DataBean dataBean = calendarDetailBean.getData();
        //标题
        mBinding.tvCalendarDetailTitle.setText(dataBean.getTitle());
        //时间
        String timeFormat = String.format(getString(R.string.detail_calendar_time), dataBean.getStartTime(), dataBean.getEndTime());
        mBinding.tvCalendarDetailTime.setText(timeFormat);
        //描述
        if (TextUtils.isEmpty(dataBean.getContent())) {
            mBinding.descriptionGroup.setVisibility(View.GONE);
        } else {
            mBinding.descriptionGroup.setVisibility(View.VISIBLE);
            mBinding.tvCalendarDetailDescribeContent.setText(dataBean.getContent());
        }
        //位置
        if (TextUtils.isEmpty(dataBean.getPosition())) {
            mBinding.positionGroup.setVisibility(View.GONE);
        } else {
            mBinding.positionGroup.setVisibility(View.VISIBLE);
            mBinding.tvCalendarDetailPositionContent.setText(dataBean.getPosition());
        }
        //紧急程度
        mBinding.tvCalendarDetailLevel.setText(getUrgent(dataBean.getUrgentLevel()));
        // Chosen from the label text set on the line above, so `getBg` and `getUrgent` must use
        // identical strings.
        mBinding.ivCalendarDetailLevel.setBackgroundResource(getBg(mBinding.tvCalendarDetailLevel.getText().toString()));
        //提醒时间
        mBinding.tvCalendarDetailRemain.setText(dataBean.getRemindTime());
        //图片
        String detailsImg = dataBean.getDetails();
        // When the string is non-empty, the bitmap sets the view's constraint ratio. For example,
        // an 800×600 image gives "800:600".
        if (detailsImg.length() > 0) {
            mBinding.ivCalendarDetail.setVisibility(View.VISIBLE);
            Glide.with(requireContext()).asBitmap().load(detailsImg).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    //URL解释成Bitmap成功
                    mBinding.ivCalendarDetail.setImageBitmap(resource);
                    //修改图片宽高比
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivCalendarDetail.getLayoutParams();
                    layoutParams.dimensionRatio = resource.getWidth() + ":" + resource.getHeight();
                    mBinding.ivCalendarDetail.setLayoutParams(layoutParams);
                }
            });
        }
        //发起人头像 & 姓名
        String headIcon = dataBean.getSponsorIcon();
        // The sponsor name is written only in the no-avatar branch, and only its last two
        // characters. For example, a four-character name shows its final two.
        if (headIcon.length() > 0) {
            //有头像，加载并显示头像
            ImageLoader.loadImage(mContext, headIcon, mBinding.ivCalendarDetailCreatorPortrait);
        } else {
            //无头像，显示默认头像，获取姓名并显示
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, mBinding.ivCalendarDetailCreatorPortrait);
            //截取姓名并显示
            String name = dataBean.getSponsorName();
            String portraitName = name;
            if (name.length() > 2) {
                portraitName = portraitName.substring(name.length() - 2);
            }
            mBinding.tvCalendarDetailCreatorName.setText(portraitName);
        }
        //删除或拒绝
        mBinding.tvDeleteCalendar.setText(dataBean.isFounder() ? R.string.delete_calendar :
                (dataBean.isReject() ? R.string.calendar_reject_already : R.string.calendar_reject));
        // 动态控件的间距
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.ivIconShared.getLayoutParams();
        // The founder also sees the edit icon, so the share icon moves 59 dp from the right to
        // make room. Otherwise it sits 10 dp from the right.
        if (dataBean.isFounder()) {
            mBinding.layoutTitleCalendarDetail.showScanIcon();
            lp.rightMargin = WindowUtil.dp2px(mContext, 59);
        } else {
            mBinding.layoutTitleCalendarDetail.hideScanIcon();
            lp.rightMargin = WindowUtil.dp2px(mContext, 10);
        }
        mBinding.ivIconShared.setLayoutParams(lp);
        //联系人队列
        mAdapter = new CalendarDetailJoinerAdapter(dataBean.getParticipantsList());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvCalendarDetailJoiner.setLayoutManager(manager);
        mBinding.rvCalendarDetailJoiner.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    //获取数据失败
    @Override
    public void getDataFailure(String message) {
        hideLoading();
        // Removing the listener disables sharing until a later load succeeds.
        mBinding.ivIconShared.setOnClickListener(null);
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }

    //删除成功
    @Override
    public void deleteSuccess(BaseStringBean bean) {
        // Announces the change through EventBus before finishing, then passes the deleted id under
        // this class's name.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_CALENDAR));
        hideLoading();
        finish();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        passParameter(CalendarDetailFragment.class.getName(), bundle);
    }

    //刪除失败
    @Override
    public void deleteFailure(String message) {
        hideLoading();
        if (message == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + message);
    }

    //拒绝成功
    @Override
    public void rejectSuccess(BaseStringBean bean) {
        hideLoading();
        mBinding.tvDeleteCalendar.setText(R.string.calendar_reject_already);
    }

    //拒绝失败
    @Override
    public void rejectFailure(String message) {
        hideLoading();
        ToastUtil.showToast(message);
    }

    //分享
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent should hold the picked conversations under "select". An empty or
        // absent list sends nothing.
        if (data == null) return;
        List<Conversation> mList = data.getParcelableArrayListExtra("select");
        if (mList == null || mList.size() <= 0) return;
        sendCalendarMessage(mList);
    }

    private void sendCalendarMessage(List<Conversation> mList) {
        // Reads `detailBean`, so this relies on a successful load having happened before the share
        // screen opened.
        CalendarDetailBean.DataBean dataBean = detailBean.getData();
        String detailContent = dataBean.getTitle();//描述（会话使用）
        CalendarMessageBean bean = new CalendarMessageBean();
        bean.setTheme(dataBean.getTitle());
        bean.setPosition(dataBean.getPosition());
        bean.setId(id + "");
        bean.setDescribe(dataBean.getContent());
        bean.setStartTime(dataBean.getStartTime());
        bean.setEndTime(dataBean.getEndTime());
        bean.setRepeatLevel(getRepeat(dataBean.getRepeatLevel()));
        // This local `id` holds the current group id and hides the schedule-id field. The message
        // id above was already taken from the field.
        String id = UserManager.getCurrentGroupId();//当前群组id

        for (Conversation t : mList) {
            String targetId = t.getTargetId();
            // A private, non-robot target without "_" gets the group id appended when a group id
            // is set. For example, "u1" with group "g9" becomes "u1_g9".
            if (!TextUtils.isEmpty(id) && !targetId.contains("_") && t.getConversationType() == Conversation.ConversationType.PRIVATE && !Utils.isRobot(targetId)) {
                targetId = targetId + "_" + id;
            }

            // Each conversation gets the same JSON payload. The push title is fixed and the push
            // content is the schedule title.
            CalendarMessage message = CalendarMessage.obtain(GsonUtil.toJson(bean));
            Message imMessage = Message.obtain(targetId, t.getConversationType(), message);
            String head = "日历消息";
            IMCenter.getInstance().sendMessage(imMessage, head, detailContent, null);
        }
        // The toast and `finish` follow right after the sends are issued, with no callback passed
        // to `sendMessage`.
        ToastUtil.showToast("发送成功");
        finish();
    }

    /**
     * Maps 0 to 4 to the none, daily, weekly, monthly and yearly labels. Every other value gets
     * the weekday label.
     */
    private String getRepeat(int repeatLevel) {
        String repeat;
        switch (repeatLevel) {
            case 0:
                repeat = "不重复";
                break;
            case 1:
                repeat = "每日重复";
                break;
            case 2:
                repeat = "每周重复";
                break;
            case 3:
                repeat = "每月重复";
                break;
            case 4:
                repeat = "每年重复";
                break;
            default:
                repeat = "每周工作日重复";
        }
        return repeat;
    }

    /**
     * Maps 0, 1 and 2 to the three labels `getBg` colours red, yellow and blue. Every other value
     * gets "不紧急不重要", which `getBg` shows as green.
     */
    private String getUrgent(int urgentLevel) {
        String urgent;
        switch (urgentLevel) {
            case 0:
                urgent = "紧急重要";
                break;
            case 1:
                urgent = "紧急不重要";
                break;
            case 2:
                urgent = "不紧急重要";
                break;
            default:
                urgent = "不紧急不重要";
        }
        return urgent;
    }

    @Override
    public void onClick(View v) {

    }
}
