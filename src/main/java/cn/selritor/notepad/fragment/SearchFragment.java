/*
 * Runs a two-part search as the user types: first messages across all private and group
 * conversations, then cached contacts, adding a result section to llSearch for each part that has
 * matches. Each text change clears the results and, if the text is non-empty, starts
 * searchConversation, which lists conversations, searches each one for the keyword and counts the
 * callbacks that have come back. When that count reaches the number of conversations, a Handler
 * message adds the chat-record section and then runs the contact search, so chat records appear
 * above contacts. A generation counter makes callbacks from superseded queries return early.
 * Matching messages are kept per target id so toRecord can hand them to RelatedRecordFragment,
 * while toConversation opens a private chat with a chosen result.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;

import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.bean.MessageGroupInfoBean;
import cn.selritor.notepad.bean.SearchBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivitySearchBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.widget.LayoutSearch;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BaseFragment<IBasePresenter, ActivitySearchBinding> {

    /**
     * One summary bean for each conversation that had matching messages; a new list is made each
     * time a query gets a non-empty conversation list.
     */
    private List<SearchBean> mList;
    /**
     * The current query text, read by the message searches and by the contact filter.
     */
    private String keyWork;
    /**
     * Matching messages grouped by target id; cleared when a new conversation list arrives and
     * read by toRecord.
     */
    private final Map<String, List<io.rong.imlib.model.Message>> mapMessage = new ArrayMap<>();
    /**
     * Bound to the looper of the thread that creates the fragment; message 0 means all
     * conversation searches have reported.
     */
    Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The chat-record section is added only when at least one conversation matched.
            if (mList != null && mList.size() > 0) {
                LayoutSearch search = new LayoutSearch(SearchFragment.this, "聊天记录");
                search.setData(mList);
                mBinding.llSearch.addView(search);
            }
            // Contacts are searched after the chat-record section is added, so their section
            // always comes below it.
            searchContact();
        }
    };
    /**
     * countMessage holds the number of conversations being searched, and currentMessage counts the
     * callbacks received so far, whether success or error.
     */
    int countMessage = 0;
    int currentMessage = 0;
    /**
     * Incremented for each query; callbacks from an older query are ignored.
     */
    private int searchGeneration = 0;

    public static SearchFragment getInstance() {
        Bundle bundle = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void setListener() {
        super.setListener();
        mBinding.tvSearchActivityCancel.setOnClickListener(view -> finish());
        mBinding.etSearchActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWork = s.toString();
                // Results are cleared on every change, so emptying the field leaves no results and
                // starts no search.
                mBinding.llSearch.removeAllViews();
                if (keyWork.length() > 0) {
                    searchConversation();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens a private chat with the bean's target. When a current group id is set it is appended
     * after "_", so target "123" and group "45" give "123_45"; that same id is used for both
     * targetId and id.
     */
    public void toConversation(SearchBean bean) {
        Bundle bundle = new Bundle();
        String currentGroupId = UserManager.getCurrentGroupId();
        String targetId = bean.getTargetId();
        if(!TextUtils.isEmpty(currentGroupId)) {
            targetId = bean.getTargetId() + "_" + currentGroupId;
        }
        bundle.putString("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        bundle.putString("targetId", targetId);
        bundle.putString("name", bean.getUserName());
        bundle.putString("id", targetId);
        bundle.putString("icon", bean.getUserIcon());
        EventBus.getDefault().post(new Events.ConversationSwitchEvent(Conversation.ConversationType.PRIVATE, targetId, bundle));
    }

    public void toRecord(String targetId) {
        // Does nothing when no messages were stored for this targetId.
        List<io.rong.imlib.model.Message> list = mapMessage.get(targetId);
        if (list != null) {
            // Assigned before the fragment starts, because RelatedRecordFragment builds its
            // adapter from this static list in initData.
            RelatedRecordFragment.mList = list;
            startFragment(RelatedRecordFragment.getInstance(), stack);
        }
    }

    /**
     * Keeps contacts whose name contains keyWork as a case-sensitive substring, taken from the
     * contact cache.
     */
    private void searchContact() {
        List<SearchBean> list = new ArrayList<>();
        Set<String> keySet = TemporaryEntity.getInstance().getMapContact().keySet();
        for (String key : keySet) {
            ContactBean.DataBean contact = TemporaryEntity.getInstance().getMapContact(key);
            if (contact != null && contact.getName().contains(keyWork)) {
                SearchBean bean = new SearchBean();
                // The contact's group name becomes the result's secondary text.
                bean.setContent(contact.getGroupName());
                bean.setUserIcon(contact.getFriendIcon());
                bean.setUserName(contact.getName());
                bean.setTargetId(contact.getFriendId());
                list.add(bean);
            }
        }
        if (list.size() > 0) {
            LayoutSearch search = new LayoutSearch(SearchFragment.this, "联系人");
            search.setData(list);
            mBinding.llSearch.addView(search);
        }
    }

    private void searchConversation() {
        // Both counters are reset before any callback of the new query can run.
        countMessage = 0;
        currentMessage = 0;
        // Each callback compares this captured value with the field and returns early once a newer
        // query has started.
        final int generation = ++searchGeneration;
        // Drops any still-pending completion message from an older query so its results are not
        // shown.
        mHandler.removeMessages(0);
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> mListConversation) {
                if (generation != searchGeneration) {
                    return;
                }
                if (mListConversation != null && mListConversation.size() != 0) {
                    // One search is issued per conversation; the results are shown once all of
                    // them have reported.
                    countMessage = mListConversation.size();
                    mList = new ArrayList<>();
                    mapMessage.clear();
                    for (Conversation con : mListConversation) {
                        Long timeInMillis = System.currentTimeMillis();
                        RongCoreClient.getInstance().searchMessages(con.getConversationType(), con.getTargetId(), keyWork, 0, timeInMillis, 0, 100, new IRongCoreCallback.ResultCallback<List<io.rong.imlib.model.Message>>() {
                            @Override
                            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                                if (generation != searchGeneration) {
                                    return;
                                }
                                if (messages != null && messages.size() > 0) {
                                    for (io.rong.imlib.model.Message m : messages) {
                                        if (m == null) {
                                            continue;
                                        }
                                        String targetId = m.getTargetId();
                                        // Appends to this target's existing list or starts a new
                                        // one.
                                        if (mapMessage.containsKey(targetId) && mapMessage.get(targetId) != null) {
                                            List<io.rong.imlib.model.Message> list = mapMessage.get(targetId);
                                            list.add(m);
                                            mapMessage.put(targetId, list);
                                        } else {
                                            List<io.rong.imlib.model.Message> list = new ArrayList<>();
                                            list.add(m);
                                            mapMessage.put(targetId, list);
                                        }
                                    }
                                    // The first message supplies the target id and conversation
                                    // type for the summary, and the content text embeds the number
                                    // of hits, so three matches put 3 in the text.
                                    io.rong.imlib.model.Message message = messages.get(0);
                                    String targetId = message.getTargetId();
                                    SearchBean bean = new SearchBean();
                                    // Name and icon come from the recent-contact cache; with no
                                    // entry there they stay unset.
                                    MessageGroupInfoBean.DataBean groupInfoBean = TemporaryEntity.getInstance().getMapRecentContact(targetId);
                                    String content = "包含" + messages.size() + "条相关信息";
                                    // Private and group results are filled in the same way.
                                    if (Conversation.ConversationType.PRIVATE == message.getConversationType()) {
                                        bean.setContent(content);
                                        if (groupInfoBean != null) {
                                            bean.setUserIcon(groupInfoBean.getUserIcon());
                                            bean.setUserName(groupInfoBean.getName());
                                        }
                                        bean.setTargetId(targetId);
                                    } else {
                                        bean.setContent(content);
                                        if (groupInfoBean != null) {
                                            bean.setUserIcon(groupInfoBean.getUserIcon());
                                            bean.setUserName(groupInfoBean.getName());
                                        }
                                        bean.setTargetId(targetId);
                                    }
                                    mList.add(bean);
                                }
                                // This conversation counts as done whether or not it matched.
                                currentMessage++;
                                // 所有会话搜索完成后展示结果
                                if (currentMessage >= countMessage) {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }

                            @Override
                            public void onError(IRongCoreEnum.CoreErrorCode e) {
                                if (generation != searchGeneration) {
                                    return;
                                }
                                // Errors also count toward completion, so a failed conversation
                                // does not hold back the results.
                                currentMessage++;
                                if (currentMessage >= countMessage) {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }
                        });
                    }
                } else {
                    // With no conversations the handler fires at once, which shows the contact
                    // results only.
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode ErrorCode) {
                if (generation != searchGeneration) {
                    return;
                }
                // If listing conversations fails, the contact search runs directly instead of
                // going through the handler.
                searchContact();
            }
        }, conversationTypes);
    }
}
