/*
 * Callback that receives a fragment's result as a Bundle.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;

public interface SimpleFragmentResultListener {
    void result(Bundle result);
}
