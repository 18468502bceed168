/*
 * Renders a PDF on a background thread into page thumbnails, then lets the user group pages and
 * copy one page's recognized table layout onto other pages before saving. Per-page state lives in
 * the beans held by pageAdapter, groups live in groupAdapter, and the current selection is kept in
 * temp as sorted positions. Mode flags in pageAdapter decide what a tap and the confirm button do.
 * Copy actions render a page at full size, send it for table parsing, and compare cell vertices
 * through tableMatcher, one selected page per callback. gather folds the beans into parent tables
 * with their member pages plus the group list, and that result goes either to the presenter for
 * update or to the create screen.
 */
package cn.selritor.notepad.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.PdfPageAdapter;
import cn.selritor.notepad.adapter.PdfPageGroupAdapter;
import cn.selritor.notepad.bean.PdfMapperBody;
import cn.selritor.notepad.bean.PdfMapperResult;
import cn.selritor.notepad.bean.PdfMapperResult2;
import cn.selritor.notepad.bean.PdfPageBean;
import cn.selritor.notepad.bean.PdfPageGroupBean;
import cn.selritor.notepad.bean.PdfTableAttributeBean;
import cn.selritor.notepad.bean.TableParse;
import cn.selritor.notepad.bean.TableParseBean;
import cn.selritor.notepad.common.OnSimpleDrawerCallback;
import cn.selritor.notepad.common.OnSimpleMatcherCallback;
import cn.selritor.notepad.databinding.ActivityTableOperateBinding;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.net.table.TableParseRequest;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.TablePresenter;
import cn.selritor.notepad.util.BitmapUtil;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.StatusBarUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.TableView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.pop.TableOperatePop;
import cn.selritor.notepad.widget.pop.TableOperateProgressPop;
import cn.selritor.notepad.widget.pop.TableOperateResultPop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives presenter results through the TableView methods onFailure, getSuccess and
 * updateSuccess, all of which touch views directly. PDF work runs on the thread and handler
 * fields. The renderer, its descriptor and the working bitmap are shared between the render
 * thread, the matching callbacks and onDestroy.
 */
public class TableOperateActivity extends BaseActivity<TablePresenter, ActivityTableOperateBinding> implements TableView {

    // 当前页面集合
    private PdfPageAdapter pageAdapter;
    // 分组集合
    private PdfPageGroupAdapter groupAdapter;
    // 放大因子
    private int factor = 1;
    // 处理线程
    private HandlerThread thread;
    // 处理
    private Handler handler;
    // 渲染对象
    private PdfRenderer renderer;
    // 文件描述符
    private ParcelFileDescriptor descriptor;
    // 宽 高
    private int width, height;
    // 当前操作页面
    private int currentOperatePage;
    // 位图
    private Bitmap bitmap;
    // 临时页面记录
    private final ArrayList<Integer> temp = new ArrayList<>();

    /**
     * 启动页面
     *
     * @param mContext 从哪里进入
     * @param path     路径
     */
    public static void startActivity(Context mContext, String path, String id) {
        // A non-empty "id" extra puts the screen in edit mode. initData reads it to relabel the
        // save button, initRenderPdf reads it to fetch the saved mapping, and onClickSave reads it
        // as the book id to update.
        mContext.startActivity(new Intent(mContext, TableOperateActivity.class).putExtra("file", path).putExtra("id", id));
    }

    @Override
    protected TablePresenter createPresenter() {
        // The presenter reports back through the TableView methods below, so it is bound to this
        // activity.
        return new TablePresenter(this);
    }

    @Override
    public void onFailure(String msg) {
        // Ends any spinner started by showLoading in the render or save paths before showing the
        // error text.
        hideLoading();
        ToastUtil.showToast(msg);
    }

