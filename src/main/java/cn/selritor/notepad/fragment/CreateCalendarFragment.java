/*
 * Creates or edits one calendar entry. Arguments pick between filling the form from an existing
 * detail bean and seeding it with a start time. Each row's value comes from a date popup, another
 * activity, a child fragment or an EventBus location event, and is kept as the row's tip text. On
 * save, the entered text is read back and converted into one of four request beans. The
 * handwritten image is uploaded first when one exists, and the bean goes to the presenter as JSON.
 * Shared fields (allDay, picPath, detailBean, mListSelect) decide which date format, request code
 * and bean type are used.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.activity.SearchPlaceActivity;
import cn.selritor.notepad.activity.SelectLevelActivity;
import cn.selritor.notepad.adapter.SelectJoinerAdapter;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.CalendarDetailBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.PublishCalendarBaseBean;
import cn.selritor.notepad.bean.PublishCalendarBean;
import cn.selritor.notepad.bean.PublishCalendarJoinBean;
import cn.selritor.notepad.bean.PublishCalendarJoinIdBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.databinding.ActivityCreateCalendarBinding;
import cn.selritor.notepad.presenter.CreateCalendarPresenter;
import cn.selritor.notepad.service.LocationService;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.view.CreateCalendarView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.pop.PopDate;

import com.lxj.xpopup.XPopup;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建Calendar
 */
public class CreateCalendarFragment extends BaseFragment<CreateCalendarPresenter, ActivityCreateCalendarBinding> implements CreateCalendarView {

    /**
     * showPopupTime compares its argument with the literal 0, so TYPE_START selects the start row
     * and any other value edits the end row.
     */
    private static final int TYPE_START = 0;
    private static final int TYPE_END = 1;
    /**
     * Selects day-only or minute date formats when times are parsed or shown, and picks the
     * reminder request code (9993 or 9996).
     */
    private boolean allDay = false;
    /**
     * Local path returned by the handwriting screen under request 9994. When it is non-empty, save
     * uploads the file before publishing.
     */
    private String picPath;
    /**
     * Non-null means an existing entry is being edited; its data id is then added to the published
     * bean.
     */
    private CalendarDetailBean detailBean;
    private long startTime;
    private SelectJoinerAdapter mAdapter;
    /**
     * Participants chosen in SelectContactFragment. When it is null or empty, no participants list
     * is sent; otherwise each item's targetId becomes one list entry.
     */
    private ArrayList<Conversation> mListSelect;

    /**
     * bean may be null for a new entry. A startTime of -1 is read back by initData as "no start
     * time given".
     */
    public static CreateCalendarFragment getInstance(CalendarDetailBean bean, long startTime) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putLong("startTime", startTime);
        CreateCalendarFragment fragment = new CreateCalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CreateCalendarPresenter createPresenter() {
        return new CreateCalendarPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments the method returns before click routing is set up, so the item rows
        // would not react to taps.
        if (getArguments() == null) return;
        // Routes taps on these six rows to onClick below.
        getOnClicksViewList(mBinding.itemStart, mBinding.itemEnd, mBinding.itemLevel, mBinding.itemRepeat, mBinding.itemRemind, mBinding.itemPlace);
        mBinding.itemLevel.showColor();
        detailBean =(CalendarDetailBean)getArguments().getSerializable("bean");
        // Falls back to -1L when the key is absent, matching the check two lines down.
        startTime = getArguments().getLong("startTime",-1L);
        // An existing entry takes precedence over a passed start time; with neither, the rows keep
        // their layout defaults.
        if (detailBean != null) {
            parseData();
        }else if (startTime != -1L){
            // The end is seeded 30 minutes later: 1000 * 60 * 30 = 1,800,000 ms, so a start of
            // 09:00 gives an end of 09:30.
            mBinding.itemStart.setTip2(TimeUtil.getDateWithMinute(startTime));
            mBinding.itemEnd.setTip2(TimeUtil.getDateWithMinute(startTime + 1000 * 60 * 30));
        }
    }


