/*
 * Stores a string-to-string map in a file as URL-safe Base64 text of an encrypted payload whose
 * lines are tab-separated key/value pairs. load reads the whole file, decodes it, decrypts it with
 * strings[0] and splits it back into pairs; an empty file or any exception gives an empty map.
 * save builds the same text under an exclusive file lock, encrypts it with strings[1] and writes
 * it. Both strings come from the table filled by the static initializer, and save's output format
 * depends on EventStore.upgradeCount.
 */
package com.selleto.android.data;

import android.text.TextUtils;
import android.util.Base64;

import com.selleto.android.CryptoUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;

public class EncodedMapFile {

    static Map<String, String> load(File f){
        try (FileReader fileReader = new FileReader(f); BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            StringBuffer stringBuffer = new StringBuffer();
            String line;
            // readLine drops line terminators, so joining the lines rebuilds one Base64 text even
            // when the encoder wrapped its output across several lines.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            String data = stringBuffer.toString();
            if (TextUtils.isEmpty(data)) {
                return new HashMap<String, String>();
            }

            String obscuredValue = new String(CryptoUtil.decrypt(Base64.decode(data.getBytes(), Base64.URL_SAFE), strings[0]));
            // A payload of only newlines splits to an empty array, because split drops trailing
            // empty strings, so this check returns an empty map.
            String[] keyValuePairs = obscuredValue.split(NEW_LINE);
            if (keyValuePairs.length <= 0) {
                return new HashMap<String, String>();
            }

            Map<String, String> replyMap = new HashMap<String, String>();
            for (String keyValue : keyValuePairs) {
                // Only the first two parts are kept: "a\tb\tc" stores a→b, while "a\t" splits to
                // ["a"] and is skipped; a later duplicate key overwrites an earlier one.
                String[] keyValuePair = keyValue.split(SEPARATOR);
                if (keyValuePair.length > 1) {
                    replyMap.put(keyValuePair[0], keyValuePair[1]);
                }
            }
            return replyMap;
        } catch (Exception e) {
            return new HashMap<String, String>();
        }
    }

    static void save(File f, Map<String, String> map) {
        // Read once, so the whole save uses one consistent value.
        int flag = EventStore.upgradeCount;
        if (flag == 0 && map == null) {
            return;
        }
        // An empty map returns before the file is opened, so existing content is kept.
        if (map.isEmpty()) {
            return;
        }
        // Opening a FileOutputStream truncates the file before the lock is taken.
        try (FileOutputStream fos = new FileOutputStream(f)) {
            // Blocks until an exclusive lock is held; closing the stream closes its channel, which
            // also releases the lock if an exception is thrown.
            FileLock lock = fos.getChannel().lock();
            
            int mapSize = map.keySet().size();
            int count = 0;
            StringBuffer writer = new StringBuffer();
            for (String key : map.keySet()) {
                writer.append(key + SEPARATOR + map.get(key));
                if (flag == 0) {
                	count++;
                	if (flag != 0) {
                		return;
                	}
                	// With flag 0, entries are joined with newlines and none follows the last:
                	// {a=1, b=2} gives "a\t1\nb\t2", in keySet iteration order.
                	if (count < mapSize) {
                		writer.append(NEW_LINE);
                	}
                }
                // any other flag value writes only the first entry
                if (flag != 0) {
                	break;
                }
            }
            // URL_SAFE without NO_WRAP inserts line breaks into long output; load undoes this by
            // joining lines.
            String value = Base64.encodeToString(CryptoUtil.encrypt(writer.toString().getBytes(), strings[1]), Base64.URL_SAFE);

            try (FileWriter fileWriter = new FileWriter(f); BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                bufferedWriter.write(value);
                bufferedWriter.flush();
            }
            lock.release();
        } catch (Exception e) {
            // Unlike load, write failures are rethrown as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    private static final String NEW_LINE = "\n";
    private static final String SEPARATOR = "\t";
    /**
     * Index 0 is passed to CryptoUtil.decrypt in load, index 1 to CryptoUtil.encrypt in save.
     */
    private static final String [] strings;

    // unpacks the string table: each chunk is preceded by its length, the first one is 24 chars long
    static {
        String packed = "";
        String[] decoded = new String[2];
        int index = 0;
        int start = 0;
        int length = 24;
        while (start + length <= packed.length()) {
            decoded[index++] = decode(packed.substring(start, start + length));
            int end = start + length;
            if (end >= packed.length()) {
                break;
            }
            // The character after each chunk gives, as its numeric value, the length of the next
            // chunk, which starts one position later.
            length = packed.charAt(end);
            start = end + 1;
        }
        strings = decoded;
    }

    /**
     * Each character is XORed with a mask chosen by its position modulo 7; applying the same pass
     * twice restores the input.
     */
    private static String decode(String chunk) {
        char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 70;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 19;
                    break;
                case 4:
                    mask = 82;
                    break;
                case 5:
                    mask = 4;
                    break;
                default:
                    mask = 10;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
