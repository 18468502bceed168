// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

/** The kit's row for messages no registered provider takes: an image, or the message's text. */
public class PlainMessageItemProvider extends BaseMessageItemProvider<MessageContent> {
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        int dp = (int) c.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(c);
        text.setTextSize(16);
        ImageView image = new ImageView(c);
        image.setAdjustViewBounds(true);
        image.setMaxWidth(200 * dp);
        image.setMaxHeight(200 * dp);
        box.addView(text);
        box.addView(image);
        return new ViewHolder(c, box);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, MessageContent content, UiMessage uiMessage,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        LinearLayout box = (LinearLayout) holder.itemView;
        TextView text = (TextView) box.getChildAt(0);
        ImageView image = (ImageView) box.getChildAt(1);
        boolean isImage = content instanceof ImageMessage;
        text.setVisibility(isImage ? android.view.View.GONE : android.view.View.VISIBLE);
        image.setVisibility(isImage ? android.view.View.VISIBLE : android.view.View.GONE);
        if (isImage) {
            Glide.with(image).load(((ImageMessage) content).getMediaUrl()).override(image.getMaxWidth(), image.getMaxHeight()).into(image);
        } else {
            text.setText(summaryOf(content));
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, MessageContent content, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        if (!(content instanceof ImageMessage) || ((ImageMessage) content).getMediaUrl() == null) return false;
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(((ImageMessage) content).getMediaUrl(), "image/*");
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            holder.getContext().startActivity(view);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        return new SpannableString(summaryOf(content));
    }
}
