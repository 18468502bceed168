package cn.selritor.notepad.view;

import cn.selritor.notepad.room.DrawDot;

import java.util.ArrayList;

/**
 * Strokes of a page arrive in batches, then getBookPointFinished. getBookPointCountSize gives the
 * book's dot grid (12 or 16) before the first batch.
 */
public interface WindowVideoView extends IBaseView {
    void getBookPointCountSize(int countSize);

    void getBookPointCodeSuccess(ArrayList<DrawDot> dots);

    void getBookPointFinished();

    void getBookPointCodeFailure(String error);
}
