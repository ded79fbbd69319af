/*
 * Finds a device MAC address as text through a chain of fallbacks. getMacAddress tries an
 * enumeration of network interfaces, then a lookup by one interface name, then the first line of
 * an external command, then the start of a file's content. Every lookup swallows its exceptions,
 * so failure yields null or an empty string rather than an error. The reader helpers load whole
 * files for the last step.
 */
package app.device;

import com.vallelia.cleaner.StringDecoder;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo2 {

    public static String getInterfaceMac() {
        String result = null;
        try {
            StringBuilder sb;
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // Keeps the last interface whose name matches, overwriting any earlier match.
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                if (nif == null) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // Interfaces without a hardware address are skipped rather than producing an empty
                // entry.
                if (macBytes == null || macBytes.length == 0) {
                    continue;
                }

                sb = new StringBuilder();
                for (byte b : macBytes) {
                    sb.append(String.format(StringDecoder.decode(""), b));
                }

                if (sb.length() > 0) {
                    // Drops the final character, which removes a trailing separator when the
                    // per-byte format ends with one.
                    sb.deleteCharAt(sb.length() - 1);
                }

                String macAddress = sb.toString();
                if (nif.getName().equals(StringDecoder.decode(""))) {
                    result = macAddress;
                }

            }
            return result;
        } catch (Exception e) {
            // Returns whatever match was found before the failure, or null.
            return result;
        }
    }

    public static String getMacAddress() {
        String macAddress = getInterfaceMac();
        // Whitespace-only results count as missing and move on to the next source.
        if (!isBlank(macAddress)) {
            return macAddress;
        }
        macAddress = readMacByName();
        if (!isBlank(macAddress)) {
            return macAddress;
        }

        return readMacFromCommand();
    }

    public static String readMacFromCommand() {
        String macSerial = "";
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Only the first line of command output is used; the loop ends on that line or at end
            // of stream.
            while (null != str) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex) {
        }

        // macSerial is never null here; this runs when the command failed or printed nothing.
        if (macSerial == null || "".equals(macSerial)) {
            try {
                // Seventeen characters fit six two-digit groups and five separators; a shorter
                // file makes substring throw, and the empty string is returned.
                return readAllFromFile(StringDecoder.decode("")).toUpperCase(Locale.getDefault())
                        .substring(0, 17);
            } catch (Exception e) {
            }
        }

        return macSerial;
    }

    public static String readMacByName() {
        String mac = null;
        try {
            NetworkInterface intf = NetworkInterface.getByName(StringDecoder.decode(""));
            if (intf != null) {
                // getHardwareAddress may return null, which makes bytesToString throw; the catch
                // leaves mac null.
                mac = bytesToString(intf.getHardwareAddress());
            }
        } catch (Exception e) {
        }

        return mac;
    }

    public static boolean isBlank(String str) {
        return ((str == null) || (str.trim().length() == 0));
    }

    /**
     * Gives lower-case hex pairs joined by colons, with negative bytes printed unsigned: bytes
     * 0x0A and (byte) 0xFF become "0a:ff".
     */
    private static String bytesToString(byte[] bytes) {
        StringBuilder mac = new StringBuilder();
        for (byte b : bytes) {
            if (mac.length() > 0) {
                mac.append(':');
            }
            mac.append(String.format("%02x", b));
        }
        return mac.toString();
    }

    /**
     * Reads in 4096-character chunks until read returns -1; the caller owns and closes the reader.
     */
    public static String readAll(Reader r) throws Exception {
        StringBuilder all = new StringBuilder();
        char[] buf = new char[0x1000];
        while (true) {
            int len = r.read(buf);
            if (len < 0) {
                break;
            }
            all.append(buf, 0, len);
        }
        return all.toString();
    }

    public static String readAllFromFile(String filePath) throws Exception {
        Reader r = new FileReader(filePath);
        String str = readAll(r);
        r.close();
        return str;
    }

}
