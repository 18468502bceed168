/*
 * Final form for building a custom notebook from a chosen PDF: the user enters a name and school
 * and picks a point type of 12 or 16, and TablePresenter then uploads in two stages. startActivity
 * carries the page width and height, the cover and file paths and a PdfMapperResult as Intent
 * extras. The create button checks the name, clears the GlobalNoteBook PDF caches and calls
 * createBook. createBookSuccess attaches the returned id to the mapper data and calls
 * createBookExtra; only when that succeeds is loading ended, a refresh event posted and
 * MainActivity opened. Presenter failures end loading and show the error text.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.PdfMapperBody;
import cn.selritor.notepad.bean.PdfMapperResult;
import cn.selritor.notepad.databinding.ActivityTableCreateBinding;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.presenter.TablePresenter;
import cn.selritor.notepad.util.StatusBarUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.TableView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class TableCreateActivity extends BaseActivity<TablePresenter, ActivityTableCreateBinding> implements TableView {

    /**
     * All five extras are read back later: missing width and height become -1, cover and file are
     * wrapped in File objects, and data is required because createBookSuccess casts and uses it
     * directly.
     */
    public static void startActivity(Context context, int width, int height, String cover, String file,
                                     PdfMapperResult data) {
        context.startActivity(new Intent(context, TableCreateActivity.class)
                .putExtra("width", width)
                .putExtra("height", height)
                .putExtra("cover", cover)
                .putExtra("file", file)
                .putExtra("data", data));
    }

    @Override
    protected TablePresenter createPresenter() {
        return new TablePresenter(this);
    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        ToastUtil.showToast(error);
    }

    @Override
    void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
        // Below Lollipop only the base colour and the status-bar text mode are applied; from
        // Lollipop on, the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置页面全屏显示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //设置状态栏字体颜色
        setAndroidNativeLightStatusBar(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setPaddingSmart(this, mBinding.layoutTitle);
        StatusBarUtil.darkMode(this);
        // Application-wide default: 16 selects the 16 option, and any other value falls back to
        // 12, both for the hint text and for the preselected button.
        int pointType = MyApplication.getInstance().getPointType();
        mBinding.pointTypeHint.setText(String.format(getString(R.string.table_create_point_type_hint),
                getString(pointType == 16 ?
                        R.string.table_create_point_type16 : R.string.table_create_point_type12)));
        // The two buttons act as a radio pair: each click selects one and clears the other, and
        // the create handler reads pointType12.isSelected() to choose between 12 and 16.
        mBinding.pointType12.setOnClickListener(v -> {
            mBinding.pointType12.setSelected(true);
            mBinding.pointType16.setSelected(false);
        });
        mBinding.pointType16.setOnClickListener(v -> {
            mBinding.pointType12.setSelected(false);
            mBinding.pointType16.setSelected(true);
        });

        // performClick runs the listeners set just above, so this has to come after them to take
        // effect.
        if (pointType == 16) {
            mBinding.pointType16.performClick();
        } else {
            mBinding.pointType12.performClick();
        }
        mBinding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the name has text, the divider goes back to gray, undoing the red set when
                // create was tapped with an empty name.
                if (!TextUtils.isEmpty(s)) {
                    mBinding.divider.setBackgroundResource(R.color.gray);
                }
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitle.setOnClickListener(this::finish);
        mBinding.create.setOnClickListener(v -> {
            // An empty name only turns the divider red and returns; nothing is sent.
            if (TextUtils.isEmpty(mBinding.name.getText())) {
                mBinding.divider.setBackgroundResource(R.color.color_D9001B);
                return;
            }
            // Clears the shared PDF caches before the upload starts.
            GlobalNoteBook.CACHE_PDF_INFO = null;
            GlobalNoteBook.CACHE_PDF_GROUP = null;
            showLoading();
            // Width and height become -1 if their extras are absent; the point type is 12 when
            // that button is selected and 16 otherwise.
            mPresenter.createBook(new File(getIntent().getStringExtra("cover")),
                    new File(getIntent().getStringExtra("file")),
                    mBinding.name.getText().toString(),
                    mBinding.school.getText().toString(),
                    getIntent().getIntExtra("width", -1),
                    getIntent().getIntExtra("height", -1),
                    mBinding.pointType12.isSelected() ? 12 : 16);
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void createBookSuccess(String id) {
        // Takes the mapper data passed in at launch, stamps it with the new book id and sends it
        // as the second request; loading stays visible across both requests.
        PdfMapperResult pdfMapperResult = (PdfMapperResult) getIntent().getSerializableExtra("data");
        pdfMapperResult.setBookId(id);
        mPresenter.createBookExtra(id, new PdfMapperBody(pdfMapperResult));
    }

    /**
     * Posts CODE_REFRESH_CUSTOM_BOOK_LIST so book-list subscribers can reload, then opens
     * MainActivity; this screen is not finished here.
     */
    @Override
    public void createBookExtraSuccess(String id) {
        hideLoading();
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CUSTOM_BOOK_LIST));
        MainActivity.startActivity(this);
    }
}
