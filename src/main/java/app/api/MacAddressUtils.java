/*
 * Reads a device hardware address once and caches it as an upper-case, colon-separated hex string.
 * getMacAddress tries interface "eth1", then "wlan0". If neither yields an address, or the lookup
 * throws, a fixed fallback address is returned instead, and that result is cached too.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;

public final class MacAddressUtils {
    /**
     * The empty string marks "not yet computed"; any non-empty value is returned as is by later
     * calls.
     */
    public static String cachedMacAddress = "";

    public static final String getMacAddress() {
        String macAddress;
        if ((cachedMacAddress.length() > 0 ? 1 : 0) != 0) {
            return cachedMacAddress;
        }
        StringBuffer stringBuffer = new StringBuffer();
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            byte[] hardwareAddress = networkInterface != null ? networkInterface.getHardwareAddress() : null;
            if (hardwareAddress != null) {
                for (byte b : hardwareAddress) {
                    // Each byte becomes two upper-case hex digits and a colon, with Byte formatted
                    // unsigned; for example bytes 0x0A and 0xFF give "0A:FF:" before the trailing
                    // colon is removed.
                    String pattern = "%02X:";
                    Object[] args = {Byte.valueOf(b)};
                    String format = String.format(pattern, Arrays.copyOf(args, args.length));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    stringBuffer.append(format);
                }
                // Drop the trailing ':'
                if ((stringBuffer.length() > 0 ? 1 : 0) != 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                macAddress = stringBuffer.toString();
                Intrinsics.checkNotNullExpressionValue(macAddress, "buf.toString()");
            } else {
                macAddress = "02:00:00:00:00:02";
            }
        } catch (SocketException e) {
            e.printStackTrace();
            // A SocketException from either lookup gives the same fallback as a missing address.
            macAddress = "02:00:00:00:00:02";
        }
        cachedMacAddress = macAddress;
        return macAddress;
    }
}
