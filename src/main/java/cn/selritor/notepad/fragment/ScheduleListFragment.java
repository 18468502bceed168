/*
 * Displays schedule entries passed in as a serializable argument and lets the user delete an entry
 * or open its detail page. Deleting posts the schedule id to the server; on success the entry is
 * removed locally by id and an EventBean with CODE_CREATE_CALENDAR is broadcast, while a failure
 * shows the server's message as a toast. Opening picks a detail fragment from the entry's type
 * and, for untyped entries, registers for a result so a returned id also drops that entry. An
 * empty list, at start or after a removal, swaps in the place-holder empty view. The title's back
 * icon doubles as a full-screen toggle kept in step with MainActivity for this fragment's stack.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.adapter.ScheduleAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CalendarServerBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.FragmentScheduleListBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class ScheduleListFragment extends BaseFragment<IBasePresenter, FragmentScheduleListBinding> {

    private ScheduleAdapter adapter;
    /**
     * Schedule entries read from the "data" argument in initData.
     */
    private ArrayList<CalendarServerBean.ScheduleListBean> data;


    /**
     * The list travels in the arguments under "data"; putSerializable needs a Serializable type,
     * which ArrayList is.
     */
    public static ScheduleListFragment getInstance(ArrayList<CalendarServerBean.ScheduleListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        ScheduleListFragment fragment = new ScheduleListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is set up, and adapter stays null.
        if (getArguments() == null) {
            return;
        }
        // The cast is unchecked; whatever was stored under "data" is taken as a list of schedule
        // entries.
        data = (ArrayList<CalendarServerBean.ScheduleListBean>) getArguments().getSerializable("data");
        adapter = new ScheduleAdapter(data);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.layoutTitleSchedule.setBack(R.drawable.full_screen_select);
        // The icon's selected state starts from MainActivity's full-screen flag for this stack.
        mBinding.layoutTitleSchedule.getBack().setSelected(((MainActivity) mContext).getFullScreenStatus(stack));
        adapter.setOnRemoveScheduleCallback(new ScheduleAdapter.RemoveScheduleCallback() {
            @Override
            public void onResult(int id) {
                // id is the schedule id reported by the adapter's removal callback.
                deleteSchedule(id, new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean result) {
                        super.onSuccess(result);
                        // The row is removed locally only after the server confirms the delete.
                        dealList(id);

                        EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_CALENDAR));
                    }

                    @Override
                    public void onFailure(String code, String failure) {
                        super.onFailure(code, failure);
                        ToastUtil.showToast(failure);
                    }
                });
            }
        }).setOnItemChildClickListener((adapter, view, position) -> {
            // Reads the adapter's current data rather than the field, because dealList removes
            // rows from the adapter's list and positions follow it.
            CalendarServerBean.ScheduleListBean bean = this.adapter.getData().get(position);
            // A null or empty type opens CalendarDetailFragment and listens for its result bundle;
            // the bundle's int "id" is removed from this list, and a null bundle is ignored.
            if(TextUtils.isEmpty(bean.getType())){
                startFragment(CalendarDetailFragment.getInstance(bean.getId()), stack);
                registerPassParameter(CalendarDetailFragment.class.getName(), this, bundle -> {
                    if (null == bundle) {
                        return;
                    }
                    dealList(bundle.getInt("id"));
                });
            }else {
                // Type 0 opens CalendarDetailWkFragment and type 1 CalendarDetailCommentFragment;
                // any other value opens nothing.
                switch (NumberUtil.parseInt(bean.getType())){
                    case 0:
                        startFragment(CalendarDetailWkFragment.getInstance(bean.getId()), stack);
                        break;
                    case 1:
                        startFragment(CalendarDetailCommentFragment.getInstance(bean.getId()), stack);
                        break;
                    default:
            }
            }

        });

        // A null or empty argument list shows the place-holder layout instead of rows.
        if (data == null || data.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_place_holder, mBinding.recyclerView);
        }
    }

    /**
     * Every entry whose id matches is removed, not just the first; then the list is either
     * refreshed or replaced by the empty view.
     */
    private void dealList(int id) {
        //避免ConcurrentModificationException
        for (Iterator<CalendarServerBean.ScheduleListBean> it = adapter.getData().iterator(); it.hasNext(); ) {
            CalendarServerBean.ScheduleListBean next = it.next();
            if (next.getId() == id) {
                it.remove();
            }
        }
        // When the last row is gone, for example after deleting the only entry, the data is
        // cleared and the place-holder view is shown.
        if (adapter.getData().isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_place_holder, mBinding.recyclerView);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {
        super.setListener();
        //全屏切换监听
        mBinding.layoutTitleSchedule.setOnClickListener(() -> {
            // The icon is flipped locally, then MainActivity applies the full-screen change for
            // this stack.
            mBinding.layoutTitleSchedule.getBack().setSelected(!mBinding.layoutTitleSchedule.getBack().isSelected());
            ((MainActivity) mContext).performBaseFullScreenStatus(stack);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sends scheduleId as a JSON POST to the app API base; the response is parsed as
     * BaseStringBean and passed to iResponse.
     */
    private void deleteSchedule(int scheduleId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_DELETE_CALENDAR_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("scheduleId", scheduleId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
