/*
 * Builds the header shown above the contact list. It inflates its binding, sets the icon of each
 * of its four entry items, and passes every tap on the search bar or an entry to the
 * ContactFragment given to the constructor. The fragment can also set a badge count through
 * setNewContactMessage and choose the item wording through refreshItemName.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.LayoutContactHeadBinding;
import cn.selritor.notepad.fragment.ContactFragment;

public class LayoutContactHead extends ConstraintLayout {
    private final LayoutContactHeadBinding mBinding;

    private final ContactFragment mFragment;

    public LayoutContactHead(@NonNull Context context, ContactFragment fragment) {
        super(context);
        mFragment = fragment;
        // Inflation has to come before setIcon and setListener, since both reach the child views
        // through mBinding.
        mBinding = LayoutContactHeadBinding.inflate(LayoutInflater.from(context), this, true);
        setIcon();
        setListener();
    }

    private void setIcon() {
        mBinding.itemContactHeadNewContact.setIcon(R.drawable.icon_new_contact);
        mBinding.itemContactHeadMyTeam.setIcon(R.drawable.icon_my_team);
        mBinding.itemContactHeadAddTeamMember.setIcon(R.drawable.icon_add_team_member);
        mBinding.itemContactHeadAddContact.setIcon(R.drawable.icon_add_contact);
    }

    private void setListener() {
        mBinding.tvLayoutContactHeadSearch.setOnClickListener(v -> mFragment.onClickSearch());
        mBinding.itemContactHeadNewContact.setOnClickListener(v -> {
            mFragment.onClickNewContact();
            // The badge is cleared right after the fragment is told of the tap, so a count set by
            // setNewContactMessage disappears when the entry is first opened.
            setNewContactMessage(0);
        });
        mBinding.itemContactHeadMyTeam.setOnClickListener(v -> mFragment.onClickMyTeam());
        mBinding.itemContactHeadAddTeamMember.setOnClickListener(v -> mFragment.onClickAddTeamMember());
        mBinding.itemContactHeadAddContact.setOnClickListener(v -> mFragment.onClickAddContact());
    }

    /**
     * 设置数字小标
     *
     * @param message 小标数字
     */
    public void setNewContactMessage(int message) {
        mBinding.itemContactHeadNewContact.setMessage(message);
    }

    /**
     * Type 0 picks the _sigle string variants for both tips and type 1 the plain ones; any other
     * value leaves the current tips unchanged.
     */
    public void refreshItemName(int type) {
        if (type == 0) {
            mBinding.itemContactHeadNewContact.setTip(getResources().getString(R.string.contact_new_fried_require_sigle));
            mBinding.itemContactHeadMyTeam.setTip(getResources().getString(R.string.my_team_group_sigle));
        } else if (type == 1) {
            mBinding.itemContactHeadNewContact.setTip(getResources().getString(R.string.contact_new_fried_require));
            mBinding.itemContactHeadMyTeam.setTip(getResources().getString(R.string.my_team_group));
        }
    }
}
