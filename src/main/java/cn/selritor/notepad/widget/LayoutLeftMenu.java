/*
 * Builds every child in code and keeps its team list as data: the saved teams read from
 * UserManager, the entries added by events, and the unread counts by team id. Each change to any
 * of these calls render, which discards all team rows and recreates them, saved teams first.
 * Clicks go to one listener, and each handler checks it for null at click time, so it can be set
 * after construction.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BubbleCountBean;
import cn.selritor.notepad.bean.UserGroupBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.global.TeamTypeEnum;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.NumberUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Left drawer of the main screen: the user (avatar, name, VIP level, QR code), the teams with
 * their unread counts and pending invitations, and the menu entries.
 */
public class LayoutLeftMenu extends LinearLayout {
    private final ImageView mAvatar, mVip;
    private final TextView mName;
    private final LinearLayout mTeams;
    /** Saved teams plus added entries: invitations until answered, new teams until the next reload. */
    private final List<UserGroupBean> mGroups = new ArrayList<>();
    /**
     * Holds entries outside the saved list; isTemp marks invitations, the only kind that survives
     * a reload.
     */
    private final List<UserGroupBean> mExtra = new ArrayList<>();
    /**
     * Badge counts keyed by the team id as a string; bubbleCount replaces the whole map.
     */
    private final Map<String, Integer> mUnread = new HashMap<>();
    private final int mPad;
    private OnClickListener mListener;

    public LayoutLeftMenu(Context context) {
        this(context, null);
    }

