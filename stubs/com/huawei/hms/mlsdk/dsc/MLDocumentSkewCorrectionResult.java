// Stand-in for HMS ML Kit document skew correction (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;

public class MLDocumentSkewCorrectionResult {
    private final int resultCode;
    private final Bitmap corrected;

    MLDocumentSkewCorrectionResult(int resultCode, Bitmap corrected) {
        this.resultCode = resultCode;
        this.corrected = corrected;
    }

    /** 0 when the image was corrected. */
    public int getResultCode() {
        return resultCode;
    }

    public Bitmap getCorrected() {
        return corrected;
    }
}
