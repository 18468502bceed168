/*
 * Shows the list of integers passed in the arguments bundle under "data" in a RecyclerView through
 * FixedImgAdapter; it creates no presenter and loads nothing else.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.adapter.FixedImgAdapter;
import cn.selritor.notepad.databinding.ListBinding;
import cn.selritor.notepad.presenter.IBasePresenter;

import java.util.ArrayList;

public class VipAndPenFragment extends BaseFragment<IBasePresenter, ListBinding> {

    public static VipAndPenFragment getInstance(ArrayList<Integer> integerArrayList) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("data", integerArrayList);
        VipAndPenFragment fragment = new VipAndPenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // Returns no presenter, since this fragment makes no requests.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments, the RecyclerView gets no adapter.
        if (arguments == null) {
            return;
        }
        ArrayList<Integer> integerArrayList = arguments.getIntegerArrayList("data");
        mBinding.recyclerView.setAdapter(new FixedImgAdapter(integerArrayList));
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void onClick(View v) {

    }
}
