/*
 * Shows a calendar message as a card in the chat list and opens its detail page when tapped. Every
 * method reads the message body through parse, which turns the JSON content into a JSONObject.
 * When parsing fails, parse falls back to an empty object, so a missing key gives an empty string
 * from optString instead of an error. Binding fills the title, the time range, the place and the
 * repeat label. The list summary reuses the theme. A tap navigates only inside MainActivity and
 * only with a nonzero id.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.fragment.CalendarDetailFragment;
import cn.selritor.notepad.util.NumberUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.json.JSONObject;

/**
 * 日程消息：主题、时间、地点、重复；点击打开日程详情
 */
public class CalendarMessageProvider extends BaseMessageItemProvider<CalendarMessage> {

    public CalendarMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_card, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, CalendarMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Each call to bind parses the content again, because no parsed object is kept between
        // calls.
        JSONObject bean = parse(content);
        ((TextView) holder.getView(R.id.tv_item_message_card_title)).setText("日程：" + bean.optString("theme"));
        // The end time is appended only when present: start 09:00 with end 10:00 gives "09:00 -
        // 10:00", and an empty end gives just "09:00".
        String time = bean.optString("startTime") + (TextUtils.isEmpty(bean.optString("endTime")) ? "" : " - " + bean.optString("endTime"));
        // The place line stays empty when position is missing. The content below then shows only
        // the time, with no trailing newline.
        String place = TextUtils.isEmpty(bean.optString("position")) ? "" : "地点：" + bean.optString("position");
        ((TextView) holder.getView(R.id.tv_item_message_card_content)).setText(TextUtils.isEmpty(place) ? time : time + "\n" + place);
        ((TextView) holder.getView(R.id.tv_item_message_card_tip)).setText(bean.optString("repeatLevel"));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, CalendarMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The id arrives as a string inside the JSON and is converted here; a result of 0 is
        // treated as having no entry to open.
        int id = NumberUtil.parseInt(parse(content).optString("id"));
        // The cast needs MainActivity to push a fragment. In any other host, or with id 0, the
        // method returns false and the tap is reported as unhandled.
        if (id != 0 && holder.getContext() instanceof MainActivity) {
            ((MainActivity) holder.getContext()).pushFragment(CalendarDetailFragment.getInstance(id), 0);
            return true;
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destruct are not claimed by this provider.
        return messageContent instanceof CalendarMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, CalendarMessage content) {
        // The summary comes from the same parse, so malformed content shows "[日程] " followed by
        // nothing.
        return new SpannableString("[日程] " + parse(content).optString("theme"));
    }

    /** content 为 CalendarMessageBean 的 JSON，解析失败时按空对象处理 */
    private static JSONObject parse(CalendarMessage content) {
        try {
            // Any exception here, not only malformed JSON, yields an empty object, so callers
            // never receive null.
            return new JSONObject(content.getContent());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
