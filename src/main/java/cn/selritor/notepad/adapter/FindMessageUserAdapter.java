package cn.selritor.notepad.adapter;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 会话内查找到的聊天记录，行与 FindMessageAdapter 相同。source 只决定调用方的返回键，这里不用
 */
public class FindMessageUserAdapter extends FindMessageAdapter {

    public FindMessageUserAdapter(List<Message> data, String source) {
        super(data);
    }
}
