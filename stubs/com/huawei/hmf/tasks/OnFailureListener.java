// Stand-in for HMS ML Kit document skew correction (not served by any registry): only the members this app calls.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
