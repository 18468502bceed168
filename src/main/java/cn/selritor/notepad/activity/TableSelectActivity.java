/*
 * Lets the user pick a PDF with the system document picker and passes its path on to
 * TableOperateActivity. Tapping select clears the GlobalNoteBook caches, hides the file name and
 * resets path, then launches ACTION_GET_CONTENT with request code 9992. onActivityResult turns the
 * returned Uri into a file path, shows the file name and opens TableOperateActivity right away.
 * The save action opens that screen again with the same path, but only when the name label is
 * visible. Both the quit button and back go through a confirmation dialog that clears the caches
 * when confirmed.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ActivityTableSelectBinding;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.FileUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.StatusBarUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.lxj.xpopup.XPopup;

import java.io.File;

/**
 * @描述: 类的描述 ${选择教案}
 */
public class TableSelectActivity extends BaseActivity<IBasePresenter, ActivityTableSelectBinding> {

    /**
     * File path of the chosen PDF, or null until a pick resolves.
     */
    private String path;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, TableSelectActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setPaddingSmart(this, mBinding.layoutTitleTableSelect);
        StatusBarUtil.setPaddingSmart(this, mBinding.quit);
        StatusBarUtil.darkMode(this);
    }

    @Override
    void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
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
    public void setListener() {
        super.setListener();
        // Sends the quit button through onBackPressed so it shares the confirmation dialog.
        mBinding.quit.setOnClickListener(v -> onBackPressed());

        mBinding.select.setOnClickListener(v -> {
            GlobalNoteBook.CACHE_PDF_INFO = null;
            GlobalNoteBook.CACHE_PDF_GROUP = null;
            // Resets the state first, so a cancelled or failed pick leaves the screen with nothing
            // chosen, which the save check detects.
            mBinding.name.setVisibility(View.GONE);
            path = null;
            Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
            albumIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            albumIntent.setType("application/pdf");
            albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // 9992 is matched in onActivityResult to recognise the result of this pick.
            startActivityForResult(albumIntent, 9992);
        });
        mBinding.layoutTitleTableSelect.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // The name label is only made visible after a path resolves, so its visibility is
                // the check that a file was chosen.
                if (mBinding.name.getVisibility() != View.VISIBLE) {
                    ToastUtil.showToast(R.string.table_choose_hint);
                    return;
                }
                startActivity(new Intent(TableSelectActivity.this, TableOperateActivity.class)
                        .putExtra("file", path));
            }

            @Override
            public void onClickScan() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks, a missing result Intent and any Uri that
        // FileUtil cannot turn into a path.
        if (resultCode != RESULT_OK || requestCode != 9992) {
            return;
        }
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        path = FileUtil.getFilePathByUri(TableSelectActivity.this, uri);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        HLog.e(path);
        // The label shows only the last path segment; for example, a path ending in /docs/plan.pdf
        // shows plan.pdf inside the table_choose_format text.
        mBinding.name.setText(String.format(getString(R.string.table_choose_format), new File(path).getName()));
        mBinding.name.setVisibility(View.VISIBLE);
        // Opens the next screen at once with a null second argument and the same path the save
        // action would pass.
        TableOperateActivity.startActivity(this, path, null);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: the confirm callback clears the shared PDF caches and then
        // finishes, while dismissing the dialog leaves the screen open.
        new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .isViewMode(true)
                .popupWidth(getResources().getDimensionPixelSize(R.dimen.sw_320dp))
                .asConfirm(getString(R.string.quit_custom), getString(R.string.quit_custom_hint),
                        () -> {
                            GlobalNoteBook.CACHE_PDF_INFO = null;
                            GlobalNoteBook.CACHE_PDF_GROUP = null;
                            finish();
                        })
                .show();
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