    public LayoutLeftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.sw_321dp));
        // This must be assigned before the first row() or text() call, because both read it.
        mPad = getResources().getDimensionPixelSize(R.dimen.sw_14dp);
        int icon = getResources().getDimensionPixelSize(R.dimen.sw_50dp);

        LinearLayout head = row();
        mAvatar = new ImageView(context);
        head.addView(mAvatar, new LayoutParams(icon, icon));
        mName = text("", R.color.color_212121);
        head.addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mVip = new ImageView(context);
        // The VIP icon is half the avatar size.
        head.addView(mVip, new LayoutParams(icon / 2, icon / 2));
        ImageView qr = new ImageView(context);
        qr.setImageResource(R.drawable.icon_add_member_qr_code);
        qr.setPadding(mPad, 0, 0, 0);
        // The QR code's own listener consumes its taps, so tapping it does not also fire the
        // head's edit action.
        head.addView(qr, new LayoutParams(icon, icon / 2));
        addView(head);
        head.setOnClickListener(v -> { if (mListener != null) mListener.onClickEdit(); });
        qr.setOnClickListener(v -> { if (mListener != null) mListener.onClickQRCode(); });

        // Team rows sit between the head and the menu entries added below.
        mTeams = new LinearLayout(context);
        mTeams.setOrientation(VERTICAL);
        addView(mTeams);

        // These lambdas call mListener directly because addMenu runs them only when it is
        // non-null.
        addMenu("我的收藏", () -> mListener.onClickCollect());
        addMenu(TeamTypeEnum.ADD_ITEM.getName() + "团队", () -> mListener.onClickTeam());
        addMenu("画笔", () -> mListener.onClickPaint());
        addMenu("意见与反馈", () -> mListener.onClickFeedback());
        addMenu("设置", () -> mListener.onClickSetting());

        // Both read UserManager, so the drawer shows the stored user and teams as soon as it is
        // built.
        updateUserInfo();
        updateGroupInfo();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(mPad, mPad, mPad, mPad);
        return row;
    }

    private TextView text(String s, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(mPad, 0, mPad, 0);
        tv.setTextColor(ContextCompat.getColor(getContext(), color));
        return tv;
    }

    private void addMenu(String title, Runnable action) {
        TextView tv = text(title, R.color.color_212121);
        tv.setPadding(mPad * 2, mPad, mPad, mPad);
        tv.setOnClickListener(v -> { if (mListener != null) action.run(); });
        addView(tv);
    }

    public void updateUserInfo() {
        mName.setText(UserManager.getUserName());
        Glide.with(mAvatar).load(UserManager.getUserIcon()).placeholder(R.mipmap.avatar_none)
                .error(R.mipmap.avatar_none).into(mAvatar);
        setVipLevel(UserManager.getUserVip().getType());
    }

    /** Levels 0 to 4 have their own icons; any other value shows level 0. */
    public void setVipLevel(int type) {
        int[] icons = {R.mipmap.icon_vip_level_0, R.mipmap.icon_vip_level_1, R.mipmap.icon_vip_level_2,
                R.mipmap.icon_vip_level_3, R.mipmap.icon_vip_level_4};
        // Example: type 2 shows level 2, while type 7 or -1 shows level 0.
        mVip.setImageResource(icons[type >= 0 && type < icons.length ? type : 0]);
    }

    /** Reloads the saved teams; of the added entries only pending invitations the saved list lacks stay. */
    public void updateGroupInfo() {
        mGroups.clear();
        mGroups.addAll(UserManager.getUserGroups());
        // Example: saved {1, 2} with extra {invite 3, invite 2, team 4} ends with extra {invite
        // 3}. Team 4 is dropped as non-temp and invite 2 because it is now saved.
        mExtra.removeIf(bean -> !bean.isTemp());
        for (UserGroupBean bean : mGroups) removeById(mExtra, bean.getId());
        render();
    }

    /** Adds a pending invitation; answering it removes it through removeAdapter. */
    public void addTempGroup(Events.ReceiveInvitationMsg.Content content) {
        UserGroupBean bean = group(content.groupId, content.groupName, content.groupIcon);
        // contentId is kept on the bean, which changeTeam later passes to the listener.
        bean.setContentId(content.contentId);
        bean.setTemp(true);
        addAdapter(bean);
    }

    /** Adds a team an administrator put the user into. */
    public void addGroup(Events.ReceiveAdminInvitationMsg.Content content) {
        addAdapter(group(content.groupId, content.groupName, content.groupIcon));
    }

    private UserGroupBean group(String id, String name, String icon) {
        UserGroupBean bean = new UserGroupBean();
        // Ids arrive as strings and are parsed, because rows, duplicates and badges all match on
        // the long id.
        bean.setId(NumberUtil.parseLong(id));
        bean.setTeamName(name);
        bean.setIcon(icon);
        // The NORMAL type makes render show the team name and the team default icon.
        bean.setTeamType(TeamTypeEnum.NORMAL.getNum());
        return bean;
    }

    public void addAdapter(UserGroupBean bean) {
        // A team already in the saved list is never added a second time.
        for (UserGroupBean g : mGroups) if (g.getId() == bean.getId()) return;
        // Replacing any extra entry with the same id keeps one row per id and moves it to the end.
        removeById(mExtra, bean.getId());
        mExtra.add(bean);
        render();
    }

    public void removeAdapter(UserGroupBean bean) {
        // Only added entries are removed; a saved team stays until the next updateGroupInfo.
        removeById(mExtra, bean.getId());
        render();
    }

    private static void removeById(List<UserGroupBean> list, long id) {
        // Walking backwards lets remove(i) run without skipping the element that shifts into i.
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getId() == id) list.remove(i);
    }

    /** Shows each team's task, prompt and application count as one badge. */
    public void bubbleCount(List<BubbleCountBean.DataBean> list) {
        // Teams missing from the new list lose their badge, and a repeated id keeps its last
        // count.
        mUnread.clear();
        for (BubbleCountBean.DataBean d : list) {
            // Example: 2 tasks, 3 prompts and 0 applications show 5.
            mUnread.put(d.getId(), d.getTaskCount() + d.getPromptCount() + d.getApplyCount());
        }
        render();
    }

    private void render() {
        mTeams.removeAllViews();
        // The combined list is a copy, so mGroups and mExtra stay separate.
        List<UserGroupBean> all = new ArrayList<>(mGroups);
        all.addAll(mExtra);
        int size = getResources().getDimensionPixelSize(R.dimen.sw_30dp);
        for (UserGroupBean bean : all) {
            // A personal team shows the fixed personal label instead of its own name.
            boolean personal = bean.getTeamType() == TeamTypeEnum.PERSONAL.getNum();
            LinearLayout row = row();
            ImageView icon = new ImageView(getContext());
            int def = personal ? R.mipmap.team_personal : R.mipmap.team_team;
            Glide.with(icon).load(bean.getIcon()).placeholder(def).error(def).into(icon);
            row.addView(icon, new LayoutParams(size, size));
            // Invitations get a suffix, and the active team is shown blue and bold.
            TextView name = text((personal ? TeamTypeEnum.PERSONAL.getName() : bean.getTeamName()) + (bean.isTemp() ? "（邀请）" : ""),
                    bean.isActive() ? R.color.color_3d5cff : R.color.color_212121);
            if (bean.isActive()) name.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // The lookup uses the decimal string of the id, which must match the id strings that
            // bubbleCount stored.
            Integer count = mUnread.get(String.valueOf(bean.getId()));
            if (count != null && count > 0) {
                // A count over 99 shows 99+, and a count of 0 or a missing count shows nothing.
                TextView badge = text(count > 99 ? "99+" : String.valueOf(count), R.color.color_ff4d4d);
                row.addView(badge);
            }
            // bean is a fresh variable on each pass, so each row reports its own team.
            row.setOnClickListener(v -> { if (mListener != null) mListener.changeTeam(bean); });
            mTeams.addView(row);
        }
    }

    /**
     * The parameter is this class's OnClickListener, which hides View.OnClickListener inside it.
     * This method therefore overloads View.setOnClickListener rather than replacing it and gives
     * the drawer itself no click handling.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClickQRCode();

        void onClickEdit();

        void onClickCollect();

        void onClickTeam();

        void onClickPaint();

        void onClickFeedback();

        void onClickSetting();

        void changeTeam(UserGroupBean bean);
    }
}
