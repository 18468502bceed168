/*
 * Displays WorkImageMessage items as cards and routes taps to one of three detail pages. Binding
 * parses the content into a WorkImageMessageBean, then shows the author with a label, shows
 * msgSource as the title and loads msgImageUrl into the picture. A tap parses the content again
 * and compares msgSource with three literals: "窗口" opens WindowDetailFragment, "云记" opens
 * WorkImageDetailFragment (only when the bean has extra data), and "点评" opens
 * CommentDetailFragment. Any other source does nothing.
 */
package cn.selritor.notepad.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.WorkImageExtraBean;
import cn.selritor.notepad.bean.WorkImageMessageBean;
import cn.selritor.notepad.fragment.CommentDetailFragment;
import cn.selritor.notepad.fragment.WindowDetailFragment;
import cn.selritor.notepad.fragment.WorkImageDetailFragment;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ImageLoader;
import cn.selritor.notepad.util.NumberUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class WorkImageMessageProvider extends BaseMessageItemProvider<WorkImageMessage> {

    /**
     * Portrait, read state, progress and warning are enabled, and the kit's content bubble is
     * disabled for this item type.
     */
    public WorkImageMessageProvider() {
        this.mConfig.showReadState = true;
        this.mConfig.showPortrait = true;
        this.mConfig.showContentBubble = false;
        this.mConfig.showProgress = true;
        this.mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_work_image, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, WorkImageMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView author = (TextView) parentHolder.getView(R.id.tv_item_message_work_image_author);
        ImageView pic = (ImageView) parentHolder.getView(R.id.tv_item_message_work_image_pic);
        TextView title = (TextView) parentHolder.getView(R.id.tv_item_message_work_image_title);
        // The three views are looked up and cleared first, so empty or unparsable content leaves
        // a reused holder blank instead of showing its earlier text and image.
        author.setText("");
        title.setText("");
        pic.setImageDrawable(null);
        if (TextUtils.isEmpty(content.getContent())) {
            return;
        }
        WorkImageMessageBean workImageMessageBean = GsonUtil.fromJson(content.getContent(), WorkImageMessageBean.class);
        if (workImageMessageBean == null) {
            return;
        }
        // The author's name is shown after the fixed label "所有者：".
        author.setText("所有者：" + workImageMessageBean.getMsgAuthor());
        String msgSource = workImageMessageBean.getMsgSource();
        String msgImageUrl = workImageMessageBean.getMsgImageUrl();
        // The title view shows the source string itself, the same value onItemClick uses for
        // routing.
        title.setText(msgSource);
        HLog.e(msgImageUrl);
        // The image URL, whatever its value, is passed straight to ImageLoader with the item's
        // context.
        ImageLoader.loadImage(parentHolder.getContext(), msgImageUrl, pic);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, WorkImageMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        HLog.e(content.toString() + "     " + content.getContent());
        // Empty content or a failed parse ends the tap with false and opens nothing.
        if (TextUtils.isEmpty(content.getContent())) {
            return false;
        }
        WorkImageMessageBean workImageMessageBean = GsonUtil.fromJson(content.getContent(), WorkImageMessageBean.class);
        if (workImageMessageBean == null) {
            return false;
        }
        String msgSource = workImageMessageBean.getMsgSource();
        // Calling equals on the literal keeps a null msgSource from throwing; null simply matches
        // no branch.
        if ("窗口".equals(msgSource)) {
            if (holder.getContext() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) holder.getContext();
                // The window page gets the bean's id and workId, the tag "from_conversation" and a
                // null fourth argument.
                mainActivity.pushFragment(WindowDetailFragment.getInstance(
                        workImageMessageBean.getId(), workImageMessageBean.getWorkId(),

                        "from_conversation", null), 0);
            }
        } else if ("云记".equals(msgSource)) {
            // For this source, the extra block supplies all page arguments, so a null extra means
            // the tap does nothing.
            WorkImageExtraBean extra = workImageMessageBean.getExtra();
            if (extra != null) {
                if (holder.getContext() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) holder.getContext();
                    // The page gets the book, page and student ids, the original message object
                    // and the image width and height; this call passes an extra true to
                    // pushFragment.
                    mainActivity.pushFragment(WorkImageDetailFragment.getInstance(extra.getBookId(),
                            extra.getPageId(),
                            extra.getStudentId(),
                            content, extra.getWidth(), extra.getHeight()), 0,true);
                }
            }
        } else if ("点评".equals(msgSource)) {
            if (holder.getContext() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) holder.getContext();
                // workId is a string, and it is converted through NumberUtil.parseInt before being
                // passed on.
                mainActivity.pushFragment(CommentDetailFragment.getInstance(
                        NumberUtil.parseInt(workImageMessageBean.getWorkId()),
                        null), 0);
            }
        }

        // Every path returns false, whether or not a page was pushed.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // A WorkImageMessage marked destruct is excluded from this provider.
        return messageContent instanceof WorkImageMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, WorkImageMessage workImageMessage) {
        // No summary is supplied for this message type; the method returns null.
        return null;
    }
}
