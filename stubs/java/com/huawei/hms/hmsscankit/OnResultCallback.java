// Stand-in for Huawei Scan Kit's OnResultCallback (com.huawei.hms:scan, not served).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
