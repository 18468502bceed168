/*
 * Renders one page of a PDF file as a bitmap, places a tappable overlay on every table cell that a
 * parse request finds on that page, and lets the user tag each cell with a plain attribute from a
 * fixed list or with a node of a rating tree built in a side panel. initData builds both lists and
 * the page-swipe controls, then initLayout renders the page at `position`. Once the image is laid
 * out, initLayout measures the scale factors, and cell data comes either from the page list or
 * from parse; fillCellInfo then positions the overlays with those factors. The fields attribute
 * (current selection), result (cells of the shown page) and rateAdapter (rating sections) are
 * shared by the list callbacks and the overlay listener. Every tag change is written back into the
 * page list, which onBackPressed returns to the caller.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.PdfTableAttributeAdapter;
import cn.selritor.notepad.adapter.PdfTableRateAdapter;
import cn.selritor.notepad.bean.PdfPageBean;
import cn.selritor.notepad.bean.PdfTableAttributeBean;
import cn.selritor.notepad.bean.PdfTableAttributeSectionBean;
import cn.selritor.notepad.bean.PdfTableRateList;
import cn.selritor.notepad.bean.PdfTableRateSectionBean;
import cn.selritor.notepad.bean.TableParse;
import cn.selritor.notepad.bean.TableParseBean;
import cn.selritor.notepad.common.OnRateAreaCallback;
import cn.selritor.notepad.databinding.ActivityTableSwipeBinding;
import cn.selritor.notepad.databinding.ItemTextSimpleFooterRateBinding;
import cn.selritor.notepad.databinding.ItemTextSimpleFooterRateNewBinding;
import cn.selritor.notepad.net.table.TableParseRequest;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.TablePresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.StatusBarUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.TableView;
import cn.selritor.notepad.widget.TableAreaLayout;
import cn.selritor.notepad.widget.pop.TableNewRate;
import cn.selritor.notepad.widget.pop.TableRateArea;
import cn.selritor.notepad.widget.refresh.RefreshCustomFooter;
import cn.selritor.notepad.widget.refresh.RefreshCustomHeader;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Implements TableView so the presenter made in createPresenter can report errors back through
 * onFailure.
 */
public class TableSwipeActivity extends BaseActivity<TablePresenter, ActivityTableSwipeBinding> implements TableView {

    /**
     * position is the index in data of the page on screen. factor multiplies the PDF page size
     * when rendering; it comes from the category extra and defaults to 1, so factor 2 turns a
     * 600x800 page into a 1200x1600 bitmap.
     */
    private int position, factor;
    /**
     * Starts this screen for a result with request code 9991. file is the path getBitmap opens,
     * page becomes the starting position, and data is the page list that comes back under the same
     * key when the user leaves.
     */
    public static void startActivity(Activity context, String file, int category, int page, ArrayList<PdfPageBean> data) {
        context.startActivityForResult(new Intent(context, TableSwipeActivity.class).putExtra("file", file)
                .putExtra("category", category).putExtra("position", page).putExtra("data", data),9991);
    }

    /**
     * Opened on the first getBitmap call and kept for later pages. getBitmap closes and nulls it
     * after a render error so the next call reopens the file, and onDestroy closes it after the
     * renderer.
     */
    private ParcelFileDescriptor descriptor;
    /**
     * Built once over descriptor and reused for every page; both getBitmap's error path and
     * onDestroy close it before the descriptor it reads from.
     */
    private PdfRenderer renderer;
    /**
     * Rendering of the page on screen; initLayout recycles it before rendering another page, and
     * its pixel size is the base of the scale factors.
     */
    private Bitmap bitmap;
    /**
     * Page list from the intent. The cell list of a page is stored on the entry at that page's
     * parentIndex, and the whole list is the activity result.
     */
    private ArrayList<PdfPageBean> data;
    /**
     * Pull-up control that steps to the next page; initLayout closes it on the last index of data.
     */
    private RefreshCustomFooter footer;
    /**
     * Pull-down control that steps to the previous page; initLayout closes it when position is 1.
     */
    private RefreshCustomHeader header;
    /**
     * Cells of the page on screen, each cell's list position being its region index and its
     * overlay's child index. It is null from the start of initLayout until fillCellInfo runs;
     * while it is null, image touches only show a toast and overlay taps return at once.
     */
    private ArrayList<TableParseBean.CellInfo> result;
    /**
     * Ratio of displayed image size to bitmap size, measured after layout in initLayout and used
     * by fillCellInfo to turn cell corners into view margins. scaleHeight starts at 0 and
     * scaleWidth at 1 until the first measurement.
     */
    private float scaleHeight, scaleWidth = 1;

    @Override
    protected TablePresenter createPresenter() {
        return new TablePresenter(this);
    }

    @Override
    public void onFailure(String message) {
        // Presenter errors only produce a toast; no screen state changes.
        ToastUtil.showToast(message);
    }

    @Override
    void setStatusBarColor(int statusBarColor) {
        super.setStatusBarColor(statusBarColor);
        // On Lollipop and later the window draws behind a transparent status bar; initData pads
        // the title bar for it through setPaddingSmart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs on every API level, after the version-specific flags.
        setAndroidNativeLightStatusBar(false);
    }

    /**
     * Shows the attribute sections. Its footer holds the rating panel from initRateView, so loops
     * over its rows stop getFooterLayoutCount rows before getItemCount.
     */
    private PdfTableAttributeAdapter attributeAdapter;
    /**
     * Holds one PdfTableRateSectionBean per rating section, each with a single PdfTableRateList
     * child whose data list holds every node of that section. Sections are found by comparing
     * their index field with a rating index.
     */
    private PdfTableRateAdapter rateAdapter;
    /**
     * Current selection. Type 0 is a plain attribute picked from the list, type 1 a rating node
     * picked in the rating panel, and null makes overlay taps do nothing.
     */
    private PdfTableAttributeBean attribute;
    /**
     * Master section list, put back into the adapter when the search text becomes empty.
     */
    private final ArrayList<MultiItemEntity> pdfTableAttributeSectionBeans = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pads the title bar for the transparent status bar set up in setStatusBarColor.
        StatusBarUtil.setPaddingSmart(this, mBinding.layoutTitleTable);
        StatusBarUtil.darkMode(this);