    @Override
    void setStatusBarColor(int color) {
        // The status bar is made transparent and content is laid out under it. initData pushes the
        // title bar down with setPaddingSmart to compensate.
        super.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setAndroidNativeLightStatusBar(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pads the title bar by the status bar height, because setStatusBarColor lets content draw
        // beneath a transparent status bar.
        StatusBarUtil.setPaddingSmart(this, mBinding.layoutTitleTableOperate);
        StatusBarUtil.darkMode(this);
        // 设置为锁定 避免快速点击打开内部的状态
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 编辑模式 编辑模式则是显示保存否则显示保存并识别入库
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            // onClickSave compares the button label to this same string to choose between updating
            // an existing record and creating a new one. The label therefore doubles as the mode
            // flag.
            mBinding.layoutTitleTableOperate.setSave(getString(R.string.save));
        }
        // 页面
        pageAdapter = new PdfPageAdapter(new ArrayList<>());
        // The page list starts empty and is filled only after initRenderPdf has finished rendering
        // every page on the render thread.
        pageAdapter.setOnItemClickListener(itemClickListener);
        pageAdapter.setOnItemLongClickListener(itemLongClickListener);
        mBinding.recyclerView.setAdapter(pageAdapter);
        // 分组
        groupAdapter = new PdfPageGroupAdapter(GlobalNoteBook.CACHE_PDF_GROUP != null ? GlobalNoteBook.CACHE_PDF_GROUP : new ArrayList<>());
        // groupAdapter above is seeded from GlobalNoteBook.CACHE_PDF_GROUP, which onBackPressed
        // writes when the user leaves. Groups made on an earlier visit therefore reappear here.
        groupAdapter.setOnItemChildClickListener(onItemChildClickListener);
        mBinding.groupRecyclerView.setAdapter(groupAdapter);
        // The floating group button is shown only when at least one group exists. The same check
        // is repeated after groups are loaded or unbound.
        mBinding.group.setVisibility(groupAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // A transparent scrim keeps the page list fully visible while the side drawer is open.
        mBinding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        mBinding.drawerLayout.addDrawerListener(new OnSimpleDrawerCallback() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // 滑动的时候设置外边距
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.group.getLayoutParams();
                // The right margin grows with slideOffset, which runs from 0 to 1, so the group
                // button moves with the drawer. For example, at offset 0.5 the margin is half of
                // sw_320dp.
                layoutParams.rightMargin = (int) (slideOffset * getResources().getDimensionPixelSize(R.dimen.sw_320dp));
                mBinding.group.setLayoutParams(layoutParams);
            }
        });
        mBinding.group.setOnClickListener(v -> {
            // The group button toggles the end drawer, which is locked closed so it can only be
            // opened from here.
            if (mBinding.drawerLayout.isDrawerOpen(Gravity.END)) {
                mBinding.drawerLayout.closeDrawer(Gravity.END);
            } else {
                mBinding.drawerLayout.openDrawer(Gravity.END);
            }
        });
        mBinding.close.setOnClickListener(v -> {
            // Close leaves selection mode. showRelatedInfo clears every page's transient flags,
            // resetMode leaves the edit mode, and hideIndicator slides the bar away and empties
            // temp.
            showRelatedInfo();
            pageAdapter.resetMode();
            hideIndicator();
        });
        mBinding.sure.setOnClickListener(v -> {
            // The confirm button branches on the adapter's current mode: create a group, copy a
            // layout into a group, or copy a single page's layout. In every branch temp holds the
            // selected positions in ascending order.
            if (pageAdapter.isCreateGroupMode()) {
                // 创建分组认为至少选中两个
                if (temp.size() <= 1) {
                    // Item clicks already keep the button disabled until two pages are chosen.
                    // This check also rejects a one-page group if the button is pressed anyway.
                    ToastUtil.showToast(R.string.table_operate_group_limit);
                    return;
                }
                // 复制临时页
                ArrayList<Integer> tables = new ArrayList<>(temp);
                // 自动选取默认颜色
                PdfPageGroupBean pageGroupBean = new PdfPageGroupBean(tables, null,
                        getResources().getStringArray(R.array.operateType)[0]);
                // Colour and tag are derived with the existing group list as input. The name and
                // type both come from the first entry of R.array.operateType.
                pageGroupBean.setColor(this, groupAdapter.getData());
                pageGroupBean.setTag(groupAdapter.getData());
                pageGroupBean.setName(getResources().getStringArray(R.array.operateType)[0]);
                groupAdapter.addData(pageGroupBean);
                mBinding.group.setVisibility(View.VISIBLE);
                for (Integer i : tables) {
                    // Marking member pages with the group colour and relatedGroup keeps them out
                    // of later selections, because item clicks refuse pages that are already
                    // grouped.
                    pageAdapter.getData().get(i).setColor(pageGroupBean.getColor()).setRelatedGroup(true);
                }
                // The order matters here. Flags are cleared first, then the mode is reset, and
                // hideIndicator runs last because it also empties temp.
                showRelatedInfo();
                pageAdapter.resetMode();
                hideIndicator();
                ToastUtil.showToast(R.string.table_operate_group_create_success);
            } else if (pageAdapter.isGroupCopyMode()) {
                // 判断复制成员与组内成员是否数量一致
                int tableMember = temp.size();
                // In group copy mode, currentOperatePage holds a group index set by
                // onClickGroupCopy, not a page position. The selected count must equal that
                // group's size; for example, a group of pages [3,5,7] needs exactly three selected
                // pages.
                int groupMember = groupAdapter.getData().get(currentOperatePage).getMember().size();
                if (tableMember != groupMember) {
                    ToastUtil.showToast(String.format(getString(R.string.table_operate_group_copy_limit), groupMember));
                    return;
                }
                // 进入识别匹配任务
                new XPopup.Builder(this)
                        .hasNavigationBar(false)
                        .isViewMode(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                                super.onShow(popupView);
                                // A one-element array lets the anonymous callback advance a
                                // counter it shares with this method. current[0] indexes temp and
                                // currentGroup in parallel, so the i-th selected page is matched
                                // against the i-th group member.
                                int[] current = {0};
                                // 当前分组信息
                                ArrayList<Integer> currentGroup = groupAdapter.getData().get(currentOperatePage).getMember();
                                // 要识别的页面
                                int page = currentGroup.get(current[0]);
                                // 判断是否已识别过
                                int parent = pageAdapter.getData().get(page).getParentIndex();
                                ((TableOperateProgressPop) popupView).setProgress(0,
                                        String.format(getString(R.string.table_operate_copy_progress), temp.get(0), 1, temp.size()));
                                // Each selected page is matched against its paired member's parent
                                // page. A parentIndex of -1 means the member itself is used.
                                // tableRecognizeMatcher first parses that reference page if it has
                                // no table yet.
                                tableRecognizeMatcher(temp.get(0),
                                        parent == -1 ? page : parent,
                                        pageAdapter.getData().get(parent == -1 ? page : parent).getCellInfo(),
                                        new OnSimpleMatcherCallback() {
                                            @Override
                                            public void onResult(boolean success, ArrayList<TableParseBean.CellInfo> cellInfos) {
                                                // 本页则设置父亲信息
                                                PdfPageBean pageBean = pageAdapter.getData().get(temp.get(current[0]));
                                                // Stores the match flag and the cell list the
                                                // matcher returned on the selected page. The result
                                                // popup later reads these values.
                                                pageBean.setMatcher(success).setCellInfo(cellInfos);
                                                // 成功则设置分组序列中对应元素的父亲信息
                                                if (success) {
                                                    // On success the page inherits the paired member's
                                                    // parent and drops its own cells. From then on its
                                                    // table is read through that parent, as gather and
                                                    // tableMatcher do.
                                                    pageBean.setParentIndex(pageAdapter.getData().get(currentGroup.get(current[0])).getParentIndex())
                                                            .setCellInfo(null);
                                                }
                                                // All pages are handled one after another. The popup
                                                // only closes when the counter reaches the number of
                                                // selected pages.
                                                current[0]++;
                                                if (current[0] >= temp.size()) {
                                                    // 所有的完成之后就弹出提示框
                                                    popupView.dismiss();
                                                    // isAllMatcher is ANDed over every selected page. A
                                                    // new group is created only when all of them
                                                    // matched; it copies the type and tag of the source
                                                    // group but gets its own colour.
                                                    boolean isAllMatcher = true;
                                                    ArrayList<PdfPageBean> pageBeans = new ArrayList<>();
                                                    for (Integer index : temp) {
                                                        PdfPageBean bean = pageAdapter.getData().get(index);
                                                        isAllMatcher &= bean.isMatcher();
                                                        pageBeans.add(bean);
                                                    }
                                                    // 全部匹配成功则加入当前表格
                                                    if (isAllMatcher) {
                                                        // 这里进行分组 复制自当前操作分组的样式
                                                        PdfPageGroupBean pageGroupBean = new PdfPageGroupBean(new ArrayList<>(temp), null,
                                                                groupAdapter.getData().get(currentOperatePage).getType());
                                                        pageGroupBean.setColor(TableOperateActivity.this, groupAdapter.getData());
                                                        pageGroupBean.setTag(groupAdapter.getData().get(currentOperatePage).getTag());
                                                        pageGroupBean.setName(groupAdapter.getData().get(currentOperatePage).getType());
                                                        groupAdapter.addData(pageGroupBean);
                                                        for (Integer i : temp) {
                                                            pageAdapter.getData().get(i).setColor(pageGroupBean.getColor()).setRelatedGroup(true);
                                                        }
                                                    }
                                                    // Dismissing the result popup performs the same
                                                    // reset as the close button, whether or not a group
                                                    // was created.
                                                    new XPopup.Builder(TableOperateActivity.this)
                                                            .hasNavigationBar(false)
                                                            .isViewMode(true).setPopupCallback(new SimpleCallback() {
                                                        @Override
                                                        public void onDismiss(BasePopupView popupView) {
                                                            super.onDismiss(popupView);
                                                            showRelatedInfo();
                                                            pageAdapter.resetMode();
                                                            hideIndicator();
                                                        }
                                                    }).asCustom(new TableOperateResultPop(TableOperateActivity.this, pageBeans)).show();
                                                } else {
                                                    // 这里更新进度 继续下一个
                                                    ((TableOperateProgressPop) popupView).setProgress(
                                                            100 / temp.size() * current[0],
                                                            String.format(getString(R.string.table_operate_copy_progress), temp.get(current[0]), current[0] + 1, temp.size())
                                                    );
                                                    // The progress value above divides first: with 3
                                                    // pages, 100/3 gives 33, so the bar shows 33 and
                                                    // then 66 before the result popup replaces it. The
                                                    // next member's reference page is resolved the same
                                                    // way as for the first page.
                                                    int page = currentGroup.get(current[0]);
                                                    int parent = pageAdapter.getData().get(page).getParentIndex();
                                                    // Passing this reuses the same callback for the next
                                                    // page. Only one render-and-parse request is in
                                                    // flight at a time, and the chain ends when the
                                                    // counter reaches temp.size().
                                                    tableRecognizeMatcher(temp.get(current[0]),
                                                            parent == -1 ? page : parent,
                                                            pageAdapter.getData().get(parent == -1 ? page : parent).getCellInfo(), this);
                                                }
                                            }
                                        });
                            }
                        }).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new TableOperateProgressPop(this)).show();
            } else if (pageAdapter.isCopyMode()) {
                // 复制模式做识别匹配
                if (temp.size() < 1) {
                    // Copy mode accepts any number of pages from one upward. Item clicks already
                    // enforce this through the button state.
                    ToastUtil.showToast(R.string.table_operate_copy_limit);
                    return;
                }
                // 进入识别匹配任务
                new XPopup.Builder(this)
                        .hasNavigationBar(false)
                        .isViewMode(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                                super.onShow(popupView);
                                // The counter lives in an array so the callback below can advance
                                // it across recursive calls.
                                int[] current = {0};
                                ((TableOperateProgressPop) popupView).setProgress(0,
                                        String.format(getString(R.string.table_operate_copy_progress), temp.get(0), 1, temp.size()));
                                // Here currentOperatePage is the source page position set by
                                // onClickCopy. Its parentIndex points to the page that owns the
                                // cell list. That list is read once and reused as the comparison
                                // target for every selected page.
                                int parent = pageAdapter.getData().get(currentOperatePage).getParentIndex();
                                // 用其坐标去比较目标页
                                ArrayList<TableParseBean.CellInfo> target = pageAdapter.getData().get(parent).getCellInfo();
                                // 识别目标匹配
                                tableMatcher(temp.get(0), target, new OnSimpleMatcherCallback() {
                                    @Override
                                    public void onResult(boolean success, ArrayList<TableParseBean.CellInfo> cellInfos) {
                                        PdfPageBean pageBean = pageAdapter.getData().get(temp.get(current[0]));
                                        // Records the outcome and returned cells on the page at
                                        // the current index of temp. The result popup lists
                                        // exactly these beans.
                                        pageBean.setMatcher(success).setCellInfo(cellInfos);
                                        if (success) {
                                            // 如果是个父亲 其孩子们也改到新的父亲页码下并清除表格数据
                                            if (pageBean.isParsed() && pageBean.getIndex() == pageBean.getParentIndex()) {
                                                // If the matched page was itself a parent, its
                                                // children are moved under the new parent too. For
                                                // example, if page 4 is the parent of 6 and 8 and
                                                // page 2 is the copy source, pages 4, 6 and 8 all
                                                // end with parentIndex 2 and no cells of their own.
                                                for (PdfPageBean p : pageAdapter.getData()) {
                                                    if (p.getParentIndex() == pageBean.getIndex()) {
                                                        p.setParentIndex(parent).setCellInfo(null);
                                                    }
                                                }
                                            }
                                            // 指定新的父亲并清除自身表格数据
                                            pageBean.setParentIndex(parent).setCellInfo(null);
                                        }
                                        // The next selected page is processed only after this
                                        // one's result has arrived.
                                        current[0]++;
                                        if (current[0] >= temp.size()) {
                                            // 所有的完成之后就弹结果提示框
                                            popupView.dismiss();
                                            // 展示识别结果
                                            ArrayList<PdfPageBean> pageBeans = new ArrayList<>();
                                            // The result popup receives the beans in the same
                                            // ascending order as temp.
                                            for (Integer index : temp) {
                                                pageBeans.add(pageAdapter.getData().get(index));
                                            }
                                            new XPopup.Builder(TableOperateActivity.this)
                                                    .hasNavigationBar(false)
                                                    .isViewMode(true)
                                                    .setPopupCallback(new SimpleCallback() {
                                                        @Override
                                                        public void onDismiss(BasePopupView popupView) {
                                                            super.onDismiss(popupView);
                                                            // Closing the result popup returns the screen to
                                                            // normal mode with an empty selection.
                                                            showRelatedInfo();
                                                            pageAdapter.resetMode();
                                                            hideIndicator();
                                                        }
                                                    }).asCustom(new TableOperateResultPop(TableOperateActivity.this, pageBeans)).show();
                                        } else {
                                            // 这里更新进度 继续下一个
                                            ((TableOperateProgressPop) popupView).setProgress(
                                                    100 / temp.size() * current[0],
                                                    String.format(getString(R.string.table_operate_copy_progress), temp.get(current[0]), current[0] + 1, temp.size())
                                            );
                                            // Recurses with the same callback and the same target
                                            // cells, so every selected page is compared against
                                            // one fixed layout.
                                            tableMatcher(temp.get(current[0]), target, this);
                                        }
                                    }
                                });
                            }
                        }).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new TableOperateProgressPop(this)).show();
            }
        });
    }

    @Override
    public void getSuccess(PdfMapperResult2 data) {
        // In edit mode the presenter calls this after rendering has finished, because
        // initRenderPdf only requests the saved mapping once the adapter is filled. Table and
        // group state is rebuilt from that mapping, indexed by page position.
        hideLoading();
        // 根据父页面序号填充表格区域与属性 再设置成员与分组
        for (PdfMapperResult2.PdfTable table : data.getTable()) {
            // getRoot is the page index of the table's parent page. It must be a valid adapter
            // position, since the list is read directly without bounds checks.
            PdfPageBean pageBean = pageAdapter.getData().get(table.getRoot());
            pageBean.setId(table.getId());
            ArrayList<TableParseBean.CellInfo> cellInfos = new ArrayList<>();
            for (PdfMapperResult2.TableCell region : table.getRegion()) {
                ArrayList<TableParseBean.Pos> pos = new ArrayList<>();
                for (TableParseBean.Pos p : region.getPos()) {
                    // Stored positions are multiplied by factor to match bitmaps rendered at
                    // factor scale in getRenderOriginBitmap. With factor 2, the point (100,40)
                    // becomes (200,80).
                    pos.add(new TableParseBean.Pos().setX(p.getX() * factor).setY(p.getY() * factor));
                }
                TableParseBean.CellInfo c = new TableParseBean.CellInfo().setId(region.getId()).setPos(pos);
                // An attribute is built only when the cell has one. Rate details are added, with
                // type 1, only when both rate and its index are present. Any exception while
                // copying rate fields is swallowed, which leaves the attribute with its name and
                // whatever setters ran before the failure.
                if (region.getAttr() != null) {
                    PdfTableAttributeBean td = new PdfTableAttributeBean(region.getAttr().getName());
                    c.setAttr(td);
                    if (region.getRate() != null) {
                        try {
                            if (region.getRate().getIndex() != null) {
                                td.setType(1).setRateIndex(region.getRate().getIndex())
                                        .setRateCurrentLevel(region.getRate().getLevel()).setRateTotalLevel(region.getRate().getTotalLevel())
                                        .setRateFirstNumber(region.getRate().getFirstNumber()).setRateSecondNumber(region.getRate().getSecondNumber())
                                        .setRateThirdNumber(region.getRate().getThirdNumber()).setRateAreaNumber(region.getRate().getRateNumber())
                                        .setRateMethod(region.getRate().getMethod()).setRateMark(region.getRate().getScoreType())
                                        .setRateValue(region.getRate().getScore());
                            }
                        } catch (Exception ignore) {

                        }
                    }
                }
                // Cells keep the server's order, which matters because tableMatcher compares cells
                // by list position.
                cellInfos.add(c);
            }
            // 设置父亲再重置孩子们
            for (PdfMapperResult.TableMember member : table.getMember()) {
                // Each member page gets its own server id in id2 and points at the root as its
                // parent.
                pageAdapter.getData().get(member.getIndex()).setId2(member.getId()).setParentIndex(table.getRoot());
            }
            // This runs after the member loop, so even if the root is listed among its own members
            // it ends with its own index as parent and the full cell list.
            pageBean.setParentIndex(table.getRoot()).setCellInfo(cellInfos);
        }
        // Groups are rebuilt from scratch, replacing any cached groups. Each group's colour and
        // tag are derived from the groups built earlier in this loop.
        ArrayList<PdfPageGroupBean> pageGroup = new ArrayList<>();
        for (PdfMapperResult2.PdfGroup group : data.getGroup()) {
            PdfPageGroupBean pageGroupBean = new PdfPageGroupBean(group.getMember(), group.getKeyword(), group.getType());
            pageGroupBean.setId(group.getId());
            pageGroupBean.setColor(TableOperateActivity.this, pageGroup);
            pageGroupBean.setTag(pageGroup);
            pageGroupBean.setName(group.getType());
            for (Integer integer : group.getMember()) {
                // Members take their group's colour and the grouped flag, which blocks them from
                // later selection.
                pageAdapter.getData().get(integer).setColor(pageGroupBean.getColor()).setRelatedGroup(true);
            }
            pageGroup.add(pageGroupBean);
        }
        // Replaces the adapter's whole group list with the rebuilt one.
        groupAdapter.setNewData(pageGroup);
        mBinding.group.setVisibility(groupAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // With no groups left, the drawer is closed so it does not stay open over an empty list.
        if (mBinding.group.getVisibility() == View.GONE) {
            mBinding.drawerLayout.closeDrawer(Gravity.END);
        }
        showRelatedInfo();
        // All items are refreshed with payload 0, the same payload used for highlight and flag
        // changes elsewhere.
        pageAdapter.notifyItemRangeChanged(0, pageAdapter.getItemCount(), 0);
    }

    @Override
    public void updateSuccess(String id) {
        // A successful update simply closes the screen. The loading spinner from the save
        // confirmation is dismissed first.
        hideLoading();
        finish();
    }

    /**
     * 父亲页未识别时先识别父亲页 再进行匹配
     */
    private void tableRecognizeMatcher(int target, int index, ArrayList<TableParseBean.CellInfo> targetCellInfo,
                                       OnSimpleMatcherCallback onSimpleMatcherCallback) {
        // index is the reference page and target is the page to test. If the reference page has no
        // parsed table, it is rendered at full size, saved compressed, read back and sent for
        // parsing. It then becomes its own parent with the returned cells, and those cells are
        // used for the match. Otherwise the caller's targetCellInfo is used directly.
        PdfPageBean pageBean = pageAdapter.getData().get(index);
        // 本页没数据则重新识别
        if (!pageBean.isParsed()) {
            // The render is kept in the shared bitmap field so that either the save callback or
            // onDestroy can recycle it. getRenderOriginBitmap returns null if rendering fails.
            bitmap = getRenderOriginBitmap(index);
            ImageLoader.saveBitmapCompress(bitmap, "Table", new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    try {
                        // Once the compressed file exists, the large ARGB_8888 bitmap is no longer
                        // needed and is recycled straight away.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                        // The whole file is read in one call into a buffer sized from
                        // file.length(), cast to int.
                        byte[] buffer = new byte[(int) file.length()];
                        FileInputStream inputStream = new FileInputStream(file);
                        inputStream.read(buffer);
                        inputStream.close();
                        // NO_WRAP produces Base64 without line breaks, which keeps the value a
                        // single string inside the JSON body.
                        String base64Bitmap = new String(Base64.encode(buffer, Base64.NO_WRAP));
                        // The response is posted to the main looper so that adapter data and the
                        // callback chain always run on the UI thread, whatever thread delivers the
                        // response.
                        TableParseRequest.tableParse(GsonUtil.toJson(
                                new TableParse(base64Bitmap)
                        ), bean -> new Handler(Looper.getMainLooper()).post(() -> {
                            // A null parse result counts as a failed match. The callback still
                            // fires, so a copy chain moves on to the next page.
                            if (bean == null) {
                                if (onSimpleMatcherCallback != null) {
                                    onSimpleMatcherCallback.onResult(false, null);
                                }
                            } else {
                                PdfPageBean pageBean = pageAdapter.getData().get(index);
                                // The freshly parsed reference page becomes a parent of itself.
                                // The target page is then compared against those new cells.
                                pageBean.setParentIndex(pageBean.getIndex()).setCellInfo(bean.getCellInfos());
                                tableMatcher(target, bean.getCellInfos(), onSimpleMatcherCallback);
                            }
                        }));
                    } catch (Exception e) {
                        // 任何异常直接匹配否
                        e.printStackTrace();
                        // Any failure while reading or sending reports a non-match, so the
                        // progress chain is never left waiting.
                        if (onSimpleMatcherCallback != null) {
                            onSimpleMatcherCallback.onResult(false, null);
                        }
                    }
                }

                @Override
                public void onSaveFailure() {
                    // 任何异常直接匹配否
                    if (onSimpleMatcherCallback != null) {
                        // If the compressed image cannot be saved, the match is reported as failed
                        // in the same way.
                        onSimpleMatcherCallback.onResult(false, null);
                    }
                }
            });
        } else {
            // When the reference page is already parsed, no network call is made for it.
            tableMatcher(target, targetCellInfo, onSimpleMatcherCallback);
        }
    }

    /**
     * 匹配当前页面与目标页的行列信息是否相同
     *
     * @param target         当前页的索引
     * @param targetCellInfo 目标信息
     */
    private void tableMatcher(int target, ArrayList<TableParseBean.CellInfo> targetCellInfo, OnSimpleMatcherCallback onSimpleMatcherCallback) {
        // If the target page is parsed, its cells are read from its parent page, since child pages
        // keep none of their own. A non-empty list is compared locally; an empty one falls through
        // to rendering and parsing the target page.
        PdfPageBean pageBean = pageAdapter.getData().get(target);
        ArrayList<TableParseBean.CellInfo> parse = new ArrayList<>();
        if (pageBean.isParsed()) {
            parse = pageAdapter.getData().get(pageBean.getParentIndex()).getCellInfo();
        }
        // 已经识别过则直接比较 不再重新识别
        if (!parse.isEmpty()) {
            // Equal cell counts are required, and the loop below then checks each cell.
            boolean isAllMatcher = parse.size() == targetCellInfo.size();
            // The cell counts must be equal, as in the fresh-recognition branch, and then each
            // cell is checked.
            for (int i = 0; i < targetCellInfo.size(); i++) {
                // 逐个单元格对比顶点坐标 允许1个像素的误差 否则认为不符合
                if (i >= parse.size() || targetCellInfo.get(i).getPos().size() != parse.get(i).getPos().size()){
                    isAllMatcher = false; // 单元格缺失或顶点坐标数量不相同
                    break;
                }
                // Vertices are compared pairwise by index with a tolerance of one pixel per axis.
                // For example, (120,300) against (121,299) passes, while (122,300) fails because
                // the X difference is 2. Cells that are the same but listed in a different order
                // also fail.
                for (int j = 0; j < targetCellInfo.get(i).getPos().size(); j++) {
                    if (Math.abs(targetCellInfo.get(i).getPos().get(j).getX() - parse.get(i).getPos().get(j).getX()) > 1 ||
                            Math.abs(targetCellInfo.get(i).getPos().get(j).getY() - parse.get(i).getPos().get(j).getY()) > 1) {
                        isAllMatcher = false;
                        break;
                    }
                }
                if (!isAllMatcher) {
                    break;
                }
            }
            // The callback receives the existing cells from the parent page, not a new parse.
            if (onSimpleMatcherCallback != null) {
                onSimpleMatcherCallback.onResult(isAllMatcher, parse);
            }
        } else {
            // Without stored cells, the target page is rendered and parsed in the same way as the
            // reference page in tableRecognizeMatcher.
            bitmap = getRenderOriginBitmap(target);
            ImageLoader.saveBitmapCompress(bitmap, "Table", new ImageLoader.saveBitmapListener() {
                @Override
                public void onSaveSuccess(File file) {
                    try {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                        byte[] buffer = new byte[(int) file.length()];
                        FileInputStream inputStream = new FileInputStream(file);
                        inputStream.read(buffer);
                        inputStream.close();
                        String base64Bitmap = new String(Base64.encode(buffer, Base64.NO_WRAP));
                        TableParseRequest.tableParse(GsonUtil.toJson(
                                new TableParse(base64Bitmap)
                        ), tableParseBean -> new Handler(Looper.getMainLooper()).post(() -> {
                            // With no callback the result would go nowhere, so nothing more is
                            // done.
                            if (onSimpleMatcherCallback == null) {
                                return;
                            }
                            if (tableParseBean != null) {
                                // Even on a mismatch the freshly parsed cells are passed along, so
                                // the caller can store them on the page.
                                ArrayList<TableParseBean.CellInfo> cellInfos = tableParseBean.getCellInfos();
                                // 这里需要完全一致才可
                                if (tableParseBean.getCellInfos().size() != targetCellInfo.size()) {
                                    onSimpleMatcherCallback.onResult(false, cellInfos);
                                    return;
                                }
                                for (int i = 0; i < targetCellInfo.size(); i++) {
                                    // 逐个单元格对比顶点坐标 允许1个像素的误差 否则认为不符合
                                    if (targetCellInfo.get(i).getPos().size() != cellInfos.get(i).getPos().size()){
                                        onSimpleMatcherCallback.onResult(false, cellInfos);
                                        return; // 顶点坐标数量不相同
                                    }
                                    for (int j = 0; j < targetCellInfo.get(i).getPos().size(); j++) {
                                        if (Math.abs(targetCellInfo.get(i).getPos().get(j).getX() - cellInfos.get(i).getPos().get(j).getX()) > 1 ||
                                                Math.abs(targetCellInfo.get(i).getPos().get(j).getY() - cellInfos.get(i).getPos().get(j).getY()) > 1) {
                                            onSimpleMatcherCallback.onResult(false, cellInfos);
                                            return;
                                        }
                                    }
                                }
                                // Reaching this point means the cell counts matched and every
                                // vertex was within one pixel.
                                onSimpleMatcherCallback.onResult(true, cellInfos);
                            } else {
                                // A null parse result is a non-match with no cells.
                                onSimpleMatcherCallback.onResult(false, null);
                            }
                        }));
                    } catch (Exception e) {
                        // 任何异常直接匹配否
                        e.printStackTrace();
                        // Failures before the request is sent are reported as non-matches.
                        if (onSimpleMatcherCallback != null) {
                            onSimpleMatcherCallback.onResult(false, null);
                        }
                    }
                }

                @Override
                public void onSaveFailure() {
                    // 任何异常直接匹配否
                    if (onSimpleMatcherCallback != null) {
                        // A failed save also reports a non-match, which keeps the callback chain
                        // moving.
                        onSimpleMatcherCallback.onResult(false, null);
                    }
                }
            });
        }
    }

    /**
     * Item Click
     * <p>
     * 1. 普通状态进入详情配置页
     * 2. 选择模式下切换勾选状态
     */
    private final BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        // 0 的位置不可点击
        if (position == 0) {
            // Position 0 takes no taps or long presses. showRelatedInfo also reports the page
            // count minus one.
            return;
        }
        // In edit mode a tap toggles selection. Otherwise the tap opens the swipe screen for this
        // page.
        PdfPageBean pageBean = pageAdapter.getData().get(position);
        if (pageAdapter.isEditMode()) {
            // 不准选择跳过的选项 不准选择已经分组的元素
            if (pageBean.isIgnoreStatus() || pageBean.isRelatedGroup()) {
                // The copy source page, flagged ignored, and pages that already belong to a group
                // cannot be selected.
                return;
            }
            // 复制到分组模式下 已选数量达到组成员数则不可再选
            if (pageAdapter.isGroupCopyMode()) {
                // When the selection in group copy mode is full, unchecked pages are refused, but
                // checked pages can still be unchecked.
                if (!pageBean.isChecked()) {
                    if (temp.size() >= groupAdapter.getData().get(currentOperatePage).getMember().size()) {
                        return;
                    }
                }
            }
            // temp stays free of duplicates and ascending. The cast to Integer makes remove work
            // by value rather than by list index.
            pageBean.setChecked(!pageBean.isChecked());
            if (pageBean.isChecked()) {
                if (!temp.contains(position)) {
                    temp.add(position);
                }
            } else {
                temp.remove((Integer) position);
            }
            // Sorting after every change keeps the pairing by ascending order that the group copy
            // flow relies on.
            Collections.sort(temp, Integer::compareTo);
            // 拼接已选页面提示
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < temp.size(); i++) {
                if (i == 0) {
                    // The first selected page is formatted with item1 and the rest with item2 to
                    // build the prompt text.
                    stringBuilder.append(String.format(getString(R.string.table_operate_copy_item1), temp.get(i)));
                } else {
                    stringBuilder.append(String.format(getString(R.string.table_operate_copy_item2), temp.get(i)));
                }
            }
            // 创建分组时多于一页方可
            // 拷贝模式至少一页即可
            // 复制到分组模式时 正好等于当前分组的成员数方可
            boolean isValid;
            // For example, with a three-member group, selecting two pages leaves the button
            // disabled and selecting the third enables it.
            if (pageAdapter.isCreateGroupMode()) {
                isValid = temp.size() > 1;
            } else if (pageAdapter.isCopyMode()) {
                isValid = temp.size() > 0;
            } else {
                isValid = temp.size() == groupAdapter.getData().get(currentOperatePage).getMember().size();
            }
            mBinding.sure.setEnabled(isValid);
            mBinding.sure.setChecked(isValid);
            if (pageAdapter.isGroupCopyMode()) {
                // Once the selection is full, every other page is disabled, and removing a
                // selection enables them again. The whole list is refreshed with payload 2.
                for (PdfPageBean bean : pageAdapter.getData()) {
                    // 跳过的、已经成组的、选择了的则正常 其余的在选满后失能 不可进行选择
                    if (bean.isChecked() || bean.isRelatedGroup() || bean.isIgnoreStatus() || temp.contains(bean.getIndex())) {
                        bean.setEnable(true);
                    } else {
                        bean.setEnable(!isValid);
                    }
                }
                pageAdapter.notifyItemRangeChanged(0, pageAdapter.getItemCount(), 2);
            }
            // 文本更新
            mBinding.text.setText(Html.fromHtml(pageAdapter.isCreateGroupMode() ?
                    String.format(getString(R.string.table_operate_group), stringBuilder) :
                    pageAdapter.isGroupCopyMode() ?
                            String.format(getString(R.string.table_operate_group_copy), currentOperatePage + 1, stringBuilder) :
                            String.format(getString(R.string.table_operate_copy), currentOperatePage, stringBuilder)));
            // The prompt above shows currentOperatePage + 1 in group copy mode because the field
            // then holds a zero-based group index, while copy mode shows the page position as is.
            // Only the tapped item is refreshed here.
            pageAdapter.notifyItemChanged(position, 0);
        } else {
            // 复制整份数据
            ArrayList<PdfPageBean> pageBeans = new ArrayList<>();
            for (PdfPageBean bean : pageAdapter.getData()) {
                // The snapshot carries each page's index, parent and cells but no thumbnail. The
                // swipe screen gets it together with the file path, factor and tapped position.
                pageBeans.add(new PdfPageBean().setIndex(bean.getIndex()).setParentIndex(bean.getParentIndex()).setCellInfo(bean.getCellInfo()));
            }
            TableSwipeActivity.startActivity(this, getIntent().getStringExtra("file"), factor, position, pageBeans);
        }
    };

    /**
     * Item Long Click
     * <p>
     * 1. 未进入选择模式 展示操作页面选择操作
     * 2. 进入选择模式 不允许再此进行操作
     */
    private final BaseQuickAdapter.OnItemLongClickListener itemLongClickListener = (adapter, view, position) -> {
        // 0 的位置不可点击
        if (position == 0) {
            // Returning true consumes the long press so no ordinary click follows.
            return true;
        }
        // 选择模式下不响应长按
        if (pageAdapter.isEditMode()) {
            // Long presses are ignored while a selection is in progress.
            return true;
        }
        // 弹出操作页面进行操作
        PdfPageBean pageBean = pageAdapter.getData().get(position);
        // 1 普通页 2 已关联属性 3 分组成员
        int operateMode;
        // Mode 3 applies to grouped pages. All members of the first group that contains this page
        // are highlighted, and only the first member is labelled with the group number, shown as i
        // + 1.
        if (pageBean.isRelatedGroup()) {
            // 自身在组内页面里面
            operateMode = 3;
            for (int i = 0; i < groupAdapter.getItemCount(); i++) {
                if (groupAdapter.getData().get(i).getMember().contains(position)) {
                    // 显示当前组相关成员
                    for (Integer in : groupAdapter.getData().get(i).getMember()) {
                        pageAdapter.getData().get(in).setHighLight(true).setGroupName(
                                groupAdapter.getData().get(i).getMember().indexOf(in) == 0 ?
                                        String.format(getString(R.string.table_operate_group_name), i + 1) :
                                        null
                        );
                    }
                    pageAdapter.notifyItemRangeChanged(0, pageAdapter.getItemCount(), 0);
                    break;
                }
            }
        } else {
            // 是否关联了父亲的表格属性信息
            operateMode = pageBean.isRelatedAttribute(pageAdapter.getData(), pageBean.getParentIndex()) ? 2 : 1;
        }
        // Non-grouped pages get mode 2 when isRelatedAttribute reports attribute data through
        // their parent, and mode 1 otherwise. The popup receives that mode.
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .isViewMode(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onClickOutside(BasePopupView popupView) {
                        super.onClickOutside(popupView);
                        // Tapping outside or pressing back removes the group highlight, just as
                        // cancelling does.
                        resetHighLight();
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        resetHighLight();
                        return super.onBackPressed(popupView);
                    }
                })
                .enableDrag(false)
                .asCustom(new TableOperatePop(this, operateMode)
                        .setClickListener(new TableOperatePop.ClickListener() {
                            @Override
                            public void onClickRelateAttribute() {
                                // 查看关联属性
                                resetHighLight();
                                // Reuses the tap handler. Because the screen is not in edit mode
                                // at this point, the tap opens the swipe screen at this page.
                                itemClickListener.onItemClick(pageAdapter, view, position);
                            }

                            @Override
                            public void onClickCopy() {
                                // 复制功能开启选择模式 此时启动动画 按钮显示 模式设置成拷贝模式 提示当前页
                                showIndicator();
                                // showIndicator has just emptied temp. The source position is
                                // stored, and only the source page is flagged ignored so it cannot
                                // copy onto itself.
                                currentOperatePage = position;
                                // 当前页自身不可选
                                for (PdfPageBean bean : pageAdapter.getData()) {
                                    bean.setIgnoreStatus(false);
                                }
                                pageBean.setIgnoreStatus(true);
                                pageAdapter.setCopyMode();
                                mBinding.text.setText(Html.fromHtml(
                                        String.format(getString(R.string.table_operate_copy), position, "")
                                ));
                            }

                            @Override
                            public void onClickGroupCopy() {
                                // 复制到指定分组模式 开启选择模式
                                showIndicator();
                                // The first group that contains this page becomes the copy source.
                                // If none does, currentOperatePage keeps its earlier value.
                                pageAdapter.setGroupCopyMode();
                                for (int i = 0; i < groupAdapter.getItemCount(); i++) {
                                    if (groupAdapter.getData().get(i).getMember().contains(position)) {
                                        // 搜索当前位置所在的分组
                                        currentOperatePage = i;
                                        mBinding.text.setText(Html.fromHtml(
                                                String.format(getString(R.string.table_operate_group_copy), i + 1, "")
                                        ));
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onClickGroup() {
                                // 确保开启了选择 自动勾选 分组创建模式
                                showIndicator();
                                currentOperatePage = position;
                                // The pressed page is pre-selected and added to temp, so one more
                                // tap completes a valid group. The confirm button stays disabled
                                // until that tap re-evaluates validity.
                                pageBean.setChecked(true);
                                temp.add(position);
                                pageAdapter.setCreateGroupMode();
                                mBinding.text.setText(Html.fromHtml(
                                        String.format(getString(R.string.table_operate_group),
                                                String.format(getString(R.string.table_operate_copy_item), position)
                                        )
                                ));
                            }

                            @Override
                            public void onClickGroupUnbind() {
                                // 解绑分组 关联信息
                                int gPos = -1;
                                // Finds the first group containing this page. gPos stays -1 when
                                // there is none, and unbindGroup then does nothing.
                                for (int i = 0; i < groupAdapter.getItemCount(); i++) {
                                    if (groupAdapter.getData().get(i).getMember().contains(position)) {
                                        gPos = i;
                                        break;
                                    }
                                }
                                unbindGroup(gPos);
                            }

                            @Override
                            public void onCancel() {
                                //取消高亮
                                resetHighLight();
                            }
                        })).show();
        return true;
    };

    // 解绑分组
    private void unbindGroup(int gPos) {
        // Both the long-press menu and the drawer item click call this method. In the drawer case
        // the adapter position is the group index.
        if (gPos < 0) {
            return;
        }
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .isViewMode(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // The highlight is cleared when the dialog closes, whether the user
                        // confirmed or cancelled.
                        resetHighLight();
                    }
                })
                .asCustom(new TipPopup(this).setTip(
                                getString(R.string.table_operate_group_unbind),
                                getString(R.string.table_operate_group_unbind_hint))
                        .setButton(getString(R.string.cancel), getString(R.string.table_operate_unbind))
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                // 遍历该组成员 将其关联信息清除 将其从组中删除
                                for (Integer integer : groupAdapter.getData().get(gPos).getMember()) {
                                    // Members are released before removal because the member list
                                    // is read from the group that is about to be removed.
                                    pageAdapter.getData().get(integer).setColor(null).setRelatedGroup(false);
                                }
                                // 在复位之前做删除
                                groupAdapter.remove(gPos);
                                ToastUtil.showToast(R.string.table_operate_group_unbind_success);
                                // Unbinding can start from the long-press menu, so the adapter's
                                // selection mode is reset afterwards.
                                pageAdapter.resetMode();
                                mBinding.group.setVisibility(groupAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                                if (mBinding.group.getVisibility() == View.GONE) {
                                    mBinding.drawerLayout.closeDrawer(Gravity.END);
                                }
                            }

                            @Override
                            public void onClickCancel() {
                                // 无需处理
                            }
                        })).show();
    }

    /**
     * Item 子控件点击事件
     * 1. 解绑分组
     */
    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        // The drawer's child view click always means unbind for the group at that position.
        unbindGroup(position);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data for this request code is applied.
        if (requestCode == 9991 && resultCode == RESULT_OK && data != null) {
            ArrayList<PdfPageBean> pageBeans = (ArrayList<PdfPageBean>) data.getSerializableExtra("data");
            // The returned list is applied only when its size equals the adapter count, so index i
            // refers to the same page on both sides.
            if (pageBeans != null && !pageBeans.isEmpty() && pageBeans.size() == pageAdapter.getItemCount()) {
                // 根据返回的修改结果进行设置
                for (int i = 0; i < pageBeans.size(); i++) {
                    PdfPageBean bean = pageBeans.get(i);
                    // Each page takes the returned cells and parent. This is how edits made on the
                    // swipe screen come back into this screen's state.
                    pageAdapter.getData().get(i).setCellInfo(bean.getCellInfo()).setParentIndex(bean.getParentIndex());
                }
                // 展示相关信息
                showRelatedInfo();
                // Payload 1 refreshes every item after the returned table data is applied.
                pageAdapter.notifyItemRangeChanged(0, pageAdapter.getItemCount(), 1);
            }
        }
    }

    // 重置高亮
    private void resetHighLight() {
        for (PdfPageBean bean : pageAdapter.getData()) {
            // Besides the highlight and group label, this also clears the checked flag, so a long
            // press that pre-highlighted pages leaves none selected.
            bean.setChecked(false).setHighLight(false).setGroupName(null);
        }
        pageAdapter.notifyItemRangeChanged(0, pageAdapter.getItemCount(), 0);
    }

    // 复位页面状态并显示已关联属性的页数
    private void showRelatedInfo() {
        // For each bean the related-attribute count is taken before its transient flags are
        // cleared. isRelatedAttribute receives the whole list and the bean's parent index.
        int count = 0;
        for (PdfPageBean bean : pageAdapter.getData()) {
            count += bean.isRelatedAttribute(pageAdapter.getData(), bean.getParentIndex()) ? 1 : 0;
            bean.setIgnoreStatus(false).setChecked(false).setEnable(true).setHighLight(false).setGroupName(null);
        }
        // Until rendering has opened the document the renderer is null. The flags are still
        // cleared, but the info text is left unchanged.
        if (renderer == null) {
            return;
        }
        // The page count minus one is shown, matching the rule that position 0 takes no taps.
        mBinding.info.setText(String.format(getString(R.string.table_render_info), renderer.getPageCount() - 1, count));
    }

    // 初始化
    private void initRenderPdf(String path) {
        // A dedicated looper thread does the rendering, and the single empty message sent at the
        // end triggers exactly one full pass.
        thread = new HandlerThread("render");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                PdfRenderer.Page page = null;
                try {
                    // 打开被选file
                    File f = new File(path);
                    // The descriptor and renderer stay open after this pass because
                    // getRenderOriginBitmap and getCover open pages later. onDestroy or the catch
                    // block closes them.
                    descriptor = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
                    renderer = new PdfRenderer(descriptor);
                    List<PdfPageBean> bytes = new ArrayList<>();
                    // The average page must not exceed 300 KB. With 10 pages the file may be at
                    // most 10 * 300 * 1024 = 3,072,000 bytes. The 300L literal makes the product a
                    // long, so large page counts cannot overflow int.
                    if (f.length() > renderer.getPageCount() * 300L * 1024) {
                        // 平均单页文件大小不可大于300KB 超出则提示 不进行任何操作
                        new Handler(Looper.getMainLooper()).post(() -> {
                            ToastUtil.showLongToast(R.string.table_parse_page_size_limit);
                        });
                    } else {
                        // When either limit rejects the file, only a toast is shown. The page list
                        // stays empty and the renderer remains open.
                        if (renderer.getPageCount() > 200) {
                            // 单文档最多200页 超出则提示 不进行任何操作
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ToastUtil.showLongToast(R.string.table_parse_page_limit);
                            });
                        } else {
                            // View updates and the spinner are posted to the main thread because
                            // this handler runs on the render thread.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                mBinding.info.setText(String.format(getString(R.string.table_render_info), renderer.getPageCount() - 1, 0));
                                showLoading();
                            });
                            // 清理一下
                            bytes.clear();
                            // 正常进行渲染
                            for (int i = 0; i < renderer.getPageCount(); i++) {
                                page = renderer.openPage(i);
                                // width and height are overwritten for every page, so after the
                                // loop they hold the last page's size. That size is what
                                // TableCreateActivity receives.
                                width = page.getWidth();
                                height = page.getHeight();
                                // factor starts at 1 and becomes 2 once any page is under 1000
                                // wide and 2048 tall. Nothing in the loop sets it back, so one
                                // small page switches the whole document to double scale.
                                if (page.getWidth() < 1000 && page.getHeight() < 2048) {
                                    factor = 2;
                                }
                                // Thumbnails are 300 pixels wide and keep the page's aspect ratio;
                                // for example, a 600x800 page becomes 300x400. ARGB_4444 uses two
                                // bytes per pixel instead of four.
                                Bitmap bitmapT = Bitmap.createBitmap(300,
                                        (int) (300f * page.getHeight() / page.getWidth()),
                                        Bitmap.Config.ARGB_4444);
                                page.render(bitmapT, null, null,
                                        PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                PdfPageBean pageBean;
                                // 读取缓存的PDF信息 若存在则继续使用

                                if (GlobalNoteBook.CACHE_PDF_INFO != null) {
                                    // A bean cached by onBackPressed is reused at the same index,
                                    // keeping its table and group state, and only gets a fresh
                                    // thumbnail.
                                    pageBean = GlobalNoteBook.CACHE_PDF_INFO.get(i);
                                    pageBean.setBitmap(bitmapT);
                                } else {
                                    pageBean = new PdfPageBean(i, bitmapT);
                                }

                                bytes.add(pageBean);
                                // PdfRenderer allows one open page at a time, so each page is
                                // closed before the next is opened.
                                page.close();
                                page = null;
                            }
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // In edit mode the spinner stays up until getSuccess or onFailure,
                                // because the saved mapping is applied on top of the rendered
                                // pages.
                                pageAdapter.setNewData(bytes);
                                showRelatedInfo();
                                // 如果是修改那么需要在渲染完成的基础上获取并绑定相关的信息
                                String id = getIntent().getStringExtra("id");
                                if (!TextUtils.isEmpty(id)) {
                                    mPresenter.get(id);
                                } else {
                                    hideLoading();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // On any failure the open page, then the renderer, then its descriptor are
                    // closed and cleared, so later calls see a null renderer.
                    try {
                        e.printStackTrace();
                        if (page != null) {
                            page.close();
                        }
                        if (renderer != null) {
                            renderer.close();
                        }
                        renderer = null;
                        if (descriptor != null) {
                            descriptor.close();
                        }
                        descriptor = null;
                        // The main thread hides the spinner and shows a generic error after
                        // cleanup.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            hideLoading();
                            ToastUtil.showToast(R.string.error);
                        });
                    } catch (Exception ignoredParent) {
                        ignoredParent.printStackTrace();
                    }
                }
            }
        };
        handler.sendEmptyMessage(0);
    }

    // 汇总表格与分组数据
    private PdfMapperResult gather() {
        // A page becomes a table only when it is parsed and is its own parent. Its members are all
        // pages whose parentIndex equals its index, which includes itself. For example, root 2
        // with children 5 and 7 yields members 2, 5 and 7.
        PdfMapperResult mapperResult = new PdfMapperResult();
        // 表格数据
        ArrayList<PdfMapperResult.PdfTable> pdfTables = new ArrayList<>();
        for (PdfPageBean bean : pageAdapter.getData()) {
            // 自身识别过且自身是父亲才能作为一张表记录下来 否则即跳过
            if (bean.isParsed() && bean.getParentIndex() == bean.getIndex()) {
                // 子成员
                ArrayList<PdfMapperResult.TableMember> members = new ArrayList<>();
                for (PdfPageBean p : pageAdapter.getData()) {
                    // 父亲是自身的即为成员
                    if (bean.getIndex() == p.getParentIndex()) {
                        members.add(new PdfMapperResult.TableMember()
                                .setId(p.getId2()).setIndex(p.getIndex()).setGroup(p.isRelatedGroup()));
                    }
                }
                // Each table carries the root's server id and its region from getRealCellInfo.
                // That call receives the same factor that getSuccess multiplied incoming positions
                // by.
                pdfTables.add(new PdfMapperResult.PdfTable().setId(bean.getId())
                        .setRoot(bean.getIndex()).setRegion(bean.getRealCellInfo(factor)).setMember(members));
            }
        }
        // 组序列
        mapperResult.setTable(pdfTables).setGroup(groupAdapter.getData());
        return mapperResult;
    }

    @Override
    public void setListener() {
        super.setListener();
        // The title bar's back action goes through the confirmation in onBackPressed.
        mBinding.layoutTitleTableOperate.setOnClickListener(this::onBackPressed);
        mBinding.layoutTitleTableOperate.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // The button label decides the action. It is the plain save string only when an id
                // was passed, and in that case the existing record is replaced.
                if (TextUtils.equals(mBinding.layoutTitleTableOperate.getSave(), getString(R.string.save))) {
                    // 保存替换操作
                    new XPopup.Builder(mContext)
                            .hasNavigationBar(false)
                            .isViewMode(true)
                            .popupWidth(getResources().getDimensionPixelSize(R.dimen.sw_320dp))
                            .asConfirm(getString(R.string.save), getString(R.string.table_create_update),
                                    () -> {
                                        // The spinner stays until updateSuccess or onFailure. The
                                        // same id is used both as the book id inside the result
                                        // and as the update key.
                                        showLoading();
                                        String id = getIntent().getStringExtra("id");
                                        PdfMapperResult result = gather();
                                        result.setBookId(id);
                                        mPresenter.update(id, new PdfMapperBody(result));
                                    }).show();
                } else {
                    // 存一张封面图片 然后进入创建页面
                    ImageLoader.saveBitmap(getCover(), "_custom_cover", new ImageLoader.saveBitmapListener() {
                        @Override
                        public void onSaveSuccess(File file) {
                            // The cover is saved before the create screen opens. That screen
                            // receives the last rendered page's width and height, the cover file
                            // path, the PDF path and the gathered tables.
                            TableCreateActivity.startActivity(TableOperateActivity.this, width, height,
                                    file.getPath(), getIntent().getStringExtra("file"), gather());
                        }

                        @Override
                        public void onSaveFailure() {
                            ToastUtil.showLongToast(R.string.table_create_cover);
                        }
                    });
                }
            }

            @Override
            public void onClickScan() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // 提示是否存在将要丢失的数据确定是否返回
        new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .isViewMode(true)
                .popupWidth(getResources().getDimensionPixelSize(R.dimen.sw_320dp))
                .asConfirm(getString(R.string.back), getString(R.string.back_select), () -> {
                    // 将所有页面状态恢复初始后缓存
                    showRelatedInfo();
                    // On confirm, transient flags are cleared and the page and group lists are
                    // stored statically. initData and initRenderPdf restore them on the next
                    // visit.
                    GlobalNoteBook.CACHE_PDF_INFO = pageAdapter.getData();
                    GlobalNoteBook.CACHE_PDF_GROUP = groupAdapter.getData();
                    finish();
                }).show();
    }

    // 显示操作栏
    private void showIndicator() {
        // Each new selection starts empty with the confirm button disabled, and the bar slides
        // back to its resting position.
        temp.clear();
        mBinding.sure.setEnabled(false);
        mBinding.sure.setChecked(false);
        mBinding.indicator.setVisibility(View.VISIBLE);
        ObjectAnimator animation = ObjectAnimator.ofFloat(mBinding.indicator,
                "translationY", 0);
        animation.setDuration(300);
        animation.start();
    }

    // 隐藏操作栏
    private void hideIndicator() {
        // The bar is pushed down by twice sw_64dp to hide it. temp is cleared here as well, so
        // every exit from selection mode leaves no stale positions.
        ObjectAnimator animation = ObjectAnimator.ofFloat(mBinding.indicator,
                "translationY", getResources().getDimension(R.dimen.sw_64dp) * 2);
        animation.setDuration(300);
        animation.start();
        temp.clear();
        mBinding.sure.setEnabled(false);
        mBinding.sure.setChecked(false);
    }

    /**
     * 显示时 进行初始化操作 避免页面卡顿
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 窗体显示后 进行初始化
        if (firstCome && hasFocus) {
            // Rendering starts the first time the window gains focus and only then, so later focus
            // changes do not render the document again.
            firstCome = false;
            initRenderPdf(getIntent().getStringExtra("file"));
        }
    }

    @Override
    public void onDestroy() {
        // 页面元素一并回收
        if (pageAdapter != null) {
            // Thumbnails are recycled and their references cleared. The beans may live on in the
            // static cache, and initRenderPdf sets a fresh bitmap on them next time.
            for (PdfPageBean bean : pageAdapter.getData()) {
                bean.setIgnoreStatus(false).setChecked(false).setEnable(true)
                        .setHighLight(false).setGroupName(null);
                Bitmap bitmap1 = bean.getBitmap();
                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    bitmap1.recycle();
                    bean.setBitmap(null);
                }
            }
        }
        try {
            if (thread != null) {
                // quitSafely lets the looper finish messages already due and then stops it.
                // Pending handler messages are dropped, and the renderer is closed before the
                // descriptor it reads from.
                thread.quitSafely();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (renderer != null) {
                renderer.close();
            }
            renderer = null;
            if (descriptor != null) {
                descriptor.close();
            }
            descriptor = null;
            // The shared working bitmap may still be held if a save callback never ran, so it is
            // recycled here.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 获取原图
     */
    private Bitmap getRenderOriginBitmap(int index) {
        // Renders the page at its natural size times factor in ARGB_8888 on a white background.
        // For example, a 500x700 page with factor 2 gives a 1000x1400 bitmap. Any exception,
        // including a null renderer, returns null.
        try {
            PdfRenderer.Page page = renderer.openPage(index);
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * factor,
                    page.getHeight() * factor, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            page.render(bitmap, null, null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 用首页生成封面图
    Bitmap getCover() {
        try {
            // The cover is drawn from the first page into a fixed 156x224 bitmap and then passed
            // through BitmapUtil.fillet. Any failure returns null.
            PdfRenderer.Page page = renderer.openPage(0);
            Bitmap bitmap = Bitmap.createBitmap(156, 224, Bitmap.Config.ARGB_8888);
            page.render(bitmap, null, null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            page.close();
            return BitmapUtil.fillet(bitmap, 28, 10);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public static class ImageBinder extends Binder {
        private final Bitmap bitmap;

        public ImageBinder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        Bitmap getBitmap() {
            return bitmap;
        }
    }

}
