/*
 * Hosts child fragments under a title bar and restyles its padding strip after every back-stack
 * change, based on the type of the topmost child. It also owns a full-screen icon: a click flips
 * its selected state and passes the new state to MainActivity to resize the left page, and other
 * code can read it through getFullScreenStatus or getFullScreenView. Visibility changes are
 * forwarded to the children, but only the topmost child is resumed on show, while every child is
 * paused on hide.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.databinding.LayoutPlaceHolderWithBarBinding;
import cn.selritor.notepad.presenter.IBasePresenter;

import java.util.List;

public class PlaceHolderFragment extends BaseFragment<IBasePresenter, LayoutPlaceHolderWithBarBinding> {
    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created, since this fragment only wires views.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Clicks on the full-screen icon are handled in onClick below.
        mBinding.title.ivLayoutTitleFullScreen.setOnClickListener(this);

        // Runs after each push or pop on the child back stack, so the strip's style tracks
        // whichever child is now last in the fragment list.
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            // The last list entry is taken as the visible top child; an empty list yields the grey
            // background and a visible strip.
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // 顶部为白色背景的Fragment
            boolean isWhiteBgFragment = !fragments.isEmpty() && (fragments.get(fragments.size() - 1) instanceof DrawFragment
                                || fragments.get(fragments.size() - 1) instanceof GroupBookDetailFragment);
            mBinding.smartPadding.setBackgroundColor(getResources().getColor(isWhiteBgFragment ? R.color.white : R.color.color_f3f5f8));

            // For the two skew fragments the strip is hidden and the root's side padding drops to
            // zero; for any other top child the strip shows and both sides get sw_10dp.
            boolean isMapFragment = !fragments.isEmpty() && (fragments.get(fragments.size() - 1) instanceof AssistDocSkewFragment
                                || fragments.get(fragments.size() - 1) instanceof AssistDocSkewPreviewFragment);
            mBinding.smartPadding.setVisibility(isMapFragment ? View.GONE : View.VISIBLE);
            mBinding.getRoot().setPadding( isMapFragment ? 0 : getResources().getDimensionPixelSize(R.dimen.sw_10dp),
                    0, isMapFragment ? 0 : getResources().getDimensionPixelSize(R.dimen.sw_10dp), 0);
        });
    }

    public boolean getFullScreenStatus(){
        // Any exception while reading the icon's state gives false instead of propagating.
        try {
            return mBinding.title.ivLayoutTitleFullScreen.isSelected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public View getFullScreenView(){
        return mBinding.title.ivLayoutTitleFullScreen;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only the last child fragment is resumed; with no children nothing is called.
        Fragment currentFragment = null;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            currentFragment = fragments.get(fragments.size() - 1);
        }
        if (currentFragment != null) {
            currentFragment.onResume();
        }
    }

    @Override
    public void onInVisible() {
        super.onInVisible();
        // Unlike onVisible, this pauses every child, not just the top one.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onPause();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_layout_title_full_screen) {
            // The icon is toggled first, so MainActivity receives the state after the flip.
            mBinding.title.ivLayoutTitleFullScreen.setSelected(!mBinding.title.ivLayoutTitleFullScreen.isSelected());
            //调整页面布局
            ((MainActivity) mContext).setLeftPageWidth(mBinding.title.ivLayoutTitleFullScreen.isSelected());
        }
    }
}
