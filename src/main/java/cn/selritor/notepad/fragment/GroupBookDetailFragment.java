/*
 * Shows one notebook's handwritten pages, fetched through the presenter, and lets the user browse
 * them and leave voice comments on them. A successful load fills mList, builds a horizontal
 * page-number strip with gap markers, and shows the first page. Swiping (moveLeft/moveRight) or
 * tapping the strip changes realPosition, the index into mList, and showIndex, the selected strip
 * entry; both then refresh the image and the comment overlay. A long press records a comment,
 * which needs RECORD_AUDIO permission. Upload and delete results patch the current page's comment
 * list in place. The static bookId is shared by all instances and filters incoming edit events.
 */
package cn.selritor.notepad.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.activity.BasePermissionActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.adapter.PageMenuAdapter;
import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.GroupBookPicBean;
import cn.selritor.notepad.bean.VoiceBean;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityGroupBookDetailBinding;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.popup.VoiceCommentPopup;
import cn.selritor.notepad.presenter.GroupBookDetailPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.PermissionUtil;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.GroupBookDetailView;
import cn.selritor.notepad.widget.CenterLayoutManager;
import cn.selritor.notepad.widget.LayoutTouchVoiceCommentWithSlide;
import cn.selritor.notepad.widget.pop.BubbleAttachPopup;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupBookDetailFragment extends BaseFragment<GroupBookDetailPresenter, ActivityGroupBookDetailBinding>
        implements GroupBookDetailView {
    /**
     * Set in initData and reset to null in onDestroy. Because it is static, a newer instance
     * overwrites it and sets the filter used by receiveNoteStatus.
     */
    public static String bookId;
    /**
     * Pages in the order the server returned them; realPosition always indexes this list.
     */
    private final List<GroupBookPicBean.BookDetail> mList = new ArrayList<>();
    /**
     * Maps a position in mList to its exercise page number as a string, so navigation can find the
     * matching strip label.
     */
    private final Map<Integer,String> mapIndex = new ArrayMap<>();
    private String friendId;
    private PageMenuAdapter adapter;
    private CenterLayoutManager manager;
    /**
     * Position in the adapter's strip. It differs from realPosition because the strip also holds
     * NO_PAGE gap entries.
     */
    private int showIndex;
    private int lastPage = -1;            //上一条记录的页码
    private int realPosition;             //list的position
    /**
     * Coordinates of the last long press, passed to the record popup through setCoordinate.
     */
    private int clickX;
    private int clickY;
    /**
     * The voice popup that is currently or was last shown. showVoicePopup replaces it, and the
     * permission callback talks to it.
     */
    private VoiceCommentPopup popup;
    /**
     * Packs the five values into the arguments Bundle; initData reads them back under the same
     * keys.
     */
    public static GroupBookDetailFragment getInstance(String friendId, String groupId, String bookId, String bookName, String friendName){
        Bundle bundle = new Bundle();
        bundle.putString("friendId",friendId);
        bundle.putString("groupId",groupId);
        bundle.putString("bookId",bookId);
        bundle.putString("bookName",bookName);
        bundle.putString("friendName",friendName);
        GroupBookDetailFragment instance = new GroupBookDetailFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected GroupBookDetailPresenter createPresenter() {
        return new GroupBookDetailPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared id so later EditNoteEvents no longer match this book, then posts the
        // same sticky NoteSelectEvent that initData posts.
        bookId = null;
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().postSticky(new Events.NoteSelectEvent());
    }

    /**
     * Delivered on the main thread. Events for other books are ignored, and type 1 closes back to
     * the root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNoteStatus(Events.EditNoteEvent event){
        if(!TextUtils.equals(event.bookId,bookId))return;
        if(event.type == 1){
            finishToRoot();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is registered or loaded and the screen stays empty.
        if (getArguments()== null)return;
        EventBus.getDefault().register(this);
        // When hosted outside MainActivity, the title bar gets a white background.
        if (!(mContext instanceof MainActivity)){
            mBinding.layoutTitleBookName.setBackgroundResource(R.color.white);
        }
        friendId = getArguments().getString("friendId");
        String groupId = getArguments().getString("groupId");
        bookId = getArguments().getString("bookId");
        String bookName = getArguments().getString("bookName");
        String friendName = getArguments().getString("friendName");
        EventBus.getDefault().postSticky(new Events.NoteSelectEvent());
        mBinding.commentReplyHint.setVisibility(UserManager.isTeacher() ? View.VISIBLE : View.INVISIBLE);
        mBinding.layoutTouchVoice.setIsClick(UserManager.isTeacher() ); //只有老师可以点击点评
        adapter = new PageMenuAdapter(mContext,new ArrayList<>());
        mBinding.layoutTitleBookName.setTitle(friendName + "-" + bookName);
        // Inside MainActivity the title click calls finish(). Elsewhere the fragment removes
        // itself, with commitAllowingStateLoss so this does not throw after the host has saved its
        // state.
        mBinding.layoutTitleBookName.setOnClickListener(() ->{
            if (mContext instanceof MainActivity){
                finish();
            }
            else {
                requireActivity().getSupportFragmentManager().beginTransaction().remove(GroupBookDetailFragment.this).commitAllowingStateLoss();
            }
        });
        manager = new CenterLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvBookDetailIndexlist.setLayoutManager(manager);
        mBinding.rvBookDetailIndexlist.setAdapter(adapter);
        // The result arrives asynchronously in onGetBookDetailSuccess or onGetBookDetailFail.
        mPresenter.getGroupBookDetails(friendId,groupId, bookId);
    }

    @Override
    public void onGetBookDetailSuccess(GroupBookPicBean bean) {
        // A null or empty result disables tapping on the comment layer, because every handler
        // there indexes mList.
        if (bean == null){
            mBinding.layoutTouchVoice.setIsClick(false);
            return;
        }
        mList.clear();
        mapIndex.clear();
        mList.addAll(bean.getData());
        if (mList.size() == 0){
            mBinding.layoutTouchVoice.setIsClick(false);
            return;
        }
        // Builds the strip labels, inserting NO_PAGE wherever page numbers skip. Example: pages 3,
        // 4, 7 with a total of 10 give NO_PAGE, 3, 4, NO_PAGE, 7, NO_PAGE. The leading marker
        // appears because page 3 is not 1, and the trailing one because 7 is not 10.
        List<String> indexList = new ArrayList<>();
        for (int i = 0; i < mList.size();i++){
            GroupBookPicBean.BookDetail bookDetail = mList.get(i);
            int exercisePage = bookDetail.getExercisePage();
            if (i == 0){
                if (exercisePage == 1){
                    indexList.add("1");
                }
                else {
                    indexList.add(GlobalNoteBook.NO_PAGE);
                    indexList.add(exercisePage+"");
                }
                // In a one-item list the total-page check below is never reached, so the trailing
                // marker is always added here. Page 1 alone gives "1", NO_PAGE.
                if (mList.size() == 1){ // 只有一页需要添加
                    indexList.add(GlobalNoteBook.NO_PAGE);
                }
            }
            else {
                //与上一页的页码是否连续
                if (lastPage == exercisePage-1){
                    indexList.add(exercisePage+"");
                }
                else {
                    indexList.add(GlobalNoteBook.NO_PAGE);
                    indexList.add(exercisePage+"");
                }
                // A trailing gap marker is added only when the last fetched page is not the book's
                // final page.
                if (i == mList.size() - 1){
                    if(exercisePage != bookDetail.getPageTotalNum()){
                        indexList.add(GlobalNoteBook.NO_PAGE);
                    }
                }
            }
            // lastPage must be updated after each comparison so the next item tests continuity
            // against this one.
            lastPage = exercisePage;
            mapIndex.put(i,exercisePage+"");
        }
        adapter.setNewData(indexList);
        showIndex = 0;
        realPosition = 0;
        // Finds the strip entry whose label equals the first page's number. In the 3, 4, 7 example
        // the leading NO_PAGE makes showIndex 1, not 0.
        String id = String.valueOf(mList.get(0).getExercisePage());
        // The ratio is width over height, so the image view takes the page's aspect. For example,
        // 1080 by 1440 gives 0.75.
        mBinding.ivBookDetailPage.setRatio(mList.get(0).getWidth() * 1f/mList.get(0).getHeight());
        ImageLoader.loadImage(mContext, mList.get(0).getWriteIcon(),mBinding.ivBookDetailPage);
        for (int i = 0; i < indexList.size(); i++) {
            if (TextUtils.equals(id, indexList.get(i))){
                showIndex = i;
                break;
            }
        }
        adapter.setSelectPosition(showIndex);
        manager.smoothScrollToPosition(mBinding.rvBookDetailIndexlist,new RecyclerView.State(), showIndex);
        adapter.setOnItemChildClickListener(listener);
        // reloadData divides the image view's measured size by the page size. It is delayed so the
        // view has been laid out with the new ratio first; otherwise its width and height could
        // still be 0 and every scale would be 0.
        new Handler(Looper.getMainLooper()).postDelayed(this::reloadData,500);
    }

    /**
     * Passes the current page's comments plus x and y scale factors in view pixels per page pixel.
     * For example, a 540-pixel-wide view over a 1080-pixel page gives an x factor of 0.5.
     */
    private void reloadData() {
        mBinding.layoutTouchVoice.setData(mList.get(realPosition).getVoiceCorrection(),mBinding.ivBookDetailPage.getWidth()*1f/mList.get(realPosition).getWidth(),mBinding.ivBookDetailPage.getHeight() * 1f/mList.get(realPosition).getHeight() );
    }

    @Override
    public void onGetBookDetailFail(String errorMsg) {
        mBinding.layoutTouchVoice.setIsClick(false);
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deleteCorrectingSuccess(BaseBooleanBean bean,String id) {
        // Removes every comment on the current page whose voiceId equals the deleted id.
        // Iterator.remove avoids a ConcurrentModificationException during the loop.
        List<WindowDetailBean.VoiceCorrectionBean> correctionList = mList.get(realPosition).getVoiceCorrection();
        Iterator<WindowDetailBean.VoiceCorrectionBean> iterator = correctionList.iterator();
        while (iterator.hasNext()){
            WindowDetailBean.VoiceCorrectionBean correction = iterator.next();
            if (TextUtils.equals(correction.getVoiceId(), id)){
                iterator.remove();
            }
        }
        reloadData();
        hideLoading();
    }

    @Override
    public void correctingTaskSuccess(VoiceBean bean) {
        List<WindowDetailBean.VoiceCorrectionBean> correctionList = mList.get(realPosition).getVoiceCorrection();
        WindowDetailBean.VoiceCorrectionBean data = bean.getData();
        // Stamps the new comment with the current user's id and name. This makes the ownership
        // check in onShotClick open it in the deletable play popup.
        data.setUserId(UserManager.getUserId());
        data.setUserName(UserManager.getUserName());
        correctionList.add(data);
        mList.get(realPosition).setVoiceCorrection(correctionList);
        reloadData();
        hideLoading();
    }

    @Override
    public void failure(String errorMsg) {
        // Shared error path for the delete and upload requests; it hides the loading indicator
        // that those requests showed.
        hideLoading();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTouchVoice.setListener(new LayoutTouchVoiceCommentWithSlide.ClickListener() {
            @Override
            public void onShotClick(WindowDetailBean.VoiceCorrectionBean bean) {
                try {
                    if (TextUtils.equals(bean.getUserId(),UserManager.getUserId())){ //可以删除
                        showVoicePopup(VoiceCommentPopup.TYPE_PLAY, bean);
                    }
                    else {
                        VoicePlayerManager playerManager = VoicePlayerManager.getInstance();
                        playerManager.setData(bean.getVoice());
                        // Converts the comment's page coordinate into view pixels. Example: view
                        // width 540, page width 1080, coordinateX "800" gives x = 0.5 × 800 = 400.
                        float x = mBinding.ivBookDetailPage.getWidth() * 1f /mList.get(realPosition).getWidth() * NumberUtil.parseFloat(bean.getCoordinateX());
                        float y = mBinding.ivBookDetailPage.getHeight() * 1f /mList.get(realPosition).getHeight() * NumberUtil.parseFloat(bean.getCoordinateY());
                        //需要判断X值在左边还是右边
                        int direction = 1;              // X 在右半边时为 0，否则为 1
                        if (x >= mBinding.ivBookDetailPage.getWidth()/2f) direction = 0;
                        // The bubble is anchored at popFakePos. It is shifted left by sw_135dp on
                        // the right half, or by sw_18dp otherwise, and raised by sw_20dp, so it
                        // sits beside the tapped point.
                        new XPopup.Builder(mContext).atView(mBinding.popFakePos)
                                .offsetX((int) (x -(direction == 0 ? getResources().getDimension(R.dimen.sw_135dp) :  getResources().getDimension(R.dimen.sw_18dp))))
                                .offsetY((int) (y - getResources().getDimension(R.dimen.sw_20dp)))
                                .setPopupCallback(new SimpleCallback(){
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        // Closing the bubble stops playback, empties the player's
                                        // data and clears the highlighted comment.
                                        playerManager.stop();
                                        playerManager.setData("");
                                        mBinding.layoutTouchVoice.cleanSelect();
                                    }
                                })
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .hasShadowBg(false)
                                .hasNavigationBar(false)
                                .asCustom(new BubbleAttachPopup(mContext, playerManager,bean,direction))
                                .show();
                    }
                }
                catch (Exception e){

                }
            }

            @Override
            public void onLongClick(int x, int y, WindowDetailBean.VoiceCorrectionBean bean) {
                // Stores the press position before opening the popup, because showVoicePopup reads
                // the fields rather than parameters.
                clickX = x;
                clickY = y;
                showVoicePopup(VoiceCommentPopup.TYPE_RECORD, bean);
            }

            @Override
            public void moveLeft() {
                // Rapid repeat swipes are dropped by the fast-click guard.
                if(TimeUtil.isFastClick()) return;
                // Already at the first page: a toast is shown and nothing changes.
                if (realPosition <= 0){
                    ToastUtil.showToast(R.string.load_all_data);
                    return;
                }
                // realPosition must change before reloadData and the image load, since both read
                // the current page from it. The current drawable is passed on to the loader.
                realPosition --;
                reloadData();
                ImageLoader.loadImageShowPrev(mContext, mList.get(realPosition).getWriteIcon(),mBinding.ivBookDetailPage.getDrawable(),mBinding.ivBookDetailPage);
                // Translates the new list position into a page label and selects the first strip
                // entry with that text, keeping the strip in step with the swipe.
                String page = mapIndex.get(realPosition);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (TextUtils.equals(page,adapter.getData().get(i))){
                        showIndex = i;
                        break;
                    }
                }
                adapter.setSelectPosition(showIndex);
                manager.smoothScrollToPosition(mBinding.rvBookDetailIndexlist,new RecyclerView.State(), showIndex);
            }

            @Override
            public void moveRight() {
                if(TimeUtil.isFastClick()) return;
                if (realPosition >= mList.size() -1){
                    ToastUtil.showToast(R.string.load_all_data);
                    return;
                }
                realPosition ++;
                reloadData();
                ImageLoader.loadImageShowPrev(mContext, mList.get(realPosition).getWriteIcon(),mBinding.ivBookDetailPage.getDrawable(),mBinding.ivBookDetailPage);
                String page = mapIndex.get(realPosition);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (TextUtils.equals(page,adapter.getData().get(i))){
                        showIndex = i;
                        break;
                    }
                }
                adapter.setSelectPosition(showIndex);
                manager.smoothScrollToPosition(mBinding.rvBookDetailIndexlist,new RecyclerView.State(), showIndex);
            }
        });

        ((BaseActivity)mContext).setPermissionList(new BasePermissionActivity.PermissionListener() {
            @Override
            public void onAllow(int permissionCode) {
                HLog.e("授权了所有权限");
                if (popup != null) popup.hasPermission();
            }

            @Override
            public void onRefuse(int permissionCode) {
                HLog.e("拒绝了权限");
                ToastUtil.showToast("您拒绝了权限。");
            }

            @Override
            public void onRefuseAndDoNotAsk(int permissionCode) {
                HLog.e("拒绝了权限不再访问");
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("权限设置");
                builder.setMessage("需要录音权限才可正常使用");
                builder.setPositiveButton("去授权",(dialog, which) ->{
                    PermissionUtil.skipPermissionPage(mContext);
                    dialog.dismiss();
                });
                builder.setNegativeButton("取消",(dialog, which) ->{
                    dialog.dismiss();
                });
                builder.show();
            }
        });
    }

    /**
     * Destroys any previous popup so only one voice popup exists at a time. A short-click play
     * popup still receives the coordinates from the last long press.
     */
    private void showVoicePopup(int type, WindowDetailBean.VoiceCorrectionBean bean) {
        if (popup != null) popup.destroy();
        BasePopupView popupView = new XPopup.Builder(requireActivity())
                .setPopupCallback(simpleXPopupCallback)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .atView(mBinding.attach).hasNavigationBar(false)
                .asCustom(popup = new VoiceCommentPopup(this,type,bean)
                        .setCoordinate(clickX,clickY)
                        .setClickListener(voiceCommentListener));
        popupView.show();
    }

    //弹窗关闭时取消录音选中状态
    private final SimpleXPopupCallback simpleXPopupCallback = new SimpleXPopupCallback(){
        @Override
        public void onDismiss(BasePopupView popupView) {
            super.onDismiss(popupView);
            mBinding.layoutTouchVoice.cleanSelect();
            popup.destroy();
        }
    };

    private final VoiceCommentPopup.ClickListener voiceCommentListener = new VoiceCommentPopup.ClickListener() {
        @Override
        public void onCLickDelete(String voiceUrl) {
            // The literal "id" is removed only from the touch layer, with no request. Any other
            // value is deleted on the server, and the result comes back in
            // deleteCorrectingSuccess.
            if ("id".equals(voiceUrl)){
                mBinding.layoutTouchVoice.delete(voiceUrl);
            }
            else {
                showLoading();
                mPresenter.deleteCorrectingVoice(voiceUrl); //删除点评
            }
        }

        @Override
        public void onClickStart() {
            ((BaseActivity)mContext).requestPermission(new String[]{Manifest.permission.RECORD_AUDIO},0);
        }

        @Override
        public void onClickFinish(File audio, String recordAll) {  //提交点评后要刷新界面
            // The single recording is wrapped in a list and uploaded against the current page's
            // pageId and the friend's id; success comes back in correctingTaskSuccess.
            List<File> files = new ArrayList<>();
            files.add(audio);
            showLoading();
            mPresenter.correctingTask(bookId,mList.get(realPosition).getPageId(),friendId,files);
        }

        @Override
        public void onClickPlay() {

        }

        @Override
        public void onClickStop() {

        }
    };

    /**
     * Selects and centres the tapped strip entry, then finds the first page in mList whose number
     * matches its label. If no page matches, for example on a NO_PAGE entry, realPosition keeps
     * its old value and a null URL reaches the loader.
     */
    private final BaseQuickAdapter.OnItemChildClickListener listener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            GroupBookDetailFragment.this.adapter.setSelectPosition(position);
            manager.smoothScrollToPosition(mBinding.rvBookDetailIndexlist,new RecyclerView.State(), position);
            String imageUrl = null;
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.equals(String.valueOf(mList.get(i).getExercisePage()), GroupBookDetailFragment.this.adapter.getData().get(position))){
                    imageUrl = mList.get(i).getWriteIcon();
                    realPosition = i;
                    break;
                }
            }
            reloadData();
            ImageLoader.loadImageShowPrev(mContext, imageUrl,mBinding.ivBookDetailPage.getDrawable(),mBinding.ivBookDetailPage);
        }
    };
}
