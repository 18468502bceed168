/*
 * Builds the main navigation menu from an inflated layout: five tabs (message, calendar, window,
 * note, contact) plus personal-center and pen entries. A tab switch, from a click or from a to...
 * method, first clears every tab's highlight with setUnSelect, then tells the ClickListener, then
 * marks the chosen tab's icon selected and colors its label. The pen and personal-center entries
 * only notify. The message tab starts highlighted. Badge methods show or hide per-tab counts, and
 * setAllUnReadCount also posts matching counts on the default EventBus.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BubbleCountBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.LayoutMainMenuBinding;
import cn.selritor.notepad.global.TeamTypeEnum;
import cn.selritor.notepad.util.Events;

import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainMenuLayout extends ConstraintLayout implements View.OnClickListener {
    /**
     * attachToParent is true, so the inflated views become children of this ConstraintLayout.
     */
    private final LayoutMainMenuBinding mBinding;
    private final int colorUnSelect;
    private final int colorSelect;
    /**
     * May be null; each notify below checks it, and the highlighting still happens without a
     * listener.
     */
    private ClickListener mListener;

    public MainMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutMainMenuBinding.inflate(LayoutInflater.from(context), this, true);

        colorUnSelect = ContextCompat.getColor(context, R.color.color_666666);
        colorSelect = ContextCompat.getColor(context, R.color.color_3d5cff);

        // Starts in the same highlight state that toMessageList sets, without any listener call.
        mBinding.ivMainMenuMessage.setSelected(true);
        mBinding.tvMainMenuMessage.setTextColor(colorSelect);
        setListener();
    }

    private void setListener() {
        mBinding.groupMessage.setOnClickListener(this);
        mBinding.groupCalendar.setOnClickListener(this);
        mBinding.groupWindow.setOnClickListener(this);
        mBinding.groupNote.setOnClickListener(this);
        mBinding.groupContact.setOnClickListener(this);
        mBinding.llPersonalCenter.setOnClickListener(this);
        mBinding.llPen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_message:
                // clickMessage does not clear other tabs itself, so the clear has to come first.
                setUnSelect();
                clickMessage();
                break;
            case R.id.group_calendar:
                setUnSelect();
                if (mListener != null) {
                    mListener.onClickCalendar();
                }

                mBinding.ivMainMenuCalendar.setSelected(true);
                mBinding.tvMainMenuCalendar.setTextColor(colorSelect);
                break;
            case R.id.group_window:
                setUnSelect();
                if (mListener != null) {
                    mListener.onClickWindow();
                }

                mBinding.ivMainMenuWindow.setSelected(true);
                mBinding.tvMainMenuWindow.setTextColor(colorSelect);
                break;
            case R.id.group_note:
                setUnSelect();
                // toNote clears the highlights again itself, so the note tab ends up as the only
                // one selected.
                toNote();
                break;
            case R.id.group_contact:
                setUnSelect();
                if (mListener != null) {
                    mListener.onClickContact();
                }

                mBinding.ivMainMenuContact.setSelected(true);
                mBinding.tvMainMenuContact.setTextColor(colorSelect);
                break;
            // Pen and personal-center clicks leave the tab highlight as it is.
            case R.id.ll_pen:
                if (mListener != null) {
                    mListener.onClickPen();
                }
                break;
            case R.id.ll_personal_center:
                if (mListener != null) {
                    mListener.onClickMenu();
                }
                break;
        }
    }

    public void checkPanBinding() {
        // The pen icon's selected state mirrors the application's device-connected flag at the
        // moment of the call.
        mBinding.ivIconPen.setSelected(MyApplication.getInstance().isDeviceConnected());
    }

    public void updateGroupInfo(UserGroupBean teamBean) {
        // A null bean leaves the team and avatar views unchanged.
        if (teamBean == null) {
            return;
        }
        // A team type equal to PERSONAL's number shows the personal icon and hides the team name;
        // any other type shows the team icon and name.
        mBinding.ivTeam.setImageResource(teamBean.getTeamType() == TeamTypeEnum.PERSONAL.getNum() ?
                R.mipmap.team_personal : R.mipmap.team_team);
        mBinding.tvTeam.setVisibility(teamBean.getTeamType() == TeamTypeEnum.PERSONAL.getNum() ?
                GONE : VISIBLE);
        mBinding.tvTeam.setText(teamBean.getTeamName());

        // The avatar falls back to avatar_none both while loading and when loading fails.
        Glide.with(mBinding.ivPersonalCenter)
                .load(UserManager.getUserIcon())
                .placeholder(R.mipmap.avatar_none)
                .error(R.mipmap.avatar_none)
                .into(mBinding.ivPersonalCenter);
    }

    /**
     * Unlike toNote this adds the highlight without clearing other tabs, so a caller that wants
     * one highlighted tab calls setUnSelect first.
     */
    public void clickNote() {
        if (mListener != null) {
            mListener.onClickCloudNote();
        }

        mBinding.ivMainMenuCloudNote.setSelected(true);
        mBinding.tvMainMenuCloudNote.setTextColor(colorSelect);
    }

    /**
     * The click group is hidden too, so a hidden window tab can't be tapped.
     */
    public void checkShowWindow(boolean visible) {
        mBinding.tvMainMenuWindow.setVisibility(visible ? VISIBLE : GONE);
        mBinding.ivMainMenuWindow.setVisibility(visible ? VISIBLE : GONE);
        mBinding.groupWindow.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Clears only the window tab; other tabs keep their state and the listener is not called.
     */
    public void unSelectShowWindow() {
        mBinding.ivMainMenuWindow.setSelected(false);
        mBinding.tvMainMenuWindow.setTextColor(colorUnSelect);
    }

    public void setUnReadCount(int count) {
        // Zero or a negative count hides the badge; 3 shows the text "3".
        if (count <= 0) {
            mBinding.tvItemMessageCount.setVisibility(GONE);
        } else {
            mBinding.tvItemMessageCount.setVisibility(VISIBLE);
            mBinding.tvItemMessageCount.setText(String.valueOf(count));
        }
    }

    public void setUnReadPromptCount(int count) {
        if (count <= 0) {
            mBinding.tvItemWindowCount.setVisibility(GONE);
        } else {
            mBinding.tvItemWindowCount.setVisibility(VISIBLE);
            mBinding.tvItemWindowCount.setText(String.valueOf(count));
        }
    }

    /**
     * Also hides the message badge, which setAllUnReadCount leaves alone.
     */
    public void clearAllUnReadCount() {
        mBinding.tvItemMessageCount.setVisibility(GONE);
        mBinding.tvItemCalendarCount.setVisibility(GONE);
        mBinding.tvItemWindowCount.setVisibility(GONE);
        mBinding.tvItemContactCount.setVisibility(GONE);
    }

    public void setAllUnReadCount(List<BubbleCountBean.DataBean> list) {
        // Resets three badges and posts zero counts for applies and calendar first, so when no
        // entry matches the current group both the views and the subscribers see zero; the window
        // prompt count gets no zero event.
        mBinding.tvItemCalendarCount.setVisibility(GONE);
        mBinding.tvItemWindowCount.setVisibility(GONE);
        mBinding.tvItemContactCount.setVisibility(GONE);

        EventBus.getDefault().post(new Events.ReceiveApply(0));
        EventBus.getDefault().post(new Events.ReceiveCalendarMsgCount(0));
        String group;
        // Entries are keyed by group id; with no current group the user's own id is used.
        if (!TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
            group = UserManager.getCurrentGroupId();
        } else {
            group = UserManager.getUserId();
        }
        // Only the first entry whose id matches is applied; the break skips any later entry with
        // the same id.
        for (BubbleCountBean.DataBean dataBean : list) {
            if (!TextUtils.equals(dataBean.getId(), group)) {
                continue;
            }
            // For example taskCount 5 shows "5" on the calendar badge and posts
            // ReceiveCalendarMsgCount(5), replacing the zero posted above.
            if (dataBean.getTaskCount() <= 0) {
                mBinding.tvItemCalendarCount.setVisibility(GONE);
            } else {
                mBinding.tvItemCalendarCount.setVisibility(VISIBLE);
                mBinding.tvItemCalendarCount.setText(String.valueOf(dataBean.getTaskCount()));
                EventBus.getDefault().post(new Events.ReceiveCalendarMsgCount(dataBean.getTaskCount()));
            }
            if (dataBean.getPromptCount() <= 0) {
                mBinding.tvItemWindowCount.setVisibility(GONE);
            } else {
                mBinding.tvItemWindowCount.setVisibility(VISIBLE);
                mBinding.tvItemWindowCount.setText(String.valueOf(dataBean.getPromptCount()));
                EventBus.getDefault().post(new Events.ReceiveWindowPromptMsgCount(dataBean.getPromptCount()));
            }
            if (dataBean.getApplyCount() <= 0) {
                mBinding.tvItemContactCount.setVisibility(GONE);
            } else {
                EventBus.getDefault().post(new Events.ReceiveApply(dataBean.getApplyCount()));
                mBinding.tvItemContactCount.setVisibility(VISIBLE);
                mBinding.tvItemContactCount.setText(String.valueOf(dataBean.getApplyCount()));
            }
            break;
        }
    }

    /**
     * Highlights the message tab without clearing the others; onClick and toMessageList clear
     * first.
     */
    public void clickMessage() {
        if (mListener != null) {
            mListener.onClickMessage();
        }

        mBinding.ivMainMenuMessage.setSelected(true);
        mBinding.tvMainMenuMessage.setTextColor(colorSelect);
    }

    /**
     * Resets all five tab icons and labels; the pen icon and the badges are untouched.
     */
    public void setUnSelect() {
        mBinding.ivMainMenuMessage.setSelected(false);
        mBinding.ivMainMenuCalendar.setSelected(false);
        mBinding.ivMainMenuWindow.setSelected(false);
        mBinding.ivMainMenuCloudNote.setSelected(false);
        mBinding.ivMainMenuContact.setSelected(false);

        mBinding.tvMainMenuMessage.setTextColor(colorUnSelect);
        mBinding.tvMainMenuCalendar.setTextColor(colorUnSelect);
        mBinding.tvMainMenuWindow.setTextColor(colorUnSelect);
        mBinding.tvMainMenuCloudNote.setTextColor(colorUnSelect);
        mBinding.tvMainMenuContact.setTextColor(colorUnSelect);
    }

    public boolean isSelectWindow() {
        // The window icon's selected flag is the only record kept of whether the window tab is
        // current.
        return mBinding.ivMainMenuWindow.isSelected();
    }

    public void setClickListener(ClickListener clickListener) {
        mListener = clickListener;
    }

    /**
     * Tab callbacks run after the highlights are cleared and before the new one is set, so
     * isSelectWindow returns false inside them.
     */
    public interface ClickListener {
        void onClickMessage();
        void onClickWindow();
        void onClickCalendar();
        void onClickCloudNote();
        void onClickContact();
        void onClickMenu();
        void onClickPen();
    }

    /**
     * Switches to the note tab from code with the same steps as a click on it.
     */
    public void toNote() {
        setUnSelect();
        if (mListener != null) {
            mListener.onClickCloudNote();
        }

        mBinding.ivMainMenuCloudNote.setSelected(true);
        mBinding.tvMainMenuCloudNote.setTextColor(colorSelect);
    }


    /**
     * Switches to the message tab from code, clearing, notifying and highlighting in the same
     * order as a click.
     */
    public void toMessageList() {
        setUnSelect();
        if (mListener != null) {
            mListener.onClickMessage();
        }

        mBinding.ivMainMenuMessage.setSelected(true);
        mBinding.tvMainMenuMessage.setTextColor(colorSelect);
    }

    /**
     * Switches to the calendar tab from code, in the same order as a click on it.
     */
    public void toCalendar() {
        setUnSelect();
        if (mListener != null) {
            mListener.onClickCalendar();
        }

        mBinding.ivMainMenuCalendar.setSelected(true);
        mBinding.tvMainMenuCalendar.setTextColor(colorSelect);
    }
}
