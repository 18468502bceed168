/*
 * Renders one comment or reply in a comment list and routes taps back to the owning fragment.
 * setData binds the avatar, name, content and date line. It then chooses a top-level style or an
 * indented reply style from the parent id, and for replies it rebuilds the content as coloured
 * spans. The whole row is its own click target, and onClick hands the last bound bean to the
 * fragment's clickReply.
 */
package cn.selritor.notepad.widget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.WindowDetailCommentBean;
import cn.selritor.notepad.databinding.ItemWindowCommentBinding;
import cn.selritor.notepad.fragment.WindowDetailFragment;
import cn.selritor.notepad.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ItemWindowDetailComment extends ConstraintLayout implements View.OnClickListener {
    private final ItemWindowCommentBinding mBinding;
    private final WindowDetailFragment mActivity;
    private WindowDetailCommentBean.DataBean mBean;

    /**
     * requireContext throws if the fragment is not attached, so the fragment must be attached when
     * this row is built; it is kept for image loading, colours and the click callback.
     */
    public ItemWindowDetailComment(WindowDetailFragment context) {
        super(context.requireContext());
        mActivity = context;
        mBinding = ItemWindowCommentBinding.inflate(LayoutInflater.from(context.requireContext()), this, true);
        setOnClickListener(this);
    }

    public void setData(WindowDetailCommentBean.DataBean mData) {
        this.mBean = mData;
        String commentName = mData.getCommentName();
        String replyName = mData.getReplyName();
        String commentContent = mData.getCommentContent();
        ImageLoader.loadImagePortrait(mActivity.requireContext(),mData.getCommentIcon(), mBinding.avatar);
        mBinding.name.setText(commentName);
        mBinding.content.setText(commentContent);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // An empty or null reply time falls back to today's date in yyyy-MM-dd, and the reply
        // label is appended after fixed spaces.
        mBinding.description.setText((TextUtils.isEmpty(mData.getReplyTime()) ? dateFormat.format(new Date()) : mData.getReplyTime()) + "      回复");
        // The avatar params are changed in place and set back at the end so the new size is
        // applied.
        ConstraintLayout.LayoutParams params = (LayoutParams) mBinding.avatar.getLayoutParams();
        // TextUtils.equals treats null as different from "0", so a null parent id takes the reply
        // branch. Replies get the indent placeholder, a 12sp name and a 20dp avatar.
        if (!TextUtils.equals(mData.getParentId(), "0")) {
            mBinding.placeholderView.setVisibility(VISIBLE);
            mBinding.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sw_12sp));
            params.width = getResources().getDimensionPixelSize(R.dimen.sw_20dp);
            params.height = getResources().getDimensionPixelSize(R.dimen.sw_20dp);

            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mActivity.requireContext(), R.color.color_212121));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mActivity.requireContext(), R.color.color_668cff));

            // The prefix is 3 characters and the full-width colon adds one more. For replyName
            // "Li" and content "hi", the spans cover 0-3 for the prefix, 3-6 for the name plus
            // colon, and 6-8 for the content.
            String formattedText = "回复 " + replyName + "：" + commentContent;
            SpannableStringBuilder spannable = new SpannableStringBuilder(formattedText);
            spannable.setSpan(colorSpan1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(colorSpan2, 3, 4 + (replyName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity.requireContext(), R.color.color_212121)), 4 + (replyName).length(), 4 + (replyName).length() + (commentContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mBinding.content.setText(spannable);
        } else {
            // Resets every property the reply branch changes, so a row rebound from a reply to a
            // top-level comment shows correctly.
            mBinding.placeholderView.setVisibility(GONE);
            mBinding.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sw_14sp));
            params.width = getResources().getDimensionPixelSize(R.dimen.sw_30dp);
            params.height = getResources().getDimensionPixelSize(R.dimen.sw_30dp);
        }
        mBinding.avatar.setLayoutParams(params);

    }

    @Override
    public void onClick(View v) {
        mActivity.clickReply(mBean);
    }

}
