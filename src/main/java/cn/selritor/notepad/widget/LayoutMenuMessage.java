/*
 * Inflates its layout into itself and wires every entry to the one ClickListener. The icon and
 * label of an entry share one listener object. Each handler reads mListener at click time, so the
 * listener may be set or replaced later, and clicks before that do nothing.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.databinding.LayoutMenuMessageBinding;

/**
 * Drop-down menu of the message page: scan, self-help error book, create team and add contact.
 * Each entry reacts to both its icon and its label.
 */
public class LayoutMenuMessage extends ConstraintLayout {
    private ClickListener mListener;

    public LayoutMenuMessage(Context context) {
        this(context, null);
    }

    public LayoutMenuMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutMenuMessageBinding b = LayoutMenuMessageBinding.inflate(LayoutInflater.from(context), this, true);
        // One instance per entry, attached to both its icon and its label.
        OnClickListener scan = v -> { if (mListener != null) mListener.onClickScan(); };
        OnClickListener team = v -> { if (mListener != null) mListener.onClickCreateTeam(); };
        OnClickListener contact = v -> { if (mListener != null) mListener.onClickAddContact(); };
        b.ivMenuMessageScan.setOnClickListener(scan);
        b.tvMenuMessageScan.setOnClickListener(scan);
        b.ivMenuMessageCreateTeam.setOnClickListener(team);
        b.tvMenuMessageCreateTeam.setOnClickListener(team);
        b.ivMenuMessageAddContact.setOnClickListener(contact);
        b.tvMenuMessageAddContact.setOnClickListener(contact);
        // The error-book entry is a single view, so it gets its own handler.
        b.assistErrorBook.setOnClickListener(v -> { if (mListener != null) mListener.onClickSelfHelpErrorBook(); });
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onClickScan();

        void onClickSelfHelpErrorBook();

        void onClickCreateTeam();

        void onClickAddContact();
    }
}
