/*
 * Reading w8.a in a static block forces that class to initialize along with this one; create
 * always returns null.
 */
package net.zalrorix;

import com.huawei.hms.network.embedded.ba;
import com.huawei.hms.network.embedded.da;
import com.huawei.hms.network.embedded.w8;
import com.huawei.hms.network.embedded.z9;

public abstract class ConnectionFactory {

    static {
        // Triggers static initialization of w8
        w8 shared = w8.a;
    }

    public static z9 create(da request, ba options) {
        return null;
    }
}
