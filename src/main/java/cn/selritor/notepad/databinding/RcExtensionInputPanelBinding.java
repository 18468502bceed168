/*
 * Binds the rc_extension_input_panel layout, a LinearLayout root with twelve bound views below it.
 * These are one EditText, one Button, three ImageViews, two TextViews, two ConstraintLayouts, one
 * LinearLayout and two CheckableConstraintLayouts. The inflate overloads inflate the layout,
 * attach it only on request, and always hand the root to bind. bind looks up each child by id in a
 * fixed sequence and stops at the first one absent with a NullPointerException naming its
 * resource. Only when all twelve are found does it build the binding, whose public final fields
 * then replace repeated findViewById calls.
 */
package cn.selritor.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.selritor.notepad.R;
import cn.selritor.notepad.widget.CheckableConstraintLayout;

/// 布局文件生成的viewBinding类
public final class RcExtensionInputPanelBinding implements ViewBinding {
    /// 视图对象(根布局)
    @NonNull
    private final LinearLayout rootView;

    /// 内部视图对象(id=edit_btn)
    @NonNull
    public final EditText editBtn;

    /// 内部视图对象(id=formula_latex)
    @NonNull
    public final CheckableConstraintLayout formulaLatex;

    /// 内部视图对象(id=formula_layout)
    @NonNull
    public final LinearLayout formulaLayout;

    /// 内部视图对象(id=formula_picture)
    @NonNull
    public final CheckableConstraintLayout formulaPicture;

    /// 内部视图对象(id=input_panel_add_btn)
    @NonNull
    public final ImageView inputPanelAddBtn;

    /// 内部视图对象(id=input_panel_add_or_send)
    @NonNull
    public final ConstraintLayout inputPanelAddOrSend;

    /// 内部视图对象(id=input_panel_emoji_btn)
    @NonNull
    public final ImageView inputPanelEmojiBtn;

    /// 内部视图对象(id=input_panel_send_btn)
    @NonNull
    public final Button inputPanelSendBtn;

    /// 内部视图对象(id=input_panel_voice_toggle)
    @NonNull
    public final ImageView inputPanelVoiceToggle;

    /// 内部视图对象(id=panel)
    @NonNull
    public final ConstraintLayout panel;

    /// 内部视图对象(id=press_to_speech_btn)
    @NonNull
    public final TextView pressToSpeechBtn;

    /// 内部视图对象(id=text_btn)
    @NonNull
    public final TextView textBtn;

    /**
     * bind passes the arguments in this parameter order. Several parameters share a type: three
     * ImageViews, two TextViews, two ConstraintLayouts and two CheckableConstraintLayouts.
     * Swapping two of them here or at the call would still compile but bind the wrong view to a
     * field.
     */
    private RcExtensionInputPanelBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editBtn, @NonNull CheckableConstraintLayout formulaLatex,
            @NonNull LinearLayout formulaLayout,
            @NonNull CheckableConstraintLayout formulaPicture,
            @NonNull ImageView inputPanelAddBtn,
            @NonNull ConstraintLayout inputPanelAddOrSend,
            @NonNull ImageView inputPanelEmojiBtn, @NonNull Button inputPanelSendBtn,
            @NonNull ImageView inputPanelVoiceToggle, @NonNull ConstraintLayout panel,
            @NonNull TextView pressToSpeechBtn, @NonNull TextView textBtn) {
        this.rootView = rootView;
        this.editBtn = editBtn;
        this.formulaLatex = formulaLatex;
        this.formulaLayout = formulaLayout;
        this.formulaPicture = formulaPicture;
        this.inputPanelAddBtn = inputPanelAddBtn;
        this.inputPanelAddOrSend = inputPanelAddOrSend;
        this.inputPanelEmojiBtn = inputPanelEmojiBtn;
        this.inputPanelSendBtn = inputPanelSendBtn;
        this.inputPanelVoiceToggle = inputPanelVoiceToggle;
        this.panel = panel;
        this.pressToSpeechBtn = pressToSpeechBtn;
        this.textBtn = textBtn;
    }

    /**
     * Returns the root typed as LinearLayout, so callers can use LinearLayout methods without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /// 获取布局实例
    @NonNull
    public static RcExtensionInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /// 获取布局实例
    @NonNull
    public static RcExtensionInputPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params during inflation. Attaching happens in the
        // explicit addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rc_extension_input_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /// 获取布局实例
    @NonNull
    public static RcExtensionInputPanelBinding bind(@NonNull View rootView) {
        // 任一子视图缺失时跳出代码块,并报告缺失视图的id
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that failed. For
        // example, if every view through formula_picture is found but input_panel_add_btn is not,
        // the exception message ends with the resource name of input_panel_add_btn.
        missingId: {
            id = R.id.edit_btn;
            // findChildViewById searches within the root's children. A null result breaks out of
            // the block, and the return below is skipped.
            EditText editBtn = ViewBindings.findChildViewById(rootView, id);
            if (editBtn == null) {
                break missingId;
            }

            id = R.id.formula_latex;
            // The generic result is cast to the declared type on assignment. If a view of another
            // class carries this id, the lookup fails with ClassCastException instead of breaking.
            CheckableConstraintLayout formulaLatex = ViewBindings.findChildViewById(rootView, id);
            if (formulaLatex == null) {
                break missingId;
            }

            id = R.id.formula_layout;
            LinearLayout formulaLayout = ViewBindings.findChildViewById(rootView, id);
            if (formulaLayout == null) {
                break missingId;
            }

            id = R.id.formula_picture;
            CheckableConstraintLayout formulaPicture = ViewBindings.findChildViewById(rootView, id);
            if (formulaPicture == null) {
                break missingId;
            }

            id = R.id.input_panel_add_btn;
            ImageView inputPanelAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (inputPanelAddBtn == null) {
                break missingId;
            }

            id = R.id.input_panel_add_or_send;
            ConstraintLayout inputPanelAddOrSend = ViewBindings.findChildViewById(rootView, id);
            if (inputPanelAddOrSend == null) {
                break missingId;
            }

            id = R.id.input_panel_emoji_btn;
            ImageView inputPanelEmojiBtn = ViewBindings.findChildViewById(rootView, id);
            if (inputPanelEmojiBtn == null) {
                break missingId;
            }

            id = R.id.input_panel_send_btn;
            Button inputPanelSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (inputPanelSendBtn == null) {
                break missingId;
            }

            id = R.id.input_panel_voice_toggle;
            ImageView inputPanelVoiceToggle = ViewBindings.findChildViewById(rootView, id);
            if (inputPanelVoiceToggle == null) {
                break missingId;
            }

            id = R.id.panel;
            // panel is found like every other child, so it must sit below the root; the root's own
            // id is not matched by this lookup.
            ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.press_to_speech_btn;
            TextView pressToSpeechBtn = ViewBindings.findChildViewById(rootView, id);
            if (pressToSpeechBtn == null) {
                break missingId;
            }

            id = R.id.text_btn;
            TextView textBtn = ViewBindings.findChildViewById(rootView, id);
            if (textBtn == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new RcExtensionInputPanelBinding((LinearLayout) rootView, editBtn, formulaLatex,
                    formulaLayout, formulaPicture, inputPanelAddBtn, inputPanelAddOrSend,
                    inputPanelEmojiBtn, inputPanelSendBtn, inputPanelVoiceToggle, panel,
                    pressToSpeechBtn, textBtn);
        }
        // getResourceName renders the failed id as package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
