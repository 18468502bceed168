/*
 * Renders a group's members as an eight-column grid capped at sixteen cells, adding placeholder
 * add and remove cells according to the viewer's rights. setData must run first, because it stores
 * the fragment, stack index, lists and flags that the tap handler later reads. Tapping a member
 * opens that person's page. Tapping a placeholder pushes a fragment on the MainActivity stack, and
 * for some of these it registers a callback that forwards the returned Bundle to the
 * SimpleFragmentResultListener.
 */
package cn.selritor.notepad.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.adapter.LayoutGroupRecyclerViewAdapter;
import cn.selritor.notepad.bean.GroupInfoBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.LayoutGroupRecyclerViewBinding;
import cn.selritor.notepad.fragment.AddFriendByPhoneFragment;
import cn.selritor.notepad.fragment.GroupManagerListFragment;
import cn.selritor.notepad.fragment.MemberListFragment;
import cn.selritor.notepad.fragment.SelectContactFragment;
import cn.selritor.notepad.fragment.SimpleFragmentResultListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LayoutGroupRecyclerView extends ConstraintLayout {
    // 群成员
    public static final int TYPE_GROUP_MEMBER = 0;
    // 群管理
    public static final int TYPE_GROUP_MANAGER = 1;

    private final LayoutGroupRecyclerViewBinding mBinding;

    private final Activity mContext;

    /**
     * Placeholder cells are recognised only by these names, so a real member carrying either name
     * would be handled as a button.
     */
    public static final String ADD_NAME = "add_add";
    public static final String REMOVE_NAME = "remove_remove";

    /**
     * mListShow is read by adapter position when a cell is tapped, so it must line up with what
     * the adapter shows. mListMember is the full list used to build the pickers.
     */
    private List<GroupInfoBean.TeamUserBean> mListShow;
    private List<GroupInfoBean.TeamUserBean> mListMember;
    private LayoutGroupRecyclerViewAdapter mAdapter;
    private Fragment fragment;
    /**
     * Stack index handed to both MainActivity.pushFragment and registerPassParameter.
     */
    private int stack;
    private int type;
    private boolean inTeam;
    private String groupId;
    private boolean isAdmin;
    private SimpleFragmentResultListener listener;

    public LayoutGroupRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, and tap handling further casts it to MainActivity.
        mContext = (Activity) context;
        mBinding = LayoutGroupRecyclerViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(Fragment f,int stack, List<GroupInfoBean.TeamUserBean> showList, List<GroupInfoBean.TeamUserBean> memberList, @TYPE int type,boolean inTeam,String groupId,boolean isAdmin,int authority,int isMember, SimpleFragmentResultListener listener) {
        this.fragment = f;
        this.stack = stack;
        this.mListShow = showList;
        this.mListMember = memberList;
        this.type = type;
        this.inTeam = inTeam;
        this.groupId = groupId;
        this.isAdmin = isAdmin;
        this.listener = listener;

        GroupInfoBean.TeamUserBean addBean = new GroupInfoBean.TeamUserBean();
        GroupInfoBean.TeamUserBean removeBean = new GroupInfoBean.TeamUserBean();
        addBean.setName(ADD_NAME);
        removeBean.setName(REMOVE_NAME);
        // Sixteen cells fill two rows of the eight-column grid. Example: 20 members are cut to 16.
        // With admin rights 14 remain plus add and remove. In member mode with authority 0 it is
        // 15 plus add. Otherwise all 16 members are shown.
        boolean isShowMore = showList.size() >= 16;
        if (isShowMore) {
            showList = showList.subList(0, 16);
        }
        // 子列表上的添加会写回原列表，因此 mListShow 与适配器显示的数据保持一致
        if (isAdmin) {
            if (isShowMore) {
                showList = showList.subList(0, showList.size() - 2);
            }
            // With fewer than sixteen entries no sublist is taken, so the placeholders go straight
            // into the list the caller passed in.
            showList.add(addBean);
            showList.add(removeBean);
        } else if (type == TYPE_GROUP_MEMBER && authority == 0){
            if (isShowMore) {
                showList = showList.subList(0, showList.size() - 1);
            }
            showList.add(addBean);
        }
        mAdapter = new LayoutGroupRecyclerViewAdapter(showList);
        mBinding.rvLayoutGroupRecycler.setLayoutManager(new GridLayoutManager(mContext, 8));
        mBinding.rvLayoutGroupRecycler.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        setListener();
    }

    @IntDef({TYPE_GROUP_MEMBER, TYPE_GROUP_MANAGER})
    @Retention(RetentionPolicy.SOURCE)
    private @interface TYPE {
    }

    private void setListener() {
        // Every tap arrives as an item-child click. The bean is looked up by position in mListShow
        // and sorted by its name.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GroupInfoBean.TeamUserBean teamUserBean = mListShow.get(position);
            String name = teamUserBean.getName();
            if (ADD_NAME.equals(name) || REMOVE_NAME.equals(name)) {
                // In member mode the remove cell opens MemberListFragment for the group instead of
                // removing anyone directly.
                if (type == TYPE_GROUP_MEMBER) {
                    if (ADD_NAME.equals(name)) {
                        // The add cell opens AddFriendByPhoneFragment for this group when inTeam
                        // is set. Otherwise it opens SelectContactFragment with the ids of
                        // mListMember, and registers a result key built from that fragment's class
                        // name so the returned Bundle reaches listener.
                        if (inTeam) {
                            ((MainActivity)mContext).pushFragment(AddFriendByPhoneFragment.getInstance(1, groupId),stack);
                        }else {
                            ((MainActivity)mContext).pushFragment(SelectContactFragment.getInstance(SelectContactFragment.CODE_SELECT, groupId,"", getFriendIds(mListMember)),stack);
                            ((MainActivity)mContext).registerPassParameter(stack,SelectContactFragment.class.getName() + "13", fragment, mBundle-> {
                                if (null != listener) listener.result(mBundle);
                            });
                        }
                    } else {
                        ((MainActivity)mContext).pushFragment(MemberListFragment.getInstance(groupId),stack);
                    }
                } else if (TYPE_GROUP_MANAGER == type) {
                    // Manager mode: the first list is mListMember without the current user or any
                    // placeholders. The tapped placeholder's name is passed along with both lists.
                    ArrayList<GroupInfoBean.TeamUserBean> memberList = new ArrayList<>();
                    for (GroupInfoBean.TeamUserBean team :
                            mListMember) {
                        if (team.getFriendId().equals(UserManager.getUserId()) || ADD_NAME.equals(team.getName()) || REMOVE_NAME.equals(team.getName())) {
                            continue;
                        }
                        memberList.add(team);
                    }
                    // Built from mListShow rather than mListMember, again skipping the current
                    // user and the placeholders.
                    ArrayList<GroupInfoBean.TeamUserBean> removeList = new ArrayList<>();
                    for (GroupInfoBean.TeamUserBean team :
                            mListShow) {
                        if (TextUtils.equals(team.getFriendId(), UserManager.getUserId()) || ADD_NAME.equals(team.getName()) || REMOVE_NAME.equals(team.getName())) {
                            continue;
                        }
                        removeList.add(team);
                    }
                    ((MainActivity)mContext).pushFragment(GroupManagerListFragment.getInstance(groupId, name, memberList, removeList),stack);
                    ((MainActivity)mContext).registerPassParameter(stack,GroupManagerListFragment.class.getName(), fragment, mBundle-> {
                        if (null != listener) listener.result(mBundle);
                    });
                }

            } else {
                // A real member cell opens that member's personal page, with an empty second
                // argument.
                PersonalPageActivity.startActivity(mContext, teamUserBean.getFriendId(), "");
            }
        });
    }

    /**
     * Collects the non-empty friend ids and skips null beans. A null or empty input yields an
     * empty list, never null.
     */
    private ArrayList<String> getFriendIds(List<GroupInfoBean.TeamUserBean> datas){
        ArrayList<String> ids = new ArrayList<>();
        if(datas != null && datas.size() > 0){
            for (GroupInfoBean.TeamUserBean bean : datas) {
                if(bean != null && !TextUtils.isEmpty(bean.getFriendId())){
                    ids.add(bean.getFriendId());
                }
            }
        }
        return ids;
    }

}
