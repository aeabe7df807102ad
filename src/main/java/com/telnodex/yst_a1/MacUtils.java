/*
 * Reads a hardware address from the device's network interfaces and formats it as lowercase hex
 * pairs joined by colons; MainActivity sends it with the store key when binding.
 */
package com.telnodex.yst_a1;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacUtils {

    /**
     * The MAC address of the first network interface that has one, as "aa:bb:cc:dd:ee:ff", or ""
     * when none can be read.
     */
    public static String getMacAddress(Context context) {
        try {
            // Interfaces are tried in enumeration order, and any exception ends the search with
            // "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02x on a Byte prints its unsigned value, so the byte -1 becomes ff.
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
