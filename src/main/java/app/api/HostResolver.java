/*
 * OkHttp DNS resolver that returns the system lookup results reordered so that IPv4 addresses come
 * before all others. Callers that try addresses in list order therefore reach IPv4 first. A
 * NullPointerException from the platform lookup is reported as the checked exception that
 * Dns.lookup declares.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Dns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class HostResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            throw null;
        } else {
            try {
                List<InetAddress> addresses = new ArrayList<>();
                for (InetAddress inetAddress : InetAddress.getAllByName(hostname)) {
                    // IPv4 addresses are put in front of the others
                    if (inetAddress instanceof Inet4Address) {
                        // Inserting at index 0 reverses the IPv4 order; for example system results
                        // [v4a, v6, v4b] become [v4b, v4a, v6].
                        addresses.add(0, inetAddress);
                    } else {
                        Intrinsics.checkNotNullExpressionValue(inetAddress, "address");
                        addresses.add(inetAddress);
                    }
                }
                return addresses;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }
}
