// Stand-in for an internal class of Huawei's HMS network kit (com.huawei.hms.network, not served), named as net/zalrorix uses it.
package com.huawei.hms.network.embedded;

public class da {
}
