/*
 * Resolves a host name to all of its addresses through InetAddress, after forcing l9 to
 * initialize. A null host, or a NullPointerException thrown during lookup, is reported as
 * UnknownHostException, with the NullPointerException kept as the cause.
 */
package net.zalrorix;

import com.huawei.hms.network.embedded.l9;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public abstract class DnsResolver {

    static {
        // Triggers static initialization of l9
        l9 shared = l9.a;
    }

    public static List<InetAddress> lookup(String host) throws UnknownHostException {
        if (host == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            return Arrays.asList(InetAddress.getAllByName(host));
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + host);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