        // Four fixed sections of attribute names with descriptions, all unchecked at start. A name
        // such as 课题 appears in two sections, and because checking compares names, picking it
        // marks it in both.
        PdfTableAttributeSectionBean pdfTableAttributeSectionBean1 = new PdfTableAttributeSectionBean("通用");
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("教师姓名", "用于标识、记录和管理教师的个人信息", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("学生姓名", "用于标识、记录和管理学生的个人信息", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("年级", "用于标记教师教授年级或学生所在年级", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("学科", "教学活动所涉及学科领域", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("性别", "教学活动所涉及的学生的性别", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("学号", "指学生在学校唯一的编号", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("班级名称", "教师或学生所在班级名称", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("学校名称", "教师或学生所在学校名称", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("学期", "指一学年中上课时间的一个单位", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("地点", "教学活动或事件发生的具体位置或场所", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("时间", "教学过程中的时间安排和利用", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("课节", "指一节课程", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("单元名称", "用于标识和组织教学的内容，对一个特定主题或科目的概括和描述", false));
        pdfTableAttributeSectionBean1.addSubItem(new PdfTableAttributeBean("授课进度", "对每门课程或每个主题/单元所需授课时间的规划", false));
        pdfTableAttributeSectionBeans.add(pdfTableAttributeSectionBean1);

        // Second fixed section; its rows are built the same way as the first.
        PdfTableAttributeSectionBean pdfTableAttributeSectionBean2 = new PdfTableAttributeSectionBean("教案/听课");
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("课题", "教学活动的课程名称或主题名称，为了方便教学管理及组织教学而定义", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("课型", "教学内容和方式的组合形式，不同的教学目标和内容需要采用不同的课型，如新授课、练习课、复习课、讲评课、实验课等", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("课时", "教学活动进行的时间单元，通常一节课为1个课时", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学目标", "教学活动中需要明确、具体、可行的教学任务", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学重点", "课程中最基础、最重要、最核心的内容", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学难点", "课程中较为复杂、繁琐、抽象、理解困难的内容", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学方法", "教学过程采用的、能够引导学生获得知识和技能的教学方式和途径，如讲解、演示、讨论、实验、模拟、案例分析等", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学过程", "教学活动内容的组织、实施和运用的整个过程", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("板书设计", "为了加深学生对教学内容的理解在黑板或白板上所做的文字或图示的设计", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教具准备", "为了便于开展教学活动需要准备的教学工具和学具，如实验器材、幻灯片、实物、音视频等", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学反思", "教学活动结束后对整个教学过程及教学校效果进行客观、全面的分析和评价的过程", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学优点", "教师在教学活动中所展现出的优秀之处", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学缺点", "教师在教学活动中需要改进或不足的之处", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学建议", "对授课教师在教学活动中给出自己合理的见解或意见", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("导入(记录)", "教学导入环节所记录笔记", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("导入(评语)", "教学导入环节所记录评价", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("授课(记录)", "教学授课环节所记录笔记", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("授课(评语)", "教学授课环节所记录评价", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("小结(记录)", "教学小结环节所记录笔记", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("小结(评语)", "教学小结环节所记录评价", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("作业(记录)", "教学作业环节所记录笔记", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("作业(评语)", "教学作业环节所记录评价", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("板书(记录)", "教学板书环节所记录笔记", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("板书(评语)", "教学板书环节所记录评价", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("其他(记录)", "教学其他环节所记录笔记", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("其他(评语)", "教学其他环节所记录评价", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("总评", "指对整堂课或某位教师的授课进行总结评价", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("授课教师", "指听评课场景中授课教师姓名", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("听课教师", "指听评课场景中听课教师姓名", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("学习目标", "指学生在完成某一课程后应该获得的知识、技能和能力", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("反馈评价", "对学生学习成果的评估和反馈", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教学效果", "教师通过实施某种教学方法或策略后，学生所取得的学习成果和表现", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("任务群", "指以任务为导向的教学策略，强调在学生完成任务的过程中，通过实践、体验和反思来学习和掌握新知识", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("七步分析", "要求从课标分析、教材分析、学情分析、学什么、怎么学、如何检测、规范叙写目标等七个方面做详细分析", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("作业分析—预设时长", "根据教学内容和学生的学习情况，预先估计学生完成作业所需的时间", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("作业分析—预设难度", "作业所需具备的知识、技能和理解的复杂性", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("作业分析—作业来源", "作业的出处和来源", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("作业分析—批改方式", "教师对学生作业的修改方式和评价方法", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("教师活动", "指教师为促进学生的学生而采取的一系列行为和措施", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("学生活动", "教学过程中，学生主动参与、思考和执行的一系列活动", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("设计意图", "所拟定的目标和用意", false));
        pdfTableAttributeSectionBean2.addSubItem(new PdfTableAttributeBean("作业设计", "根据教育教学要求，结合学科内容和学生的实际情况，制定出一系列任务和方法，以培养学生的动手能力、思维能力和创新能力为目标的教学设计", false));
        pdfTableAttributeSectionBeans.add(pdfTableAttributeSectionBean2);

        // Third fixed section; it repeats 课题 from the second one.
        PdfTableAttributeSectionBean pdfTableAttributeSectionBean3 = new PdfTableAttributeSectionBean("集体备课");
        pdfTableAttributeSectionBean3.addSubItem(new PdfTableAttributeBean("课题", "教学活动的课程名称或主题名称，为了方便教学管理及组织教学而定义", false));
        pdfTableAttributeSectionBean3.addSubItem(new PdfTableAttributeBean("主持人", "负责组织/引导讨论备课的人", false));
        pdfTableAttributeSectionBean3.addSubItem(new PdfTableAttributeBean("参与人员", "指所有参与备课活动的人员，包含教师、教研组成员等", false));
        pdfTableAttributeSectionBean3.addSubItem(new PdfTableAttributeBean("备课记录", "教师/教研组成员在备课过程中所做的记录与整理，用于共同完善教学设计和教学方法", false));
        pdfTableAttributeSectionBean3.addSubItem(new PdfTableAttributeBean("研讨问题", "教师/教研组成员针对教学中遇到的问题或课程内容进行深入讨论和研究的过程", false));
        pdfTableAttributeSectionBean3.addSubItem(new PdfTableAttributeBean("教研收获", "教师们可以从不同的角度和经验中获得启发和灵感，进而提升自己的教学能力", false));
        pdfTableAttributeSectionBeans.add(pdfTableAttributeSectionBean3);

        // Last fixed section.
        PdfTableAttributeSectionBean pdfTableAttributeSectionBean4 = new PdfTableAttributeSectionBean("其他");
        pdfTableAttributeSectionBean4.addSubItem(new PdfTableAttributeBean("教学日记", "教师在教学过程中记录自己的教学思考、教学实践和教学反思", false));
        pdfTableAttributeSectionBean4.addSubItem(new PdfTableAttributeBean("教学故事", "以教师自己的故事建构为手段，通过叙述故事，描述真实教学生活，呈现特定情境中的教学行为与学生状态，在此基础上进行反思和意义分析", false));
        pdfTableAttributeSectionBean4.addSubItem(new PdfTableAttributeBean("研修日志", "教师在进行研修活动时记录自己的学习、思考、反思", false));
        pdfTableAttributeSectionBean4.addSubItem(new PdfTableAttributeBean("安全教育", "指通过一定的教育活动，提高学生对安全问题的认识和应对能力，以预防和减少安全事故和危害的发生", false));
        pdfTableAttributeSectionBeans.add(pdfTableAttributeSectionBean4);

        // Picking a plain attribute first drops a rating node selected earlier and unchecks its
        // section, so only one selection exists across both lists.
        attributeAdapter = new PdfTableAttributeAdapter(pdfTableAttributeSectionBeans).setOnCheckedCallback(new PdfTableAttributeAdapter.OnCheckedCallback() {
            @Override
            public void onPosition(int position) {
                // Only a rating selection (type 1) needs its section's check marks cleared here.
                if (attribute != null && attribute.getType() == 1) {
                    for (MultiItemEntity object : rateAdapter.getData()) {
                        if (object instanceof PdfTableRateSectionBean) {
                            PdfTableRateSectionBean rateSectionBean = (PdfTableRateSectionBean) object;
                            if (rateSectionBean.index == attribute.getRateIndex()) {
                                PdfTableRateList rateList = rateSectionBean.getSubItems().get(0);
                                for (PdfTableRateList.PdfTableRateBean pdfTableRateBean : rateList.getData()) {
                                    pdfTableRateBean.setChecked(false);
                                }
                                rateAdapter.notifyDataSetChanged();
                                attribute = null;
                                break;
                            }
                        }
                    }
                }

                // The picked row is read before the search text is cleared, because clearing it
                // makes the text watcher swap the adapter's data back to the full section list.
                MultiItemEntity object = attributeAdapter.getData().get(position);
                attribute = ((PdfTableAttributeBean) object).setType(0);
                // The label shows the picked name through the table_attribute format.
                mBinding.currentAttribute.setText(String.format(getString(R.string.table_attribute), attribute.getName()));
                // Clearing the query restores the full list through afterTextChanged.
                mBinding.search.setText(null);
                // expand records the row of a collapsed section holding the picked name, so that
                // section can be opened after the flags are refreshed; if several collapsed
                // sections hold it, the last one found wins.
                int expand = -1;
                // Stops before the footer, since footer rows are not data rows.
                for (int i = 0; i < attributeAdapter.getItemCount() - attributeAdapter.getFooterLayoutCount(); i++) {
                    MultiItemEntity baseNode = attributeAdapter.getData().get(i);
                    if (baseNode instanceof PdfTableAttributeSectionBean) {
                        PdfTableAttributeSectionBean node = (PdfTableAttributeSectionBean) baseNode;
                        // Children of a collapsed section are not adapter rows, so their flags are
                        // set through getSubItems.
                        if (!node.isExpanded()) {
                            for (PdfTableAttributeBean bean : node.getSubItems()) {
                                boolean check = TextUtils.equals(bean.getName(), ((PdfTableAttributeBean) object).getName());
                                bean.setChecked(check);
                                if (check) {
                                    expand = i;
                                }
                            }
                        }
                    } else if (baseNode instanceof PdfTableAttributeBean) {
                        // A visible child row is checked only when its name equals the picked
                        // name, and unchecked otherwise.
                        PdfTableAttributeBean node = (PdfTableAttributeBean) baseNode;
                        node.setChecked(TextUtils.equals(node.getName(), ((PdfTableAttributeBean) object).getName()));
                    }
                }
                // Redraws every data row with payload 0 once all flags are set.
                attributeAdapter.notifyItemRangeChanged(0, attributeAdapter.getItemCount() - attributeAdapter.getFooterLayoutCount(), 0);
                if (expand != -1) {
                    // Opens the collapsed section holding the pick so its checked row becomes
                    // visible.
                    attributeAdapter.expand(expand);
                }
            }
        });

        // Adds the rating panel as the attribute list's footer, which is why the row loops
        // subtract the footer count.
        attributeAdapter.addFooterView(initRateView());

        mBinding.attribute.setAdapter(attributeAdapter);
        // Sections start expanded, so their children are data rows; the collapsed-section branches
        // only matter after the user collapses a section.
        attributeAdapter.expandAll();
        // Reaching the bottom of the list does not start a load on its own; a pull is needed to
        // turn the page.
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        // A pull with refresh true steps back one page and re-renders. The handler returns without
        // stepping when position is 1 or less; any other call only ends the refresh animation.
        header = new RefreshCustomHeader(this, refresh -> {
            if (refresh) {
                if (position <= 1) return;
                position--;
                initLayout();
            } else {
                mBinding.refreshLayout.finishRefresh();
            }
        });
        // A pull with loadMore true steps forward one page unless position is already the last
        // index of data; other calls end the load-more animation with no delay.
        footer = new RefreshCustomFooter(this, loadMore -> {
            if (loadMore) {
                if (position >= data.size() - 1) return;
                position++;
                initLayout();
            } else {
                mBinding.refreshLayout.finishLoadMore(0);
            }
        });
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setRefreshFooter(footer);
        // Start page, render factor and page list come from the extras set by startActivity.
        position = getIntent().getIntExtra("position", 0);
        factor = getIntent().getIntExtra("category", 1);
        data = (ArrayList<PdfPageBean>) getIntent().getSerializableExtra("data");

        // With no pages, or a start position past the end, both pull directions are closed and
        // nothing is rendered, so result stays null.
        if (data == null || data.isEmpty() || position >= data.size()) {
            header.setNoMoreData(true);
            footer.setNoMoreData(true);
            return;
        }

        initLayout();
    }

    /**
     * Renders the page at position and rebuilds its overlays. The old bitmap is freed and the new
     * one sized into the view; only after the view has been laid out are the scale factors
     * measured and the cells loaded, from the page list when stored and otherwise from a new
     * parse.
     */
    private void initLayout() {
        // Clearing result first makes overlay taps return and image taps show the not-parsed toast
        // until the new cells are placed.
        result = null;
        // Closes the header at position 1 and the footer at the last index; for 5 pages at
        // position 4 only the footer is closed.
        header.setNoMoreData(position == 1);
        footer.setNoMoreData(position == data.size() - 1);

        // Frees the previous page's pixels before a new bitmap is allocated.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        // The bitmap still held by the image view is detached before being recycled, so the view
        // is left with no drawable instead of a recycled bitmap.
        if (mBinding.iv.getDrawable() != null) {
            if (mBinding.iv.getDrawable() instanceof BitmapDrawable) {
                mBinding.iv.getDrawable().setCallback(null);
                Bitmap elderBitmap = ((BitmapDrawable) mBinding.iv.getDrawable()).getBitmap();
                mBinding.iv.setImageBitmap(null);
                if (elderBitmap != null && !elderBitmap.isRecycled()) {
                    elderBitmap.recycle();
                }
            }
            mBinding.iv.refreshDrawableState();
        }

        // Renders the page at the new position into a fresh bitmap.
        bitmap = getBitmap(position);

        // On a render failure the method stops here: result stays null and the previous overlays
        // remain.
        if (bitmap == null) return;

        // Removes the overlays of the previous page.
        if (mBinding.container.getChildCount() > 0) {
            mBinding.container.removeAllViews();
        }

        // The page number shown is position itself.
        mBinding.pageNum.setText(String.format(getString(R.string.table_page), String.valueOf(position)));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.iv.getLayoutParams();
        // The image width is the screen width less two dimension resources, 200dp and twice 40dp;
        // on a 1920 px screen where they resolve to 400 and 80 px, that gives 1920 - 400 - 160 =
        // 1360 px.
        int width = getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelSize(R.dimen.sw_200dp)
                - getResources().getDimensionPixelSize(R.dimen.sw_40dp) * 2;
        layoutParams.width = width;
        mBinding.iv.setLayoutParams(layoutParams);

        // The ratio of height to width keeps the page's shape; a 1200x1600 bitmap gives a ratio of
        // 1.333.
        mBinding.iv.setRatio(bitmap.getHeight() * 1f / bitmap.getWidth());
        mBinding.iv.setImageBitmap(bitmap);
        // Posted so it runs after the new width and ratio are laid out, because the scale factors
        // need the view's measured size.
        mBinding.iv.post(() -> {
            mBinding.scrollView.scrollTo(0, 0);
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore(0);
            // fillCellInfo multiplies every cell coordinate by these factors, so they must be set
            // before it runs; a 1360 px wide view over a 1200 px bitmap gives scaleWidth of about
            // 1.133.
            scaleWidth = mBinding.iv.getWidth() * 1f / bitmap.getWidth();
            scaleHeight = mBinding.iv.getHeight() * 1f / bitmap.getHeight();

            // Stored cells are reused when the page is marked parsed and the page at its
            // parentIndex holds a non-empty cell list; that path also rebuilds the rating panel
            // from the stored tags. Otherwise the bitmap is saved to a file and sent to parse.
            if (data.get(position).isParsed() && !data.get(data.get(position).getParentIndex()).getCellInfo().isEmpty()) {
                fillRateAndCellData(data.get(data.get(position).getParentIndex()).getCellInfo());
            } else {
                ImageLoader.saveBitmapCompress(bitmap, "Table", new ImageLoader.saveBitmapListener() {

                    @Override
                    public void onSaveSuccess(File file) {
                        parse(file);
                    }

                    @Override
                    public void onSaveFailure() {
                        // If the image cannot be saved, no parse starts and result stays null.
                        ToastUtil.showToast(R.string.error);
                    }
                });
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        // The title bar acts as the back button and returns the page list.
        mBinding.layoutTitleTable.setOnClickListener(this::onBackPressed);
        // Scrolling clears focus from every overlay, which lets onLostFocus recolour each one to
        // match its tag.
        mBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            for (int i = 0; i < mBinding.container.getChildCount(); i++) {
                mBinding.container.getChildAt(i).clearFocus();
            }
        });
        // Enter or search on key down only hides the keyboard and consumes the key, since
        // filtering already runs on every text change.
        mBinding.search.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    hideKeyboard();
                    return true;
                }
            }
            return false;
        });
        mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query puts the full section list back into the adapter.
                if (TextUtils.isEmpty(s)) {
                    attributeAdapter.setNewData(pdfTableAttributeSectionBeans);
                } else {
                    // A non-empty query builds a flat list with no section rows: matching children
                    // of collapsed sections plus matching visible rows, by case-sensitive
                    // substring of the name. It filters the adapter's current rows, so a longer
                    // query narrows the last result, and only an empty query brings dropped rows
                    // back.
                    List<MultiItemEntity> temp = new ArrayList<>();
                    for (MultiItemEntity baseNode : attributeAdapter.getData()) {
                        if (baseNode instanceof PdfTableAttributeSectionBean) {
                            PdfTableAttributeSectionBean node = (PdfTableAttributeSectionBean) baseNode;
                            if (!node.isExpanded()) {
                                for (PdfTableAttributeBean bean : node.getSubItems()) {
                                    if (bean.getName().contains(s.toString())) {
                                        temp.add(bean);
                                    }
                                }
                            }
                        } else if (baseNode instanceof PdfTableAttributeBean) {
                            PdfTableAttributeBean node = (PdfTableAttributeBean) baseNode;
                            if (node.getName().contains(s.toString())) {
                                temp.add(baseNode);
                            }
                        }
                    }
                    attributeAdapter.setNewData(temp);
                }
            }
        });
        // While result is null, a touch on the image shows the parse-error toast and is consumed;
        // once cells exist, the touch is left to other handlers.
        mBinding.iv.setOnTouchListener((v, event) -> {
            if (result == null) {
                ToastUtil.showToast(R.string.table_parse_error);
                return true;
            }
            return false;
        });
    }

    /**
     * Renders page pos at factor times its PDF size onto a white background, opening the file and
     * renderer on first use. On any failure it closes and clears the page, renderer and
     * descriptor, then returns null, which initLayout treats as a failed render.
     */
    Bitmap getBitmap(int pos) {
        PdfRenderer.Page page = null;
        try {
            // The path is the file extra, opened read-only.
            if (descriptor == null) {
                descriptor = ParcelFileDescriptor.open(new File(getIntent().getStringExtra("file")), ParcelFileDescriptor.MODE_READ_ONLY);
            }

            if (renderer == null) {
                renderer = new PdfRenderer(descriptor);
            }
            // openPage fails for an index outside the document, which lands in the catch block.
            page = renderer.openPage(pos);
            // The bitmap size is the page size times factor; a 600x800 page at factor 2 gives
            // 1200x1600 pixels.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * factor, page.getHeight() * factor, Bitmap.Config.ARGB_8888);
            // The shared canvas paints the new bitmap white first, so areas the page leaves
            // transparent show as white.
            canvas.setBitmap(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Draws the page over the white fill; null clip and transform stretch the page to the
            // whole bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows only one open page at a time, so the page is closed before the
            // next openPage; nulling it keeps the catch block from closing it twice.
            page.close();
            page = null;
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (page != null) {
                    page.close();
                }
                if (renderer != null) {
                    renderer.close();
                }
                // Nulled fields make the next call open a new descriptor and renderer.
                renderer = null;
                if (descriptor != null) {
                    descriptor.close();
                }
                descriptor = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Hands back the page list, including the cell lists that the overlay listener wrote into
        // it, to the caller of startActivity.
        setResult(RESULT_OK, new Intent().putExtra("data", data));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the current bitmap, closes the renderer before the descriptor it reads from, and
        // clears the shared canvas; errors are only printed.
        super.onDestroy();
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
            if (renderer != null) {
                renderer.close();
            }
            renderer = null;
            if (descriptor != null) {
                descriptor.close();
            }
            descriptor = null;
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Canvas reused by getBitmap for every page; it stays bound to the latest bitmap until
     * onDestroy clears it.
     */
    private final Canvas canvas = new Canvas();

    @Override
    public void onClick(View v) {

    }

    /**
     * Id given to the level-one node of each rating section and the parent id of its level-two
     * nodes. loopDelete starts from it when a section is deleted, calcSortNum uses it to find the
     * root, and the cell listener uses it to check whether a root exists.
     */
    private static int FLAG_LEVEL_INIT_VALUE = 1;
    /**
     * Builds the rating panel shown as the attribute list's footer: a toggle header, the list of
     * rating sections and an add button. Selecting a node here makes it the current attribute with
     * type 1.
     */
    private View initRateView() {
        ItemTextSimpleFooterRateBinding binding = ItemTextSimpleFooterRateBinding.inflate(getLayoutInflater());
        rateAdapter = new PdfTableRateAdapter(new ArrayList<>())
                .setOnCheckedCallback(new PdfTableRateAdapter.OnCheckedCallback() {
                    @Override
                    public void onDelete(int position) {
                        // Deleting a section asks for confirmation first; cancel leaves everything
                        // as it was.
                        new XPopup.Builder(TableSwipeActivity.this)
                                .isViewMode(true)
                                .asCustom(new TipPopup(TableSwipeActivity.this).setTip(getString(R.string.rate_delete), getString(R.string.rate_delete_hint))
                                        .setButton(getString(R.string.cancel), getString(R.string.sure))
                                        .setClickListener(new TipPopup.ClickListener() {
                                            @Override
                                            public void onClickSure() {
                                                // The node list is read before the row is removed,
                                                // since position refers to the section row.
                                                // loopDelete then clears every cell tagged from that
                                                // section, starting at the level-one id.
                                                PdfTableRateList pdfTableRateList = ((PdfTableRateSectionBean) rateAdapter.getData().get(position)).getSubItems().get(0);
                                                rateAdapter.remove(position);
                                                loopDelete(FLAG_LEVEL_INIT_VALUE, pdfTableRateList.getData());
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        })).show();
                    }

                    @Override
                    public void onPosition(int position, PdfTableRateList.PdfTableRateBean bean) {
                        // level and type of the clicked node decide below whether it can become
                        // the selection.
                        int level = bean.getCurrentLevel();
                        int type = bean.getItemType();
                        // A plain attribute selected earlier is unchecked everywhere and dropped.
                        // A node of another rating section is unchecked and dropped, while a node
                        // of the same section is replaced below.
                        if (attribute != null) {
                            if (attribute.getType() == 0) {
                                for (int i = 0; i < attributeAdapter.getItemCount() - attributeAdapter.getFooterLayoutCount(); i++) {
                                    MultiItemEntity baseNode = attributeAdapter.getData().get(i);
                                    if (baseNode instanceof PdfTableAttributeSectionBean) {
                                        PdfTableAttributeSectionBean node = (PdfTableAttributeSectionBean) baseNode;
                                        if (!node.isExpanded()) {
                                            for (PdfTableAttributeBean bean1 : node.getSubItems()) {
                                                bean1.setChecked(false);
                                            }
                                        }
                                    } else if (baseNode instanceof PdfTableAttributeBean) {
                                        PdfTableAttributeBean node = (PdfTableAttributeBean) baseNode;
                                        node.setChecked(false);
                                    }
                                }
                                attributeAdapter.notifyItemRangeChanged(0, attributeAdapter.getItemCount() - attributeAdapter.getFooterLayoutCount(), 0);
                                attribute = null;
                                mBinding.currentAttribute.setText(String.format(getString(R.string.table_attribute), ""));
                            } else {
                                // Only a selection from a different section needs its check marks
                                // cleared here.
                                if (attribute.getRateIndex() != bean.getIndex()) {
                                    for (MultiItemEntity object : rateAdapter.getData()) {
                                        if (object instanceof PdfTableRateSectionBean) {
                                            PdfTableRateSectionBean rateSectionBean = (PdfTableRateSectionBean) object;
                                            if (rateSectionBean.index == attribute.getRateIndex()) {
                                                PdfTableRateList rateList = rateSectionBean.getSubItems().get(0);
                                                for (PdfTableRateList.PdfTableRateBean pdfTableRateBean : rateList.getData()) {
                                                    pdfTableRateBean.setChecked(false);
                                                }
                                                rateAdapter.notifyDataSetChanged();
                                                attribute = null;
                                                mBinding.currentAttribute.setText(String.format(getString(R.string.table_attribute), ""));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Only nodes of type 3 or 4, and type 1 template rows at level 1 or 2, can
                        // be selected. Any other tap stops here, after the previous selection may
                        // already have been dropped.
                        switch (type) {
                            case 3:
                            case 4:
                                break;
                            default:
                                if (!(type == 1 && (level == 1 || level == 2))) return;
                                break;
                        }

                        // Type 3 and 4 selections carry fixed names, which the cell listener also
                        // gives to the nodes and areas it creates.
                        String name = bean.getName();
                        switch (type) {
                            case 3:
                                name = "关联三级指标";
                                break;
                            case 4:
                                name = "关联评分区域";
                                break;
                        }
                        // The new selection is built from the clicked node's section index, type,
                        // current and total level and id. It is set to type 1 so overlay taps take
                        // the rating branch.
                        attribute = new PdfTableAttributeBean(name, bean.getIndex(), type, level, bean.getTotalLevel(), bean.getId()).setType(1);
                        mBinding.currentAttribute.setText(String.format(getString(R.string.table_attribute), attribute.getName()));
                        // Within the selected node's section, only the clicked node is left
                        // checked.
                        for (MultiItemEntity object : rateAdapter.getData()) {
                            if (object instanceof PdfTableRateSectionBean) {
                                PdfTableRateSectionBean rateSectionBean = (PdfTableRateSectionBean) object;
                                if (rateSectionBean.index == attribute.getRateIndex()) {
                                    PdfTableRateList rateList = rateSectionBean.getSubItems().get(0);
                                    for (PdfTableRateList.PdfTableRateBean pdfTableRateBean : rateList.getData()) {
                                        pdfTableRateBean.setChecked(false);
                                    }
                                    bean.setChecked(true);
                                    rateAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                });
        // The add button sits below the sections as the rating list's footer.
        rateAdapter.addFooterView(addNewRateView());
        binding.recyclerView.setAdapter(rateAdapter);
        // The header flips its own checked state and shows or hides the section list to match.
        binding.text.setOnClickListener(view -> {
            binding.text.setChecked(!binding.text.isChecked());
            binding.recyclerView.setVisibility(binding.text.isChecked() ? View.VISIBLE : View.GONE);
        });
        return binding.getRoot();
    }

    /**
     * The add button opens TableNewRate; its callback gives the number of levels, and a new
     * section is appended with one type 1 template row per level, up to three.
     */
    private View addNewRateView() {
        ItemTextSimpleFooterRateNewBinding binding = ItemTextSimpleFooterRateNewBinding.inflate(getLayoutInflater());
        binding.getRoot().setOnClickListener(v -> {
            new XPopup.Builder(TableSwipeActivity.this)
                    .hasNavigationBar(false)
                    .isViewMode(true)
                    .asCustom(new TableNewRate(TableSwipeActivity.this, level -> {
                        // The new section number is the highest existing section number plus one;
                        // for example, sections 1 and 3 give 4.
                        int section = 1;
                        for (MultiItemEntity entity : rateAdapter.getData()) {
                            if (entity instanceof PdfTableRateSectionBean) {
                                section = Math.max(section, ((PdfTableRateSectionBean) entity).index + 1);
                            }
                        }
                        // The section title is the rate_format string filled with the section
                        // number.
                        PdfTableRateSectionBean rateSectionBean = new PdfTableRateSectionBean(section, String.format(getString(R.string.rate_format), section), level, FLAG_LEVEL_INIT_VALUE);
                        PdfTableRateList rateList = new PdfTableRateList();
                        CopyOnWriteArrayList<PdfTableRateList.PdfTableRateBean> pdfTableRateBeans = new CopyOnWriteArrayList<>();
                        // Template rows: level 1 always, level 2 when there are two or more
                        // levels, and level 3 when there are three. Selecting them in the panel is
                        // what starts new nodes in the cell listener.
                        pdfTableRateBeans.add(new PdfTableRateList.PdfTableRateBean(section, 1, "一级指标", "指评价表中最上层考核内容，一级指标下可含有二级/三级指标",  1, level, false));
                        if (level >= 2) {
                            pdfTableRateBeans.add(new PdfTableRateList.PdfTableRateBean(section, 1, "二级指标", "指一级指标下考核内容，二级指标下可含有三级指标",  2, level, false));
                            if (level >= 3) {
                                pdfTableRateBeans.add(new PdfTableRateList.PdfTableRateBean(section, 1, "三级指标", "指二级指标下的考核内容",  3, level, false));
                            }
                        }
                        rateList.setData(pdfTableRateBeans);
                        rateSectionBean.addSubItem(rateList);
                        // The section is appended first, then found again by its index to be
                        // opened.
                        rateAdapter.addData(rateSectionBean);
                        // Expands the new section without animation so its template rows show at
                        // once.
                        for (int i = 0; i < rateAdapter.getItemCount(); i++) {
                            if (rateAdapter.getData().get(i) instanceof PdfTableRateSectionBean && ((PdfTableRateSectionBean) rateAdapter.getData().get(i)).index == rateSectionBean.index) {
                                rateAdapter.expand(i, false);
                                break;
                            }
                        }
                    }))
                    .show();
        });
        return binding.getRoot();
    }

    /**
     * Rebuilds the rating panel from a stored cell list. Rated cells are grouped per rating index,
     * and each group that has a level-one cell becomes a section numbered 1, 2, and so on in the
     * order the map yields its keys. Each cell's attribute is rewritten to point at its new
     * section and node ids, and the method ends by placing the overlays.
     */
    private void fillRateAndCellData(ArrayList<TableParseBean.CellInfo> info) {
        // Drops all existing sections before the rebuild.
        rateAdapter.setNewData(null);
        ArrayList<TableParseBean.CellInfo> data = new ArrayList<>();
        for (int i = 0; i < info.size(); i++) {
            // Cells without an attribute, or with rating index 0, stay out of the rebuild and come
            // back only through fillCellInfo. Rated cells get their list position as region index,
            // which is also their overlay's child index.
            if (info.get(i).getAttr() != null && info.get(i).getAttr().getRateIndex() != 0) {
                info.get(i).getAttr().setRegionIndex(i);
                data.add(info.get(i));
            }
        }
        // One group per stored rating index; the map's key order sets the new section numbers.
        Map<Integer, List<TableParseBean.CellInfo>> intMap = data.stream().collect(Collectors.groupingBy(TableParseBean.CellInfo::getRateIndex));
        Object[] cells = intMap.keySet().toArray();
        int variableIndex = 0;
        // variableIndex is raised before a group is handled, so numbering starts at 1. A group
        // without a level-one cell is skipped but still uses up a number: if the first group taken
        // has no root, the next becomes section 2.
        while (variableIndex < cells.length) {
            int index = variableIndex;
            variableIndex++;
            List<TableParseBean.CellInfo> childCells = intMap.get(cells[index]);
            TableParseBean.CellInfo cell;
            Iterator<TableParseBean.CellInfo> iterator = childCells.iterator();
            // Finds the group's first level-one cell, which becomes the section's root node.
            while (true) {
                if (!iterator.hasNext()) {
                    cell = null;
                    break;
                }
                TableParseBean.CellInfo child = iterator.next();
                if (child.getRateCurrentLevel() == 1) {
                    cell = child;
                    break;
                }
            }
            // A group with no level-one cell produces no section.
            if (cell == null) continue;
            PdfTableAttributeBean attributeBean = cell.getAttr();
            // The root's stored total level sets how deep the section's tree is rebuilt.
            int level = attributeBean.getRateTotalLevel();
            // The section number doubles as the new rating index of every node and cell in the
            // group.
            PdfTableRateSectionBean rateSectionBean = new PdfTableRateSectionBean(variableIndex, String.format(getString(R.string.rate_format), variableIndex), level, FLAG_LEVEL_INIT_VALUE);
            PdfTableRateList rateList = new PdfTableRateList();
            CopyOnWriteArrayList<PdfTableRateList.PdfTableRateBean> pdfTableRateBeans = new CopyOnWriteArrayList<>();
            // Template rows like those added by addNewRateView, one per level.
            pdfTableRateBeans.add(new PdfTableRateList.PdfTableRateBean(variableIndex, 1, "一级指标", "指评价表中最上层考核内容，一级指标下可含有二级/三级指标",  1, level, false));
            if (level >= 2) {
                pdfTableRateBeans.add(new PdfTableRateList.PdfTableRateBean(variableIndex, 1, "二级指标", "指一级指标下考核内容，二级指标下可含有三级指标",  2, level, false));
                if (level >= 3) {
                    pdfTableRateBeans.add(new PdfTableRateList.PdfTableRateBean(variableIndex, 1, "三级指标", "指二级指标下的考核内容",  3, level, false));
                }
            }
            // The root is type 2 when the section has more levels and type 4 when it has one, the
            // same types a level-one tap creates in the cell listener. It takes the root id plus
            // the stored numbers and scoring fields.
            PdfTableRateList.PdfTableRateBean bean = new PdfTableRateList.PdfTableRateBean(variableIndex, level > 1 ? 2 : 4,
                    attributeBean.getName(), null, attributeBean.getRateCurrentLevel(), level, false)
                    .setRegionIndex(cell.getRegionIndex())
                    .setId(FLAG_LEVEL_INIT_VALUE)
                    .setFirstNumber(attributeBean.getRateFirstNumber())
                    .setSecondNumber(attributeBean.getRateSecondNumber())
                    .setThirdNumber(attributeBean.getRateThirdNumber())
                    .setAreaNumber(attributeBean.getRateAreaNumber())
                    .setMethod(attributeBean.getRateMethod())
                    .setMark(attributeBean.getRateMark())
                    .setValue(attributeBean.getRateValue());
            // The root cell's attribute is pointed at the new section number, root id and root
            // type, so later edits match this section.
            attributeBean.setType(1).setRateIndex(variableIndex).setRateId(FLAG_LEVEL_INIT_VALUE).setRateType(bean.getItemType());
            pdfTableRateBeans.add(bean);
            // The root is removed so the remaining cells are only its descendants.
            childCells.remove(cell);
            // With one level, every other cell in the group becomes a type 5 scoring area inside
            // the root's data list.
            if (level == 1) {
                for (TableParseBean.CellInfo cellInfo : childCells) {
                    PdfTableAttributeBean attr = cellInfo.getAttr();
                    List<PdfTableRateList.PdfTableRateBean> rateBeanList = bean.getData();
                    PdfTableRateList.PdfTableRateBean currentBean = new PdfTableRateList.PdfTableRateBean(variableIndex, 5,
                            attr.getName(), null, attr.getRateCurrentLevel(), level, false)
                            .setRegionIndex(cellInfo.getRegionIndex())
                            .setId(FLAG_LEVEL_INIT_VALUE)
                            .setFirstNumber(attr.getRateFirstNumber())
                            .setSecondNumber(attr.getRateSecondNumber())
                            .setThirdNumber(attr.getRateThirdNumber())
                            .setAreaNumber(attr.getRateAreaNumber())
                            .setMethod(attr.getRateMethod())
                            .setMark(attr.getRateMark())
                            .setValue(attr.getRateValue());
                    rateBeanList.add(currentBean);
                    attr.setType(1).setRateIndex(variableIndex).setRateId(FLAG_LEVEL_INIT_VALUE).setRateType(5);
                    bean.setData(rateBeanList);
                }
            } else if (level == 2) {
                // With two levels, each level-2 cell becomes a type 4 node under the root, taking
                // the next id from the section counter. It gathers as type 5 areas the level-3
                // cells with the same first and second numbers; for a node numbered 1-2, the key
                // 3-1-2 selects its areas.
                Map<Integer, List<TableParseBean.CellInfo>> level2Map = childCells.stream().collect(Collectors.groupingBy(TableParseBean.CellInfo::getRateCurrentLevel));
                List<TableParseBean.CellInfo> level2List = level2Map.get(2);
                if (level2List == null) level2List = new ArrayList<>();
                // The counter is read once and written back after each id, so the section keeps
                // issuing fresh ids to the cell listener.
                int count = rateSectionBean.count;
                for (TableParseBean.CellInfo cellInfo2 : level2List) {
                    PdfTableAttributeBean attr2 = cellInfo2.getAttr();
                    PdfTableRateList.PdfTableRateBean bean2 = new PdfTableRateList.PdfTableRateBean(variableIndex, 4,
                            attr2.getName(), null, attr2.getRateCurrentLevel(), level, false)
                            .setRegionIndex(cellInfo2.getRegionIndex())
                            .setId(++count)
                            .setParentId(FLAG_LEVEL_INIT_VALUE)
                            .setFirstNumber(attr2.getRateFirstNumber())
                            .setSecondNumber(attr2.getRateSecondNumber())
                            .setThirdNumber(attr2.getRateThirdNumber())
                            .setAreaNumber(attr2.getRateAreaNumber());
                    rateSectionBean.count = count;
                    pdfTableRateBeans.add(bean2);
                    attr2.setType(1).setRateIndex(variableIndex).setRateId(bean2.getId()).setRateType(4);

                    // Keys combine level, first and second number, such as 3-1-2, to match a
                    // node's areas.
                    Map<String, List<TableParseBean.CellInfo>> level3Map = childCells.stream().collect(Collectors.groupingBy(e-> e.getRateCurrentLevel() + "-" + e.getRateFirstNumber() + "-" + e.getRateSecondNumber()));
                    List<TableParseBean.CellInfo> level3List = level3Map.get(3 + "-" + attr2.getRateFirstNumber() + "-" +attr2.getRateSecondNumber());
                    if (level3List == null) level3List = new ArrayList<>();
                    for (TableParseBean.CellInfo cellInfo3 : level3List) {
                        PdfTableAttributeBean attr3 = cellInfo3.getAttr();
                        List<PdfTableRateList.PdfTableRateBean> rateBeanList = bean2.getData();
                        PdfTableRateList.PdfTableRateBean currentBean = new PdfTableRateList.PdfTableRateBean(variableIndex, 5,
                                attr3.getName(), null, attr3.getRateCurrentLevel(), level, false)
                                .setRegionIndex(cellInfo3.getRegionIndex())
                                .setId(bean2.getId())
                                .setFirstNumber(attr3.getRateFirstNumber())
                                .setSecondNumber(attr3.getRateSecondNumber())
                                .setThirdNumber(attr3.getRateThirdNumber())
                                .setAreaNumber(attr3.getRateAreaNumber())
                                .setMethod(attr3.getRateMethod())
                                .setMark(attr3.getRateMark())
                                .setValue(attr3.getRateValue());
                        rateBeanList.add(currentBean);
                        attr3.setType(1).setRateIndex(variableIndex).setRateId(bean2.getId()).setRateType(5);
                        bean2.setData(rateBeanList);
                    }
                }
            } else if (level == 3) {
                // With three levels, level-2 cells become type 3 nodes. Level-3 cells with
                // matching first and second numbers become type 4 children of those nodes, and
                // level-4 cells whose first, second and third numbers all match become type 5
                // areas, keyed like 4-1-2-1.
                Map<Integer, List<TableParseBean.CellInfo>> level2Map = childCells.stream().collect(Collectors.groupingBy(TableParseBean.CellInfo::getRateCurrentLevel));
                List<TableParseBean.CellInfo> level2List = level2Map.get(2);
                if (level2List == null) level2List = new ArrayList<>();
                int count = rateSectionBean.count;
                for (TableParseBean.CellInfo cellInfo2 : level2List) {
                    PdfTableAttributeBean attr2 = cellInfo2.getAttr();
                    PdfTableRateList.PdfTableRateBean bean2 = new PdfTableRateList.PdfTableRateBean(variableIndex, 3,
                            attr2.getName(), null, attr2.getRateCurrentLevel(), level, false)
                            .setRegionIndex(cellInfo2.getRegionIndex())
                            .setId(++count)
                            .setParentId(FLAG_LEVEL_INIT_VALUE)
                            .setFirstNumber(attr2.getRateFirstNumber())
                            .setSecondNumber(attr2.getRateSecondNumber())
                            .setThirdNumber(attr2.getRateThirdNumber())
                            .setAreaNumber(attr2.getRateAreaNumber());
                    rateSectionBean.count = count;
                    pdfTableRateBeans.add(bean2);
                    attr2.setType(1).setRateIndex(variableIndex).setRateId(bean2.getId()).setRateType(3);

                    // Children are matched to a level-2 node by the node's first and second
                    // numbers.
                    Map<String, List<TableParseBean.CellInfo>> level3Map = childCells.stream().collect(Collectors.groupingBy(e-> e.getRateCurrentLevel() + "-" + e.getRateFirstNumber() + "-" + e.getRateSecondNumber()));
                    List<TableParseBean.CellInfo> level3List = level3Map.get(3 + "-" + attr2.getRateFirstNumber() + "-" +attr2.getRateSecondNumber());
                    if (level3List == null) level3List = new ArrayList<>();
                    for (TableParseBean.CellInfo cellInfo3 : level3List) {
                        PdfTableAttributeBean attr3 = cellInfo3.getAttr();
                        PdfTableRateList.PdfTableRateBean bean3 = new PdfTableRateList.PdfTableRateBean(variableIndex, 4,
                                attr3.getName(), null, attr3.getRateCurrentLevel(), level, false)
                                .setRegionIndex(cellInfo3.getRegionIndex())
                                .setId(++count)
                                .setParentId(bean2.getId())
                                .setFirstNumber(attr3.getRateFirstNumber())
                                .setSecondNumber(attr3.getRateSecondNumber())
                                .setThirdNumber(attr3.getRateThirdNumber())
                                .setAreaNumber(attr3.getRateAreaNumber());
                        rateSectionBean.count = count;
                        pdfTableRateBeans.add(bean3);
                        attr3.setType(1).setRateIndex(variableIndex).setRateId(bean3.getId()).setRateType(4);

                        // Areas are matched to a level-3 node by all three of its numbers.
                        Map<String, List<TableParseBean.CellInfo>> level4Map = childCells.stream().collect(Collectors.groupingBy(e-> e.getRateCurrentLevel() + "-" + e.getRateFirstNumber() + "-" + e.getRateSecondNumber() + "-" + e.getRateThirdNumber()));
                        List<TableParseBean.CellInfo> level4List = level4Map.get(4 + "-" + attr3.getRateFirstNumber() + "-" + attr3.getRateSecondNumber()+ "-" + attr3.getRateThirdNumber());
                        if (level4List == null) level4List = new ArrayList<>();
                        for (TableParseBean.CellInfo cellInfo4 : level4List) {
                            PdfTableAttributeBean attr4 = cellInfo4.getAttr();
                            List<PdfTableRateList.PdfTableRateBean> rateBeanList = bean3.getData();
                            PdfTableRateList.PdfTableRateBean currentBean = new PdfTableRateList.PdfTableRateBean(variableIndex, 5,
                                    attr4.getName(), null, attr4.getRateCurrentLevel(), level, false)
                                    .setRegionIndex(cellInfo4.getRegionIndex())
                                    .setId(bean3.getId())
                                    .setFirstNumber(attr4.getRateFirstNumber())
                                    .setSecondNumber(attr4.getRateSecondNumber())
                                    .setThirdNumber(attr4.getRateThirdNumber())
                                    .setAreaNumber(attr4.getRateAreaNumber())
                                    .setMethod(attr4.getRateMethod())
                                    .setMark(attr4.getRateMark())
                                    .setValue(attr4.getRateValue());
                            rateBeanList.add(currentBean);
                            attr4.setType(1).setRateIndex(variableIndex).setRateId(bean3.getId()).setRateType(5);
                            bean3.setData(rateBeanList);
                        }
                    }
                }
            }
            // Attaches the rebuilt node list and adds the section to the panel.
            rateList.setData(pdfTableRateBeans);
            rateSectionBean.addSubItem(rateList);
            rateAdapter.addData(rateSectionBean);
        }

        // Places the overlays with the attributes rewritten above.
        fillCellInfo(info);
    }

    /**
     * Renumbers one section from its tree. The root gets first number 1, its children get second
     * numbers 1, 2 and so on, their children get third numbers, and the scoring areas under the
     * deepest nodes are numbered from 1. Each number is copied onto the attribute of the overlay
     * at the node's region index, and then every rated overlay redraws its text.
     */
    private void calcSortNum(int totalLevel, PdfTableRateList rateList) {
        for (PdfTableRateList.PdfTableRateBean pdfTableRateBean : rateList.getData()) {
            // The walk starts only from the root, found by the level-one id, and the break at the
            // end stops after it.
            if (pdfTableRateBean.getId() != FLAG_LEVEL_INIT_VALUE) continue;

            // x gives the root first number 1; y counts the root's children.
            int x = 0, y = 0;

            pdfTableRateBean.setFirstNumber(++x);
            ((TableAreaLayout) mBinding.container.getChildAt(pdfTableRateBean.getRegionIndex())).getAttribute().setRateFirstNumber(pdfTableRateBean.getFirstNumber());
            // Always true for sections of one to three levels; the inner checks pick the depth.
            if (totalLevel >= 1) {
                if (totalLevel == 1) {
                    // With one level, the root's areas are numbered in list order; three areas get
                    // area numbers 1, 2 and 3 under first number 1.
                    for (int i = 0; i < pdfTableRateBean.getData().size(); i++) {
                        pdfTableRateBean.getData().get(i).setFirstNumber(x).setAreaNumber(i+1);
                        ((TableAreaLayout) mBinding.container.getChildAt(pdfTableRateBean.getData().get(i).getRegionIndex())).getAttribute()
                                .setRateFirstNumber(pdfTableRateBean.getData().get(i).getFirstNumber())
                                .setRateAreaNumber(pdfTableRateBean.getData().get(i).getAreaNumber());
                    }
                }
                if (totalLevel >= 2) {
                    for (PdfTableRateList.PdfTableRateBean rateBean2 : rateList.getData()) {
                        // Entries whose id and parent id are both 0 take no part in numbering.
                        if (rateBean2.getId() == 0 && rateBean2.getParentId() == 0) continue;
                        // Only direct children of the root get second numbers, in list order.
                        if (rateBean2.getParentId() != pdfTableRateBean.getId()) continue;
                        rateBean2.setFirstNumber(pdfTableRateBean.getFirstNumber()).setSecondNumber(++y);
                        ((TableAreaLayout) mBinding.container.getChildAt(rateBean2.getRegionIndex())).getAttribute()
                                .setRateFirstNumber(rateBean2.getFirstNumber())
                                .setRateSecondNumber(rateBean2.getSecondNumber());
                        // With two levels, each level-2 node's areas inherit its first and second
                        // numbers and are numbered from 1.
                        if (totalLevel == 2) {
                            for (int i = 0; i < rateBean2.getData().size(); i++) {
                                rateBean2.getData().get(i).setFirstNumber(rateBean2.getFirstNumber()).setSecondNumber(rateBean2.getSecondNumber()).setAreaNumber(i+1);
                                ((TableAreaLayout) mBinding.container.getChildAt(rateBean2.getData().get(i).getRegionIndex())).getAttribute()
                                        .setRateFirstNumber(rateBean2.getData().get(i).getFirstNumber())
                                        .setRateSecondNumber(rateBean2.getData().get(i).getSecondNumber())
                                        .setRateAreaNumber(rateBean2.getData().get(i).getAreaNumber());
                            }
                        }
                        // Third numbers restart for each level-2 node, so the children of node 1-2
                        // become 1-2-1 and 1-2-2.
                        if (totalLevel >= 3) {
                            int thirdNumber = 0;
                            for (PdfTableRateList.PdfTableRateBean rateBean3 : rateList.getData()) {
                                if (rateBean3.getId() == 0 && rateBean3.getParentId() == 0) continue;
                                if (rateBean3.getParentId() != rateBean2.getId()) continue;
                                rateBean3.setFirstNumber(rateBean2.getFirstNumber()).setSecondNumber(rateBean2.getSecondNumber()).setThirdNumber(++thirdNumber);
                                ((TableAreaLayout) mBinding.container.getChildAt(rateBean3.getRegionIndex())).getAttribute()
                                        .setRateFirstNumber(rateBean3.getFirstNumber())
                                        .setRateSecondNumber(rateBean3.getSecondNumber())
                                        .setRateThirdNumber(rateBean3.getThirdNumber());
                                // With three levels, the areas of each level-3 node inherit all
                                // three numbers and are numbered from 1.
                                if (totalLevel == 3) {
                                    for (int i = 0; i < rateBean3.getData().size(); i++) {
                                        rateBean3.getData().get(i).setFirstNumber(rateBean3.getFirstNumber()).setSecondNumber(rateBean3.getSecondNumber()).setThirdNumber(rateBean3.getThirdNumber()).setAreaNumber(i+1);
                                        ((TableAreaLayout) mBinding.container.getChildAt(rateBean3.getData().get(i).getRegionIndex())).getAttribute()
                                                .setRateFirstNumber(rateBean3.getData().get(i).getFirstNumber())
                                                .setRateSecondNumber(rateBean3.getData().get(i).getSecondNumber())
                                                .setRateThirdNumber(rateBean3.getData().get(i).getThirdNumber())
                                                .setRateAreaNumber(rateBean3.getData().get(i).getAreaNumber());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Overlays with a rating or other non-zero attribute type redraw their text to show
            // the new numbers.
            for (int i = 0; i < mBinding.container.getChildCount(); i++) {
                TableAreaLayout layout = ((TableAreaLayout) mBinding.container.getChildAt(i));
                if (layout.getAttribute() == null || layout.getAttribute().getType() == 0) continue;
                layout.requestText();
            }
            break;
        }
    }

    /**
     * Removes from a section's node list every node whose id equals id and every node whose parent
     * id equals id, recursing into each removed child's id, so the whole subtree goes. Each
     * removed node and its scoring areas lose their tag in result and on their overlay. Removing
     * during the loop works because a CopyOnWriteArrayList iterator walks a snapshot; with root 1,
     * child 2 and grandchild 3, a call with 1 removes 1 and 2, and the nested call with 2 removes
     * 3.
     */
    private void loopDelete(int id, CopyOnWriteArrayList<PdfTableRateList.PdfTableRateBean> data) {
        for (PdfTableRateList.PdfTableRateBean childBean : data) {
            int childId = childBean.getId();
            // The node carrying the id itself is removed along with its areas.
            if (id == childId) {          //根节点
                HLog.e("delete root " + id);
                // The cell's tag is cleared in result and its overlay is reset to untagged and
                // transparent.
                result.get(childBean.getRegionIndex()).setAttr(null);
                ((TableAreaLayout) mBinding.container.getChildAt(childBean.getRegionIndex())).setAttribute(null);
                ((TableAreaLayout) mBinding.container.getChildAt(childBean.getRegionIndex())).clearFocus();
                ((TableAreaLayout) mBinding.container.getChildAt(childBean.getRegionIndex())).setBackgroundColor(Color.TRANSPARENT);
                // Scoring areas live in the node's own data list and are cleared with it.
                for (PdfTableRateList.PdfTableRateBean bean : childBean.getData()) {
                    result.get(bean.getRegionIndex()).setAttr(null);
                    ((TableAreaLayout) mBinding.container.getChildAt(bean.getRegionIndex())).setAttribute(null);
                    ((TableAreaLayout) mBinding.container.getChildAt(bean.getRegionIndex())).clearFocus();
                    ((TableAreaLayout) mBinding.container.getChildAt(bean.getRegionIndex())).setBackgroundColor(Color.TRANSPARENT);
                }
                data.remove(childBean);
            }
            // A direct child is removed and then searched for its own children.
            if (id == childBean.getParentId()) {      //子节点
                HLog.e("delete node " + childId);

                result.get(childBean.getRegionIndex()).setAttr(null);
                ((TableAreaLayout) mBinding.container.getChildAt(childBean.getRegionIndex())).setAttribute(null);
                ((TableAreaLayout) mBinding.container.getChildAt(childBean.getRegionIndex())).clearFocus();
                ((TableAreaLayout) mBinding.container.getChildAt(childBean.getRegionIndex())).setBackgroundColor(Color.TRANSPARENT);
                for (PdfTableRateList.PdfTableRateBean bean : childBean.getData()) {
                    result.get(bean.getRegionIndex()).setAttr(null);
                    ((TableAreaLayout) mBinding.container.getChildAt(bean.getRegionIndex())).setAttribute(null);
                    ((TableAreaLayout) mBinding.container.getChildAt(bean.getRegionIndex())).clearFocus();
                    ((TableAreaLayout) mBinding.container.getChildAt(bean.getRegionIndex())).setBackgroundColor(Color.TRANSPARENT);
                }
                data.remove(childBean);
                // Recursion removes the child's descendants from the same list.
                loopDelete(childId, data);
            }
        }
    }

    /**
     * Sends the saved page image as base64 text inside JSON to the table parse request. On the
     * main thread, it stores the returned cells on the current page and places them; the loading
     * indicator stays up for the whole request.
     */
    private void parse(File bitmapFile) {
        showLoading();
        try {
            // The file is read into a buffer sized to its length and encoded without line breaks.
            byte[] buffer = new byte[(int) bitmapFile.length()];
            FileInputStream fis = new FileInputStream(bitmapFile);
            fis.read(buffer);
            fis.close();
            String base64 = new String(Base64.encode(buffer, Base64.NO_WRAP));
            // The reply is posted to the main looper because handling it touches views; a null
            // reply only hides the loading indicator.
            TableParseRequest.tableParse(GsonUtil.toJson(new TableParse(base64)), parse -> new Handler(Looper.getMainLooper()).post(() -> {
                hideLoading();
                if (parse == null) return;
                PdfPageBean pageBean = data.get(position);
                // The page becomes its own parent and keeps the returned cells, which is where
                // initLayout and the overlay listener look for them.
                pageBean.setParentIndex(pageBean.getIndex()).setCellInfo(parse.getCellInfos());
                fillCellInfo(parse.getCellInfos());
            }));
        } catch (Exception ignored) {
            // Read or encoding failures only hide the loading indicator, and result stays null.
            hideLoading();
        }
    }

    /**
     * Adopts cellInfos as result and replaces the overlays with one TableAreaLayout per cell.
     * Cells are added in list order so child i is cell i, which calcSortNum, loopDelete and the
     * overlay listener rely on.
     */
    private void fillCellInfo(ArrayList<TableParseBean.CellInfo> cellInfos) {
        // result is the same list that is stored on the page, so tag changes through result also
        // change the stored cells.
        this.result = cellInfos;
        if (mBinding.container.getChildCount() > 0) {
            mBinding.container.removeAllViews();
        }
        for (int i = 0; i < result.size(); i++) {
            TableParseBean.CellInfo cellInfo = result.get(i);
            // Each overlay carries its region index, which the listener passes back on taps.
            TableAreaLayout tableAreaLayout = new TableAreaLayout(mContext, i);
            mBinding.container.addView(tableAreaLayout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tableAreaLayout.getLayoutParams();
            // Corner 0 gives the top-left, corner 1 the right edge and corner 2 the bottom edge,
            // all scaled from bitmap to view; corners (100,50), (300,50) and (100,90) at scale 0.5
            // give left 50, top 25, width 100 and height 20.
            layoutParams.leftMargin = (int) (cellInfo.getPos().get(0).getX() * scaleWidth);
            layoutParams.topMargin = (int) (cellInfo.getPos().get(0).getY() * scaleHeight);
            layoutParams.width = (int) ((cellInfo.getPos().get(1).getX() - cellInfo.getPos().get(0).getX()) * scaleWidth);
            layoutParams.height = (int) ((cellInfo.getPos().get(2).getY() - cellInfo.getPos().get(0).getY()) * scaleHeight);
            tableAreaLayout.setLayoutParams(layoutParams);
            // All overlays share the one listener.
            tableAreaLayout.setMoveListener(listener);
            tableAreaLayout.setAttribute(cellInfo.getAttr());
            // Tagged cells get the highlight colour and untagged ones stay transparent.
            tableAreaLayout.setBackgroundColor(cellInfo.getAttr() != null ? Color.parseColor("#4D212121") : Color.TRANSPARENT);
        }
    }

    /**
     * Handles taps on overlays. A tap tags a cell with the current attribute, a double tap removes
     * a cell's tag and, for rating tags, its subtree, and losing focus restores the colour that
     * matches the tag.
     */
    private final TableAreaLayout.MoveListener listener = new TableAreaLayout.MoveListener() {
        @Override
        public void onClick(TableAreaLayout v, int regionIndex) {
            // Nothing happens without cells, without a selection, or on a cell that is already
            // tagged.
            if (result == null || attribute == null || v.getAttribute() != null) return;
            if (attribute.getType() == 1) {
                // Finds the rating section of the selected node by its index.
                PdfTableRateSectionBean section = null;
                for (MultiItemEntity object : rateAdapter.getData()) {
                    if (object instanceof PdfTableRateSectionBean) {
                        PdfTableRateSectionBean rateSectionBean = (PdfTableRateSectionBean) object;
                        if (rateSectionBean.index == attribute.getRateIndex()) {
                            section = rateSectionBean;
                            break;
                        }
                    }
                }
                if (section == null) return;
                // count is the id for a node made by this tap; the section counter moves on at
                // once, before any checks below.
                int count = section.count;
                section.count++;
                int totalLevel = section.level;
                PdfTableRateList rateList = section.getSubItems().get(0);
                int currentLevel = attribute.getRateCurrentLevel();
                int rateId = attribute.getRateId();
                int type = attribute.getRateType();
                int index = attribute.getRateIndex();
                // Type 1 template rows start nodes. Level 1 makes the section's single root and
                // level 2 a child of the root; the node type is 2 or 3 when deeper levels exist
                // and 4 when it is the last level.
                if (type == 1) {
                    PdfTableRateList.PdfTableRateBean bean = null;
                    // The root is the node with parent id 0 and the level-one id.
                    for (PdfTableRateList.PdfTableRateBean pdfTableRateBean : rateList.getData()) {
                        if (pdfTableRateBean.getParentId() == 0 && FLAG_LEVEL_INIT_VALUE == pdfTableRateBean.getId()) {
                            bean = pdfTableRateBean;
                            break;
                        }
                    }
                    if (currentLevel == 1) {
                        // A second level-one node in the same section is refused.
                        if (bean != null) {
                            ToastUtil.showToast(R.string.rate_level_1_limit);
                            return;
                        }

                        if (totalLevel > 1) {
                            rateList.getData().add(new PdfTableRateList.PdfTableRateBean(index, 2,
                                    attribute.getName(), null, currentLevel, totalLevel, false)
                                    .setRegionIndex(regionIndex)
                                    .setId(FLAG_LEVEL_INIT_VALUE));
                            // The cell gets a clone of the selection carrying the new node's type
                            // and id, so the selection itself stays unchanged for further taps.
                            PdfTableAttributeBean attr = attribute.clone().setRateType(2).setRateId(FLAG_LEVEL_INIT_VALUE);
                            result.get(regionIndex).setAttr(attr);
                            v.setAttribute(attr);
                        } else {
                            rateList.getData().add(new PdfTableRateList.PdfTableRateBean(index, 4,
                                    attribute.getName(), null, currentLevel, totalLevel, false)
                                    .setRegionIndex(regionIndex)
                                    .setId(FLAG_LEVEL_INIT_VALUE));
                            PdfTableAttributeBean attr = attribute.clone().setRateType(4).setRateId(FLAG_LEVEL_INIT_VALUE);
                            result.get(regionIndex).setAttr(attr);
                            v.setAttribute(attr);
                        }
                    } else if (currentLevel == 2) {
                        // A level-two node needs the root to exist first.
                        if (bean == null) {
                            ToastUtil.showToast(R.string.rate_level_1_lack);
                            return;
                        }
                        if (totalLevel > 2) {
                            rateList.getData().add(new PdfTableRateList.PdfTableRateBean(index, 3,
                                    attribute.getName(), null, currentLevel, totalLevel, false)
                                    .setRegionIndex(regionIndex)
                                    .setId(count)
                                    .setParentId(FLAG_LEVEL_INIT_VALUE));
                            PdfTableAttributeBean attr = attribute.clone().setRateType(3).setRateId(count);
                            result.get(regionIndex).setAttr(attr);
                            v.setAttribute(attr);
                        } else {
                            rateList.getData().add(new PdfTableRateList.PdfTableRateBean(index, 4,
                                    attribute.getName(), null, currentLevel, totalLevel, false)
                                    .setRegionIndex(regionIndex)
                                    .setId(count)
                                    .setParentId(FLAG_LEVEL_INIT_VALUE));
                            PdfTableAttributeBean attr = attribute.clone().setRateType(4).setRateId(count);
                            result.get(regionIndex).setAttr(attr);
                            v.setAttribute(attr);
                        }
                    }
                } else if (type == 3) {
                    // A type 3 node takes third-level children: each tap adds a type 4 node named
                    // 三级指标 under the selected node's id, at the section's total level.
                    rateList.getData().add(new PdfTableRateList.PdfTableRateBean(index, 4,
                            "三级指标", null, totalLevel, totalLevel, false)
                            .setRegionIndex(regionIndex)
                            .setId(count)
                            .setParentId(rateId));

                    PdfTableAttributeBean attr = attribute.clone().setName("三级指标").setRateType(4).setRateId(count).setRateCurrentLevel(totalLevel);
                    result.get(regionIndex).setAttr(attr);
                    v.setAttribute(attr);
                } else if (type == 4) {
                    // A type 4 node takes scoring areas, which need method, mark and description
                    // from the TableRateArea popup. The popup is asynchronous, so the renumbering,
                    // write-back and highlight after this branch run before the user answers.
                    new XPopup.Builder(TableSwipeActivity.this)
                            .hasNavigationBar(false)
                            .isViewMode(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new TableRateArea(TableSwipeActivity.this, new OnRateAreaCallback() {
                                @Override
                                public void onResult(String method, String mark, String desc) {
                                    // The area goes into the data list of the node whose id is the
                                    // selected rate id, one level below the section's total level,
                                    // then the section is renumbered.
                                    for (PdfTableRateList.PdfTableRateBean pdfTableRateBean : rateList.getData()) {
                                        if (pdfTableRateBean.getId() == rateId) {
                                            List<PdfTableRateList.PdfTableRateBean> thirdNode = pdfTableRateBean.getData();
                                            thirdNode.add(new PdfTableRateList.PdfTableRateBean(index, 5,
                                                    "评分区域", null, totalLevel + 1, totalLevel, false)
                                                    .setRegionIndex(regionIndex)
                                                    .setId(rateId)
                                                    .setMethod(method)
                                                    .setMark(mark)
                                                    .setValue(desc));
                                            pdfTableRateBean.setData(thirdNode);
                                            // The cell's tag carries the area's name, level and
                                            // scoring fields so fillRateAndCellData can rebuild it
                                            // later.
                                            PdfTableAttributeBean attr = attribute.clone().setName("评分区域").setRateType(5).setRateId(rateId).setRateCurrentLevel(totalLevel + 1).setRateMethod(method).setRateMark(mark).setRateValue(desc);
                                            result.get(regionIndex).setAttr(attr);
                                            v.setAttribute(attr);
                                            v.setBackgroundColor(Color.parseColor("#4D212121"));
                                            calcSortNum(totalLevel, rateList);
                                            rateAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // Cancel resets the cell that the code after the popup has
                                    // already highlighted and focused.
                                    v.setAttribute(null);
                                    v.clearFocus();
                                    v.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }))
                            .show();
                }
                // Renumbers the section and refreshes the panel after the node is added.
                calcSortNum(totalLevel, rateList);
                rateAdapter.notifyDataSetChanged();
            } else {
                // A plain attribute object is shared by every cell tagged with it, not cloned.
                result.get(regionIndex).setAttr(attribute);
                v.setAttribute(attribute);
            }
            // result is stored on the page at the current page's parentIndex, keeping the list
            // that onBackPressed returns up to date.
            PdfPageBean pageBean = data.get(position);
            data.get(pageBean.getParentIndex()).setCellInfo(result);
            // Focus and the highlight colour mark the cell as tagged.
            v.requestFocus();
            v.setBackgroundColor(Color.parseColor("#4D212121"));
        }

        @Override
        public void onDoubleClick(TableAreaLayout v, int regionIndex) {
            // Only tagged cells react to a double tap.
            if (result == null || v.getAttribute() == null) return;
            // Rating tags also change the rating tree; plain tags skip straight to clearing the
            // cell.
            if (v.getAttribute() != null && v.getAttribute().getType() == 1) {
                PdfTableAttributeBean attrBean = v.getAttribute();
                PdfTableRateSectionBean rateSectionBean1 = null;
                for (MultiItemEntity object : rateAdapter.getData()) {
                    if (object instanceof PdfTableRateSectionBean) {
                        PdfTableRateSectionBean rateSectionBean = (PdfTableRateSectionBean) object;
                        if (rateSectionBean.index == attrBean.getRateIndex()) {
                            rateSectionBean1 = rateSectionBean;
                            break;
                        }
                    }
                }
                if (rateSectionBean1 == null) return;
                PdfTableRateList rateList = rateSectionBean1.getSubItems().get(0);
                HLog.e(attrBean.toString());
                // A scoring area is removed from whichever node's list holds an entry with its
                // rate id and region index.
                if (attrBean.getRateType() == 5) {
                    for (PdfTableRateList.PdfTableRateBean pdfTableRateBean : rateList.getData()) {
                        Iterator<PdfTableRateList.PdfTableRateBean> iterator = pdfTableRateBean.getData().iterator();
                        while (iterator.hasNext()) {
                            PdfTableRateList.PdfTableRateBean temp = iterator.next();
                            if (attrBean.getRateId() == temp.getId() && regionIndex == temp.getRegionIndex()) {
                                iterator.remove();
                            }
                        }
                    }
                } else {
                    // Any other node is deleted together with its subtree and the tags of those
                    // cells.
                    loopDelete(attrBean.getRateId(), rateList.getData());
                    // If the current selection is a node of this section whose id no longer
                    // appears in the list, the selection and its label are cleared.
                    if (attribute != null && attribute.getRateIndex() == attrBean.getRateIndex()) {
                        boolean delete = false;
                        for (PdfTableRateList.PdfTableRateBean bean : rateList.getData()) {
                            delete |= (bean.getId() == attribute.getRateId());
                        }
                        if (!delete) {
                            attribute = null;
                            mBinding.currentAttribute.setText(String.format(getString(R.string.table_attribute), ""));
                        }
                    }
                }
                // Renumbers the remaining nodes of the section and refreshes the panel.
                calcSortNum(rateSectionBean1.level, rateList);
                rateAdapter.notifyDataSetChanged();
            }

            // Clears the tapped cell's tag, stores the cell list on the page, and resets the
            // overlay.
            result.get(regionIndex).setAttr(null);
            PdfPageBean pageBean = data.get(position);
            data.get(pageBean.getParentIndex()).setCellInfo(result);
            v.setAttribute(null);
            v.clearFocus();
            v.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onLostFocus(TableAreaLayout v) {
            // On losing focus, a tagged overlay keeps the highlight colour and an untagged one
            // becomes transparent.
            v.setBackgroundColor(v.getAttribute() != null ? Color.parseColor("#4D212121") : Color.TRANSPARENT);
        }
    };
}
