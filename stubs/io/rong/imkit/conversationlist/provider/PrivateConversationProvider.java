// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/** A conversation row: portrait, title, latest message, time and unread count. */
public class PrivateConversationProvider implements IViewProvider<BaseUiConversation> {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        int dp = (int) c.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(c);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        LinearLayout col = new LinearLayout(c);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setPadding(10 * dp, 0, 10 * dp, 0);
        LinearLayout side = new LinearLayout(c);
        side.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(c);
        title.setTextSize(16);
        TextView content = new TextView(c);
        content.setSingleLine(true);
        content.setTextColor(Color.GRAY);
        TextView time = new TextView(c);
        TextView unread = new TextView(c);
        unread.setTextColor(Color.RED);
        col.addView(title);
        col.addView(content);
        side.addView(time);
        side.addView(unread);
        row.addView(new ImageView(c), new LinearLayout.LayoutParams(48 * dp, 48 * dp));
        row.addView(col, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(side);
        return new ViewHolder(c, row);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        LinearLayout row = (LinearLayout) holder.itemView;
        ImageView portrait = (ImageView) row.getChildAt(0);
        LinearLayout col = (LinearLayout) row.getChildAt(1);
        LinearLayout side = (LinearLayout) row.getChildAt(2);
        Conversation c = item.mCore;
        UserInfo u = c.getConversationType() == Conversation.ConversationType.GROUP ? null
                : RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
        // The time below always uses the fixed pattern MM-dd HH:mm, and drafts and mentions are
        // not shown, whereas the SDK's row formats time relative to today and marks drafts and
        // mentions.
        String title = u != null ? u.getName() : c.getConversationTitle();
        ((TextView) col.getChildAt(0)).setText(TextUtils.isEmpty(title) ? c.getTargetId() : title);
        ((TextView) col.getChildAt(1)).setText(BaseMessageItemProvider.summaryOf(c.getLatestMessage()));
        ((TextView) side.getChildAt(0)).setText(c.getSentTime() > 0 ? DateFormat.format("MM-dd HH:mm", c.getSentTime()) : "");
        TextView unread = (TextView) side.getChildAt(1);
        unread.setText(String.valueOf(c.getUnreadMessageCount()));
        unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        Object url = u != null && u.getPortraitUri() != null ? u.getPortraitUri() : c.getPortraitUrl();
        Glide.with(portrait).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(portrait);
        row.setOnClickListener(v -> {
            if (listener != null) listener.onViewClick(IViewProviderListener.CLICK, item);
        });
        row.setOnLongClickListener(v -> listener != null && listener.onViewLongClick(IViewProviderListener.LONG_CLICK, item));
    }
}
