/*
 * Searches the messages of one chat conversation with RongIMClient as the user types, and lists
 * the matches. The arguments give the conversation type, the target id searched in, and a source
 * tag that goes to the adapter and into the result key. Each text change stores the keyword and
 * starts a search, and callbacks for an out-of-date keyword are dropped. Clicking a match builds a
 * bundle with the contact or group name, icon, id and the message's sent time, then finishes and
 * passes the bundle back under a key made from this class name plus the source.
 */
package cn.selritor.notepad.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.adapter.FindMessageUserAdapter;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.databinding.ActivityFindMessageBinding;
import cn.selritor.notepad.global.BaseConstant;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于查找相关消息
 */
public class FindMessageFragment extends BaseFragment<IBasePresenter, ActivityFindMessageBinding> {

    /**
     * The latest text in the search box; search callbacks compare against it to discard stale
     * results.
     */
    private String keyword;
    private String type;
    private String id;
    private FindMessageUserAdapter mAdapter;
    /**
     * Set once in initData from the type argument.
     */
    private Conversation.ConversationType conversationType;
    /**
     * The current matches; click positions index into it, and each successful search replaces it
     * with the list the callback returns.
     */
    private List<Message> mList = new ArrayList<>();
    private String source;


    public static void startActivity(Context mContext, String type, String id, String source) {
        Intent intent = new Intent(mContext, FindMessageFragment.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("source", source);
        mContext.startActivity(intent);
    }

    /**
     * The argument keys are the ones initData reads back.
     */
    public static FindMessageFragment getInstance(String type, String id, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putString("source", source);
        FindMessageFragment fragment = new FindMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() == null) return;

        type = getArguments().getString("type");
        id = getArguments().getString("id");
        source = getArguments().getString("source");
        // Any type other than TYPE_PRIVATE, including a missing one, is searched as a group
        // conversation.
        if (BaseConstant.TYPE_PRIVATE.equals(type)) {
            conversationType = Conversation.ConversationType.PRIVATE;
        } else {
            conversationType = Conversation.ConversationType.GROUP;
        }

        // The adapter starts empty; rows appear only after the first search.
        mAdapter = new FindMessageUserAdapter(new ArrayList<>(), source);
        mBinding.rvFindMessage.setAdapter(mAdapter);
        mBinding.rvFindMessage.setLayoutManager(new LinearLayoutManager(mContext));

    }



    @Override
    public void setListener() {
        super.setListener();
        mBinding.etActivityFindMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search straight away; earlier searches still in flight
                // are only filtered out when their callbacks run.
                keyword = s.toString();
                findMessage();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Message message = mList.get(position);
                String targetId = message.getTargetId();
                String mTargetId = targetId;
                // For private chats, an id containing "_" is cut to the part before the first
                // underscore, so "123_abc" becomes "123"; that id is used for the lookups and put
                // in the bundle.
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE && !TextUtils.isEmpty(targetId) && targetId.contains("_"))
                    mTargetId = targetId.split("_")[0];//单聊返回原始id
                ContactBean.DataBean dataBean = TemporaryEntity.getInstance().getMapContact(mTargetId);
                MessageGroupInfoBean.DataBean groupBean = TemporaryEntity.getInstance().getMapRecentContact(mTargetId);
                Bundle bundle = new Bundle();
                String name = "";
                // When the contact or group is not found in its map, the name stays "" and the
                // bundle has no name or icon keys, though the title is still set to "".
                if (Conversation.ConversationType.PRIVATE == message.getConversationType()) {
                    if (dataBean != null) {
                        name = dataBean.getName();
                        bundle.putString("name", name);
                        bundle.putString("icon", dataBean.getFriendIcon());
                    }
                } else {
                    if (groupBean != null) {
                        name = groupBean.getName();
                        bundle.putString("name", name);
                        bundle.putString("icon", groupBean.getUserIcon());
                    }
                }
                bundle.putString("id", mTargetId);
                bundle.putBoolean("search", true);
                bundle.putString("title", name);
                // The sent time lets the receiver locate the matched message.
                bundle.putLong("indexTime", message.getSentTime());

                if (TextUtils.equals(message.getTargetId(), targetId)){
                    finish();
                    // The result key joins the class name with the source, so each caller only
                    // receives results tagged with its own source.
                    passParameter(FindMessageFragment.class.getName() + source, bundle);
                }else {
                    EventBus.getDefault().post(new Events.ConversationSwitchEvent(conversationType, targetId, bundle));
                }


            }
        });

        mBinding.layoutTitleFindMessage.setOnClickListener(new LayoutTitleActivity.OnClickListener() {
            @Override
            public void onClickBack() {
                finish();
            }
        });
    }

    private void findMessage() {
        Log.e("TAG", "findMessage: " + keyword + "===  id : " + id);
        if (!TextUtils.isEmpty(keyword)) {
            // At most 100 matches are returned, searched with a start time of 0. An error clears
            // the current results.
            final String query = keyword;
            RongIMClient.getInstance().searchMessages(conversationType, id, keyword, 100, 0L, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> collection) {
                    // The query is captured per request, so a slower, older search cannot
                    // overwrite results for newer text.
                    if (!TextUtils.equals(query, keyword)) return;
                    for (Message message : collection) {
                        HLog.e("查找到记录：" + GsonUtil.toJson(message));
                    }
                    mList = collection;
                    mAdapter.setNewData(mList);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    if (!TextUtils.equals(query, keyword)) return;
                    // Errors clear the shown results instead of leaving matches for an earlier
                    // keyword.
                    mList = new ArrayList<>();
                    mAdapter.setNewData(mList);
                }
            });
        } else {
            // An empty box clears the list without calling the search API.
            mList.clear();
            mAdapter.setNewData(mList);
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created, so mPresenter is null in this fragment.
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
