/*
 * Binds wrong-question papers. Each row shows the volume name plus the grade, subject and creation
 * date, each placed into a format string from resources and formatted with the Chinese locale.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.WrongQuestionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class WrongQuestionAdapter extends BaseQuickAdapter<WrongQuestionBean.DataBean, BaseViewHolder> {

    public WrongQuestionAdapter(List<WrongQuestionBean.DataBean> list) {
        super(R.layout.item_wrong_question, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongQuestionBean.DataBean item) {
        // Each format string must hold a placeholder that matches its value's type, or
        // String.format throws while the row is being bound.
        helper.setText(R.id.name, item.getVolumeName())
                .setText(R.id.grade, String.format(Locale.CHINA, mContext.getString(R.string.wrong_question_paper_grade), item.getGradeName()))
                .setText(R.id.subject, String.format(Locale.CHINA, mContext.getString(R.string.subject_format), item.getSubjectName()))
                .setText(R.id.time, String.format(Locale.CHINA, mContext.getString(R.string.wrong_question_paper_date), item.getCreateDate()));
    }
}
