package cn.selritor.notepad.widget.pop;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;

/**
 * List choosing whose voice comments are shown: the managers' (0) or the members' (1).
 */
public class CommentGroupPop extends CommentStatusPop {

    public CommentGroupPop(Fragment fragment) {
        super(fragment, fragment.getString(R.string.comment_group_manager), "成员");
    }

    public CommentGroupPop setOnSelectListener(OnSelectCallback callback) {
        super.setOnSelectListener(callback::onSelect);
        return this;
    }

    public interface OnSelectCallback {
        void onSelect(int index, String str);
    }
}
