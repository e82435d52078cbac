package com.tellerel.sdk2.utils.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads the Walle channel info from the installed APK's signing block. */
public class WalleChannelReader {
    public static String get(Context context, String key) {
        Map<String, String> map = getChannelInfoMap(context);
        return map == null ? null : map.get(key);
    }

    /** null when the APK has no signing block or no channel pair (id 0x71777777). */
    public static Map<String, String> getChannelInfoMap(Context context) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // The End of Central Directory record, then a comment of up to 64 KB.
            int tailLength = (int) Math.min(file.length(), 0xffff + 22);
            ByteBuffer tail = read(file, file.length() - tailLength, tailLength);
            int eocd = tailLength - 22;
            while (tail.getInt(eocd) != 0x06054b50) {
                eocd--;
            }
            // Before the central directory: pairs, size and magic.
            long centralDirectory = tail.getInt(eocd + 16) & 0xffffffffL;
            ByteBuffer footer = read(file, centralDirectory - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, "US-ASCII"))) {
                return null;
            }
            long size = footer.getLong(0);
            ByteBuffer pairs = read(file, centralDirectory - size, (int) (size - 24));
            while (pairs.hasRemaining()) {
                int next = (int) (pairs.getLong() + pairs.position());
                if (pairs.getInt() == 0x71777777) {
                    JSONObject json = new JSONObject(new String(pairs.array(), pairs.position(), next - pairs.position(), "UTF-8"));
                    Map<String, String> map = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, json.getString(key));
                    }
                    return map;
                }
                pairs.position(next);
            }
        } catch (Exception e) {
            // Not readable or not a zip.
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws Exception {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
