/*
 * Shows one row per subject string, each holding a nested list of that subject's wrong topics. On
 * bind, a fresh WrongTopicAdapter is attached, and a successful POST request for the subject fills
 * it. Tapping "see" on a nested topic pushes the analysis fragment for that position with a copy
 * of the nested list, but only when the host is MainActivity.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.AssistWrongTopicBean;
import cn.selritor.notepad.fragment.AssistSearchAnalysisFragment2;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WrongTopicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WrongTopicListAdapter(List<String> list) {
        super(R.layout.list_wrong_topic, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new adapter is created on every bind, so its list is empty and the check below sends a
        // request each time the row is bound.
        WrongTopicAdapter adapter = new WrongTopicAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() != R.id.see)
                return;
            Context context = helper.itemView.getContext();
            // Any other host ignores the tap, since pushFragment is called only on MainActivity.
            if (context instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) helper.itemView.getContext();
                // The topic list is copied into a new ArrayList, so the fragment holds its own
                // list even if the nested adapter's data is replaced later.
                mainActivity.pushFragment(AssistSearchAnalysisFragment2.getInstance(position,
                        new ArrayList<>(adapter.getData())), 0);
            }
        });
        recyclerView.setAdapter(adapter);

        if (adapter.getData().isEmpty()) {
            getData(item, new IResponseView<AssistWrongTopicBean>() {
                @Override
                public void onSuccess(AssistWrongTopicBean info) {
                    super.onSuccess(info);
                    // Replaces the nested list with the server's topics. Only success is handled
                    // here; failures fall to IResponseView's own behaviour.
                    adapter.setNewData(info.getData());
                }
            });
        }
    }

    /**
     * Posts the subject as JSON to the wrong-topic endpoint on the app API base URL. The reply is
     * parsed as AssistWrongTopicBean and handed to the given callback.
     */
    public void getData(String subject, IResponseView<AssistWrongTopicBean> iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ASSIST_ERROR_BOOK_WRONG_TOPIC)
                .setMethod(RequestMethod.POST_JSON)
                .addParams("subject", subject)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(AssistWrongTopicBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}