    /**
     * Only delivered after onAllow has registered this fragment, which happens once location
     * permission is granted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receive(Events.ReceiveLocation location) {
        mBinding.itemPlace.setTip2(location.name);
    }

    @Override
    public void onDestroy() {
        //注销eventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //回显数据
    private void parseData() {
        // Integer levels are turned back into the labels that getSelectRepeat and getUrgentLevel
        // read again on save.
        CalendarDetailBean.DataBean data = detailBean.getData();
        mBinding.etCreateCalendarTitle.setText(data.getTitle());
        mBinding.etCreateCalendarDescription.setText(data.getContent());
        // The switch listener is set after initData, so this restores the flag without resetting
        // the times below.
        allDay = data.getIsAllDay() == 1;
        mBinding.itemAllDay.setSwitch(allDay);
        mBinding.itemStart.setTip2(data.getStartTime());
        mBinding.itemEnd.setTip2(data.getEndTime());
        mBinding.itemLevel.setTip2(getUrgent(data.getUrgentLevel()));
        // The colour is derived from the label just set, so it goes through getUrgent and then
        // getBg.
        mBinding.itemLevel.setBg(getBg(mBinding.itemLevel.getTip2()));
        mBinding.itemRepeat.setTip2(getRepeat(data.getRepeatLevel()));
        mBinding.itemRemind.setTip2(data.getRemindTime());
        mBinding.itemPlace.setTip2(data.getPosition());
    }

    /**
     * 仅在获得焦点时可编辑，失去焦点时省略显示
     */
    private void setFocusListener(EditText view) {
        // Removing the key listener makes the field read-only while unfocused. setSelection(0)
        // moves the caret to the start, so the END ellipsis truncates the tail rather than the
        // head.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            view.setKeyListener(hasFocus ? new TextKeyListener(TextKeyListener.Capitalize.NONE, false) : null);
            view.setEllipsize(hasFocus ? null : TextUtils.TruncateAt.END);
            if (!hasFocus) {
                view.setSelection(0);
            }
        });
    }

    /**
     * 去设置权限
     */
    private void toSetting() {

        // Android returns true after an ordinary denial and false once the user chose not to be
        // asked again, so the message explains either why location is needed or that it must be
        // enabled in settings.
        boolean showHint = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        new AlertDialog.Builder(requireActivity())
                .setMessage(showHint ? R.string.permission_location_use_hint : R.string.permission_location_hint)
                .setNegativeButton(R.string.ignore, null)
                .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                    // Opens this app's system details page so the user can grant the permission by
                    // hand; the package URI selects the app.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Assumes the host activity is a BaseActivity, since the permission API lives there.
        BaseActivity baseActivity = (BaseActivity) mContext;
        baseActivity.setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int requestCode) {
                // The callback may arrive after the fragment has detached, in which case there is
                // no context to start the service with.
                if (getContext() == null) return;
                //注册eventBus
                EventBus.getDefault().register(CreateCalendarFragment.this);
                // Registering here means location events only flow once permission is allowed.
                // LocationService then supplies the place shown by receive.
                Utils.startService(requireContext(), new Intent(requireContext(), LocationService.class));
            }

            @Override
            public void onRefuse(int requestCode) {
                toSetting();
            }

            @Override
            public void onRefuseAndDoNotAsk(int requestCode) {
                toSetting();
            }
        });
        // Both location permissions are requested together under request code 0, and the outcome
        // comes back through the listener set just above.
        baseActivity.requestPermission(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, 0);
        mBinding.layoutTitleCreateCalendar.setOnClickListener(this::finish);
        setFocusListener(mBinding.etCreateCalendarTitle);
        setFocusListener(mBinding.etCreateCalendarDescription);
        mBinding.layoutTitleCreateCalendar.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                String title = mBinding.etCreateCalendarTitle.getText().toString();
                // An empty title aborts the save before any upload or loading indicator.
                if (title == null || title.length() == 0) {
                    ToastUtil.showToast("请输入标题");
                    return;
                }
                // With a drawn image, the file is uploaded first and the publish uses the returned
                // details. On upload failure only a toast is shown and nothing is published.
                if (picPath != null && picPath.length() != 0) {
                    FileManager.uploadFile(new File(picPath), new FileManager.UploadFileListener() {
                        @Override
                        public void uploadSuccess(String details) {
                            // The loading indicator appears only after the upload succeeds, so it
                            // covers just the publish request.
                            showLoading();
                            uploadData(details);
                        }

                        @Override
                        public void uploadFailure(String errorMsg) {
                            ToastUtil.showToast("Server Data Error:" + errorMsg);
                        }
                    });
                } else {
                    showLoading();
                    uploadData("");
                }
            }

            @Override
            public void onClickScan() {
            }
        });
        // Toggling overwrites both times with the current moment in the new format: on, both show
        // today's date; off, start is now and end is 30 minutes later.
        mBinding.itemAllDay.setSwitchChangeListener((isChecked) -> {
            //点击了按钮
            if (isChecked) {
                selectAllDay();
                allDay = true;
            } else {
                unSelectAllDay();
                allDay = false;
            }
        });
        mBinding.ivCreateCalendarWrite.setOnClickListener(v -> {
            if (MyApplication.getInstance().isDeviceConnected()) {
                // With a connected pen, the writing fragment's returned bundle is fed into
                // onActivityResult as request 9994 with resultCode -1, reusing that handler.
                // Without a connection, PenActivity is opened instead.
                startFragment(WriteReplyFragment.getInstance(null, "type_create_calendar", false), stack);
                registerPassParameter(WriteReplyFragment.class.getName(), this, bundle -> {
                    onActivityResult(9994, -1, new Intent().putExtras(bundle));
                });
            } else {
                PenActivity.startActivity(mContext);
            }
        });
        //点击参与人
        mBinding.tvJoiner.setOnClickListener(view -> {
            startFragment(SelectContactFragment.getInstance(SelectContactFragment.CODE_SELECT, mListSelect), stack);
            // The key is the class name with "13" appended by string concatenation, and it must
            // match the key the contact fragment passes its result under.
            registerPassParameter(SelectContactFragment.class.getName() + 13, this, bundle -> {
                // Replaces any earlier selection as a whole and then rebuilds the list view.
                mListSelect = bundle.getParcelableArrayList("select");
                parseSelect();
            });
        });
    }

    /**
     * 上传数据
     */
    private void uploadData(String details) {
        // Four-way choice on editing versus new and participants versus none. For example, editing
        // with two selected contacts uses uploadDataJoinId, and a new entry with none uses
        // uploadDataBase.
        if (detailBean != null) {
            //是否有编辑的人员
            if (mListSelect == null || mListSelect.size() <= 0) {
                uploadDataId(details);
            } else {
                uploadDataJoinId(details);
            }
        } else {
            if (mListSelect == null || mListSelect.size() <= 0) {
                uploadDataBase(details);
            } else {
                uploadDataJoin(details);
            }
        }
    }

    //编辑的
    private void uploadDataId(String details) {
        // Bean for editing without participants: the shared form fields plus the existing entry's
        // id.
        PublishCalendarBean bean = new PublishCalendarBean();
        bean.setTitle(mBinding.etCreateCalendarTitle.getText().toString());
        bean.setRepeatLevel(getSelectRepeat(mBinding.itemRepeat.getTip2()));
        bean.setStartTime(mBinding.itemStart.getTip2());
        bean.setEndTime(mBinding.itemEnd.getTip2());
        bean.setIsAllDay(allDay ? 1 : 0);
        bean.setUrgentLevel(getUrgentLevel(mBinding.itemLevel.getTip2()));
        bean.setRemindTime(mBinding.itemRemind.getTip2());
        // The "使用定位" label means no place was picked, so an empty position is sent instead of the
        // label text.
        bean.setPosition(mBinding.itemPlace.getTip2().equals("使用定位") ? "" : mBinding.itemPlace.getTip2());
        // The uploaded image details and the typed description are exclusive: when details exist,
        // the content text is not sent.
        if (details != null && details.length() > 0) {
            bean.setDetails(details);
        } else {
            bean.setContent(mBinding.etCreateCalendarDescription.getText().toString());
        }
        bean.setId(detailBean.getData().getId());
        mPresenter.publishCalendar(GsonUtil.toJson(bean), mContext);
    }

    //传递参与人的
    private void uploadDataJoin(String details) {
        // Bean for a new entry with participants: the shared form fields plus the target ids of
        // the selected contacts.
        PublishCalendarJoinBean bean = new PublishCalendarJoinBean();
        bean.setTitle(mBinding.etCreateCalendarTitle.getText().toString());
        bean.setRepeatLevel(getSelectRepeat(mBinding.itemRepeat.getTip2()));
        bean.setStartTime(mBinding.itemStart.getTip2());
        bean.setEndTime(mBinding.itemEnd.getTip2());
        bean.setIsAllDay(allDay ? 1 : 0);
        bean.setUrgentLevel(getUrgentLevel(mBinding.itemLevel.getTip2()));
        bean.setRemindTime(mBinding.itemRemind.getTip2());
        bean.setPosition(mBinding.itemPlace.getTip2().equals("使用定位") ? "" : mBinding.itemPlace.getTip2());

        if (details != null && details.length() > 0) {
            bean.setDetails(details);
        } else {
            bean.setContent(mBinding.etCreateCalendarDescription.getText().toString());
        }
        List<String> list = new ArrayList<>();
        // uploadData only calls this when mListSelect is non-empty, so the loop always has at
        // least one contact.
        for (Conversation item : mListSelect) {
            list.add(item.getTargetId());
        }
        bean.setParticipantsList(list);
        mPresenter.publishCalendar(GsonUtil.toJson(bean), mContext);
    }

    //编辑的+传递参与人
    private void uploadDataJoinId(String details) {
        // Bean for editing with participants, combining the participants list with the existing
        // entry's id.
        PublishCalendarJoinIdBean bean = new PublishCalendarJoinIdBean();
        bean.setTitle(mBinding.etCreateCalendarTitle.getText().toString());
        bean.setRepeatLevel(getSelectRepeat(mBinding.itemRepeat.getTip2()));
        bean.setStartTime(mBinding.itemStart.getTip2());
        bean.setEndTime(mBinding.itemEnd.getTip2());
        bean.setIsAllDay(allDay ? 1 : 0);
        bean.setUrgentLevel(getUrgentLevel(mBinding.itemLevel.getTip2()));
        bean.setRemindTime(mBinding.itemRemind.getTip2());
        bean.setPosition(mBinding.itemPlace.getTip2().equals("使用定位") ? "" : mBinding.itemPlace.getTip2());
        if (details != null && details.length() > 0) {
            bean.setDetails(details);
        } else {
            bean.setContent(mBinding.etCreateCalendarDescription.getText().toString());
        }
        List<String> list = new ArrayList<>();
        for (Conversation item : mListSelect) {
            list.add(item.getTargetId());
        }
        bean.setParticipantsList(list);
        bean.setId(detailBean.getData().getId());
        mPresenter.publishCalendar(GsonUtil.toJson(bean), mContext);
    }

    //全部没有的
    public void uploadDataBase(String details) {
        // Bean for a new entry with no participants, holding only the shared form fields.
        PublishCalendarBaseBean bean = new PublishCalendarBaseBean();
        bean.setTitle(mBinding.etCreateCalendarTitle.getText().toString());
        bean.setRepeatLevel(getSelectRepeat(mBinding.itemRepeat.getTip2()));
        bean.setStartTime(mBinding.itemStart.getTip2());
        bean.setEndTime(mBinding.itemEnd.getTip2());
        bean.setIsAllDay(allDay ? 1 : 0);
        bean.setUrgentLevel(getUrgentLevel(mBinding.itemLevel.getTip2()));
        bean.setRemindTime(mBinding.itemRemind.getTip2());
        bean.setPosition(mBinding.itemPlace.getTip2().equals("使用定位") ? "" : mBinding.itemPlace.getTip2());
        if (details != null && details.length() > 0) {
            bean.setDetails(details);
        } else {
            bean.setContent(mBinding.etCreateCalendarDescription.getText().toString());
        }
        mPresenter.publishCalendar(GsonUtil.toJson(bean), mContext);
    }


    /**
     * Maps a repeat label to its level code, the reverse of getRepeat. Any unlisted label,
     * including "每周工作日重复", gives 5, so getRepeat(5) survives a round trip.
     */
    private int getSelectRepeat(String repeatLevel) {
        int level;
        switch (repeatLevel) {
            case "不重复":
                level = 0;
                break;
            case "每日重复":
                level = 1;
                break;
            case "每周重复":
                level = 2;
                break;
            case "每月重要":
                level = 3;
                break;
            case "每年重要":
                level = 4;
                break;
            default:
                level = 5;
                break;
        }
        return level;
    }

    /**
     * Maps an urgency label to its level code, the reverse of getUrgent. Anything other than the
     * first three labels, such as "不紧急不重要", gives 3.
     */
    private int getUrgentLevel(String tip2) {
        int level;
        switch (tip2) {
            case "紧急重要":
                level = 0;
                break;
            case "紧急不重要":
                level = 1;
                break;
            case "不紧急重要":
                level = 2;
                break;
            default:
                level = 3;
        }
        return level;
    }

    /**
     * In all-day mode, start and end both show today's date with no time part.
     */
    private void selectAllDay() {
        long now = System.currentTimeMillis();
        mBinding.itemStart.setTip2(TimeUtil.getDateWithYearMonthDay(now));
        mBinding.itemEnd.setTip2(TimeUtil.getDateWithYearMonthDay(now));
    }

    /**
     * Returns to timed mode with start set to now and end 30 minutes later.
     */
    private void unSelectAllDay() {
        long now = System.currentTimeMillis();
        mBinding.itemStart.setTip2(TimeUtil.getDateWithMinute(now));
        mBinding.itemEnd.setTip2(TimeUtil.getDateWithMinute(now + 1000 * 60 * 30));
    }


    @Override
    public void onClick(View v) {
        // Each selector activity reports back through onActivityResult under the request code
        // passed here, and that handler uses the code to pick which row to update.
        switch (v.getId()) {
            case R.id.item_start:
                // Hides the keyboard first so the date popup is not covered.
                hintKeyBoard();
                showPopupTime(TYPE_START);
                break;
            case R.id.item_end:
                hintKeyBoard();
                showPopupTime(TYPE_END);
                break;
            case R.id.item_level:
                SelectLevelActivity.startActivity(mContext, 9998, mBinding.itemLevel.getTip2());
                break;
            case R.id.item_repeat:
                SelectLevelActivity.startActivity(mContext, 9997, mBinding.itemRepeat.getTip2());
                break;
            case R.id.item_remind:
                // All-day and timed entries request different reminder choices, but both codes
                // write the result into the same remind row.
                SelectLevelActivity.startActivity(mContext, allDay ? 9993 : 9996, mBinding.itemRemind.getTip2());
                break;
            //点击地址
            case R.id.item_place:
                SearchPlaceActivity.startActivity(mContext, 9995);
                break;
            default:
                break;
        }
    }

    //选择日期
    public void showPopupTime(int type) {
        long selectTime;
        String date;
        if (type == 0) {
            date = mBinding.itemStart.getTip2();
        } else {
            date = mBinding.itemEnd.getTip2();
        }
        // The row text is parsed with the format matching the current mode, so allDay must agree
        // with how that text was last written.
        selectTime = allDay ? TimeUtil.getLongTime1(date) : TimeUtil.getLongTime(date);
        new XPopup.Builder(mContext).
                hasNavigationBar(false)
                .asCustom(new PopDate(mContext, allDay ? 1 : 0, selectTime).setClickListener(time -> {
                    // Changing the start also moves the end. In timed mode a start of 10:00 gives
                    // an end of 10:30; in all-day mode the end becomes the same day. Changing the
                    // end leaves the start alone.
                    if (type == 0) {
                        mBinding.itemStart.setTip2(allDay ? TimeUtil.getDateWithYearMonthDay(time) : TimeUtil.getDateWithMinute(time));
                        mBinding.itemEnd.setTip2(allDay ? TimeUtil.getDateWithYearMonthDay(time) : TimeUtil.getDateWithMinute(time + 60 * 1000 * 30));
                    } else {
                        mBinding.itemEnd.setTip2(allDay ? TimeUtil.getDateWithYearMonthDay(time) : TimeUtil.getDateWithMinute(time));
                    }
                }))
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. resultCode is not checked, so any result that carries
        // an intent is applied.
        if (data != null) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 9998:
                    mBinding.itemLevel.setTip2(result);
                    mBinding.itemLevel.setBg(getBg(result));
                    mBinding.itemLevel.showColor();
                    break;
                case 9997:
                    mBinding.itemRepeat.setTip2(result);
                    break;
                case 9996:
                    mBinding.itemRemind.setTip2(result);
                    break;
                //点击地址
                case 9995:
                    mBinding.itemPlace.setTip2(result);
                    break;
                case 9993:
                    mBinding.itemRemind.setTip2(result);
                    break;
                case 9994:
                    // The bitmap comes from the static BitmapUtil.mBitmapDraw, and picPath is the
                    // file uploaded on save. The width:height ratio, for example "800:600", keeps
                    // the image's aspect in the layout.
                    picPath = result;
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivCreateCalendarDescription.getLayoutParams();
                    layoutParams.dimensionRatio = BitmapUtil.mBitmapDraw.getWidth() + ":" + BitmapUtil.mBitmapDraw.getHeight();
                    mBinding.ivCreateCalendarDescription.setLayoutParams(layoutParams);
                    mBinding.ivCreateCalendarDescription.setImageBitmap(BitmapUtil.mBitmapDraw);
                    // The drawn image takes the description's place, which matches the publish
                    // beans sending details instead of content.
                    mBinding.etCreateCalendarDescription.setVisibility(View.GONE);
                    mBinding.ivCreateCalendarDescription.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void parseSelect() {
        // A new adapter is built for each selection and shown as a horizontal strip of
        // participants.
        mAdapter = new SelectJoinerAdapter(mListSelect);
        mBinding.rvJoiner.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvJoiner.setLayoutManager(manager);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Picks the urgency row background from its label; any label beyond the first three falls back
     * to green.
     */
    private int getBg(String tip2) {
        int bg;
        switch (tip2) {
            case "紧急重要":
                bg = R.drawable.bg_red_8_all;
                break;
            case "紧急不重要":
                bg = R.drawable.bg_yellow_8_all;
                break;
            case "不紧急重要":
                bg = R.drawable.bg_blue_8_all;
                break;
            default:
                bg = R.drawable.bg_green_8_all;
                break;
        }
        return bg;
    }

    @Override
    public void publishCalendarSuccess(BaseBean data) {
        hideLoading();
        // Tells other screens a calendar entry was created or changed, before this screen closes.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_CALENDAR));
        finish();
    }

    @Override
    public void publishCalendarFailure(String errorMsg) {
        hideLoading();
        // A null message only clears the loading indicator, with no toast.
        if (errorMsg == null) return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    //隐藏键盘
    public void hintKeyBoard() {
        // Only hides the keyboard when it is active and a focused view with a window token exists.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mContext.getCurrentFocus() != null) {
            if (mContext.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 获取重复
     */
    private String getRepeat(int type) {
        // Maps a repeat level to its display label. Any value outside 0 to 4 gives "每周工作日重复",
        // which getSelectRepeat turns back into 5.
        String repeat;
        switch (type) {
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
                repeat = "每月重要";
                break;
            case 4:
                repeat = "每年重要";
                break;
            default:
                repeat = "每周工作日重复";
                break;
        }
        return repeat;
    }

    /**
     * 获取重要
     */
    private String getUrgent(int type) {
        // Maps an urgency level to its display label. Any value outside 0 to 2 gives "不紧急不重要",
        // which getUrgentLevel turns into 3 and getBg colours green.
        String urgent;
        switch (type) {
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
                break;
        }
        return urgent;
    }
}
