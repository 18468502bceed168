package cn.selritor.notepad.bean;

import java.util.List;

/** Request of the paper-cut service: Base64 images, the cut type and whether to split sub-questions. */
public class AssistCutQuestion {
    private final List<String> images;
    private final String type;
    private final boolean subQuestion;

    public AssistCutQuestion(List<String> images, String type, boolean subQuestion) {
        this.images = images;
        this.type = type;
        this.subQuestion = subQuestion;
    }
}
