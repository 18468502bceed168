/*
 * Reuses the shared card layout for formula messages: it hides the title and tip, then shows
 * either a rendered image of the formula or the raw text. Each bind builds a fresh
 * JLatexMathDrawable. A null drawable, caused by empty input or a build error, selects the text
 * view instead. Taps do nothing, and the list summary is a fixed tag.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selritor.notepad.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import ru.noties.jlatexmath.JLatexMathDrawable;

/**
 * 公式消息：渲染 LaTeX，无法渲染时显示原文
 */
public class FormulaMessageProvider extends BaseMessageItemProvider<FormulaMessage> {

    public FormulaMessageProvider() {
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
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, FormulaMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        String latex = content.getContent();
        ImageView pic = (ImageView) holder.getView(R.id.iv_item_message_card_pic);
        TextView text = (TextView) holder.getView(R.id.tv_item_message_card_content);
        // The card's title and tip are hidden because a formula has only one body to show.
        holder.getView(R.id.tv_item_message_card_title).setVisibility(View.GONE);
        holder.getView(R.id.tv_item_message_card_tip).setVisibility(View.GONE);
        JLatexMathDrawable drawable = null;
        // Empty or null input skips the renderer entirely and goes straight to the text fallback.
        if (!TextUtils.isEmpty(latex)) {
            try {
                // The text size is half of the sw_40dp dimension in pixels, and the colour is
                // fixed to black.
                drawable = JLatexMathDrawable.builder(latex)
                        .textSize(holder.getContext().getResources().getDimension(R.dimen.sw_40dp) / 2)
                        .color(Color.BLACK)
                        .build();
            } catch (Exception e) {
                // Any failure in building the drawable falls back to the raw text instead of
                // breaking the list.
                drawable = null;
            }
        }
        // Exactly one of the image and the text is visible. Both visibilities are set on every
        // bind, so a reused row does not keep the state of the formula it showed before.
        pic.setImageDrawable(drawable);
        pic.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        text.setVisibility(drawable == null ? View.VISIBLE : View.GONE);
        // The text is set even when it is hidden, so the view always holds this message's source.
        text.setText(latex);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, FormulaMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destruct are not claimed by this provider.
        return messageContent instanceof FormulaMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, FormulaMessage content) {
        return new SpannableString("[公式]");
    }
}
