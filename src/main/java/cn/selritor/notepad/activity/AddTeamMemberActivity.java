/*
 * Hub for adding members to one team. It keeps the group id and name from the intent and offers
 * five entries. Three of them swap a fragment into the container with id fragment (pick from
 * contacts, contact list, add by phone). The other two open separate screens for the team QR code
 * and the team code. Both the title tap and its save action close the screen.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ActivityAddTeamMemberBinding;
import cn.selritor.notepad.fragment.AddFriendByPhoneFragment;
import cn.selritor.notepad.fragment.ContactListFragment;
import cn.selritor.notepad.fragment.SelectContactFragment;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

/**
 * 说明：添加团队成员
 */
public class AddTeamMemberActivity extends BaseActivity<IBasePresenter, ActivityAddTeamMemberBinding> {

    /**
     * Passed, together with groupName, to every entry that needs the team.
     */
    private String groupId;
    private String groupName;


    public static void startActivity(Context mContext, String groupId, String groupName) {
        Intent intent = new Intent(mContext, AddTeamMemberActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");

        mBinding.layoutTitleAddTeamMember.setSaveEnabled(true);
        // onClickSave only closes the screen, and onClickScan is left empty.
        mBinding.layoutTitleAddTeamMember.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                finish();
            }

            @Override
            public void onClickScan() {

            }
        });

        // The inner and outer invite entries share one icon.
        mBinding.itemAddTeamMemberInner.setIcon(R.drawable.icon_add_member_out_invite);
        mBinding.itemAddTeamMemberOut.setIcon(R.drawable.icon_add_member_out_invite);
        mBinding.itemAddTeamMemberTeamQrCode.setIcon(R.drawable.icon_add_member_qr_code);
        mBinding.itemAddTeamMemberPhone.setIcon(R.drawable.icon_add_member_phone);
        mBinding.itemAddTeamMemberTeamCode.setIcon(R.drawable.icon_add_member_team_code);
    }

    @Override
    public void setListener() {
        super.setListener();

        mBinding.layoutTitleAddTeamMember.setOnClickListener(this::finish);

        mBinding.itemAddTeamMemberInner.setOnClickListener(view -> {
            // Opens the contact picker in add-manager mode for this team.
            loadFragment(SelectContactFragment.getInstance(SelectContactFragment.CODE_ADD_MANAGER, groupId, groupName));
        });

        mBinding.itemAddTeamMemberOut.setOnClickListener(view -> {
            loadFragment(ContactListFragment.getInstance());
        });

        mBinding.itemAddTeamMemberTeamQrCode.setOnClickListener(view -> {
            // The title text goes in as the second argument and an empty string as the fourth.
            TeamGroupQRCodeActivity.startActivity(mContext, "团队二维码", groupName, "", groupId);
        });
        mBinding.itemAddTeamMemberPhone.setOnClickListener(view -> {
            loadFragment(AddFriendByPhoneFragment.getInstance(1, groupId));
        });

        mBinding.itemAddTeamMemberTeamCode.setOnClickListener(view -> {
            TeamCodeActivity.startActivity(mContext, groupId, groupName);
        });
    }


    //加载Fragment
    private void loadFragment(Fragment mFragment) {
        // Removes every fragment except Glide's SupportRequestManagerFragment, which Glide uses to
        // tie image requests to this activity's lifecycle, then adds the new one, so only one
        // entry fragment is shown at a time.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            //Glide的SupportRequestManagerFragment保留，不remove
            if (!(fragment instanceof SupportRequestManagerFragment)) {
                // Each removal is committed as its own transaction before the add is queued.
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of that fragment not being restored.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, mFragment).show(mFragment).commitAllowingStateLoss();
    }


    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
