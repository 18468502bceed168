/*
 * Inflates a single title row into itself and sets its text once from the constructor argument;
 * there is no setter, so the title stays fixed for the view's life.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.databinding.ItemSelectTitleBinding;

public class ItemSelectTitle extends ConstraintLayout {
    private final ItemSelectTitleBinding mBinding;

    public ItemSelectTitle(Context context,String title) {
        super(context);
        mBinding = ItemSelectTitleBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.tvItemSelectTitle.setText(title);
    }

}
