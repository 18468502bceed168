/*
 * Shows a single-column list of strings in an attached popup as wide as the host window, marks one
 * row as preselected and reports the tapped row to a listener. Data and titles come in through a
 * constructor or setters, and onCreate builds the views from them once, so later changes to the
 * data do not refresh a list already shown. A row tap first moves the adapter's highlight. Only
 * when a listener is set does it then pass the row text and index and dismiss; without a listener
 * the popup stays open.
 */
package cn.selritor.notepad.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.SelectAadapter;

import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;
import java.util.Map;

/**
 * 自定义联动弹出窗口 第一列page
 */

public class SelectPopup extends AttachPopupView implements View.OnClickListener {

    private Activity mContext;
    private int DIALOG_TYPE = 1;
    private RecyclerView mItemList;
    private TextView mFirstTitleTextView, mSecTitleTextView;
    private ImageView mCloseImageView;
    private SelectAadapter selectAadapter;
    private List<String> datas;
    private List<String> secDatas;
    private Map<String, List<String>> totalDatas;
    private Integer firstLevelIndex;
    private OnItemSelectedListener listener;
    private String firstTitleText;
    private String seconTitleText;
    private int currentLevel = 1;


    /**
     * Single-level form: no map or second title is kept, so the second title field stays null when
     * the views are filled.
     */
    public SelectPopup(@NonNull Activity context, List<String> datas, String firstTitleText, Integer firstLevelIndex) {
        super(context);
        mContext = context;
        this.datas = datas;
        this.firstTitleText = firstTitleText;
        this.firstLevelIndex = firstLevelIndex;
    }

    /**
     * Also keeps a map from each first-level item to its sub-items, plus a second title; of these
     * two, only the second title is read by this class.
     */
    public SelectPopup(@NonNull Activity context, List<String> datas, Map<String, List<String>> totalDatas,
                       String firstTitleText, String seconTitleText, Integer firstLevelIndex) {
        super(context);
        mContext = context;
        this.datas = datas;
        this.totalDatas = totalDatas;
        this.firstTitleText = firstTitleText;
        this.seconTitleText = seconTitleText;
        this.firstLevelIndex = firstLevelIndex;
    }

    /**
     * Takes effect only if called before the popup is created, because initView hands the list to
     * the adapter once.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    public void setTotalDatas(Map<String, List<String>> totalDatas) {
        this.totalDatas = totalDatas;
    }

    public SelectPopup setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置Popup的宽
     */
    @Override
    protected int getPopupWidth() {
        // Sizes the popup to the activity's decor view, which spans the whole window, and falls
        // back to the superclass width otherwise.
        if (mContext.getWindow().getDecorView() != null) {
            return mContext.getWindow().getDecorView().getWidth(); // 获取Window宽度
        }
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }


    private void initView() {
        mItemList = findViewById(R.id.rcv_selected_list);
        mFirstTitleTextView = findViewById(R.id.tv_select_dialog_first_title);
        mSecTitleTextView = findViewById(R.id.tv_select_dialog_sec_title);
        mCloseImageView = findViewById(R.id.iv_select_dialog_close);


        mFirstTitleTextView.setText(firstTitleText);
        mSecTitleTextView.setText(seconTitleText);
        //初始化第一个列表
        selectAadapter = new SelectAadapter(R.layout.item_select_dialog, datas);
        // A null index keeps the adapter's default selection; otherwise that row starts
        // highlighted, e.g. 2 highlights the third item.
        if (firstLevelIndex != null) {
            selectAadapter.setSelectPosition(firstLevelIndex);
        }
        mItemList.setLayoutManager(new LinearLayoutManager(mContext));
        mItemList.setAdapter(selectAadapter);

        // i is the tapped position, and the reported label is read back from datas at that index
        // rather than taken from the callback's string.
        selectAadapter.setOnItemClickListner((i, s) -> {
            selectAadapter.setSelectPosition(i);
            if (listener != null) {
                listener.onItemSelected(datas.get(i), i);
                dismiss();
            }
        });

        // Both views route to onClick, but only the close icon's id is handled there, so tapping
        // the first title does nothing.
        mCloseImageView.setOnClickListener(this);
        mFirstTitleTextView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_select_dialog_close) {
            dismiss();

        }


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select;
    }


    /**
     * Receives the chosen item's text and its index in the list.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String selectedItem, Integer pos);
    }
}
