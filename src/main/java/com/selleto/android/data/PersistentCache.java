package com.selleto.android.data;

import android.os.Environment;
import android.text.TextUtils;

import com.selleto.android.SelletoLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PersistentCache {
    private static final String[] strings;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] decoded = new String[4];
        String data = "";
        int length = "".length();
        char chunkLength = '\u0007';
        int index = 0;
        int end = -1;
        outer:
        while (true) {
            int start = end + 1;
            if (start + chunkLength > length) { strings = decoded; break; }
            String chunk = data.substring(start, start + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos;
                int decode;
                if (charCount <= 1) {
                    pos = 0;
                    decode = 1;
                } else {
                    pos = 0;
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int keyIndex = pos;
                        while (true) {
                            char ch = chars[pos];
                            int key;
                            switch (keyIndex % 7) {
                                case 0:
                                    key = 99;
                                    break;
                                case 1:
                                    key = 93;
                                    break;
                                case 2:
                                    key = 19;
                                    break;
                                case 3:
                                    key = 120;
                                    break;
                                case 4:
                                    key = 3;
                                    break;
                                case 5:
                                    key = 40;
                                    break;
                                default:
                                    key = 103;
                                    break;
                            }
                            chars[pos] = (char) (ch ^ key);
                            keyIndex++;
                            if (charCount != 0) {
                                break;
                            }
                            pos = charCount;
                        }
                        pos = keyIndex;
                        decode = 0;
                        continue;
                    }
                    if (charCount <= pos) {
                        String value = new String(chars).intern();
                        int next;
                        if (stage != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            end = start + chunkLength;
                            if (end < length) {
                                chunkLength = data.charAt(end);
                                index = nextIndex;
                                continue outer;
                            }
                            length = ""
                                    .length();
                            data = "";
                            next = -1;
                            chunkLength = ' ';
                            index = nextIndex;
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= length) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = data.charAt(next);
                            index = nextIndex;
                        }
                        start = next + 1;
                        chunk = data.substring(start, start + chunkLength);
                        stage = 0;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }

    private static PersistentCache instance;
    private final String fileName = strings[2];
    private File cacheFile;
    private Map<String, String> cache;

    private PersistentCache() {
        cache = new HashMap<>();
        load();
    }

    public synchronized static PersistentCache getInstance() {
        if (instance == null) {
            synchronized (PersistentCache.class) {
                instance = new PersistentCache();
            }
        }
        return instance;
    }

    private void load() {
        try {
            if (cacheFile == null)
                cacheFile = getCacheFile();

            if (cacheFile != null)
                cache = EncodedMapFile.load(cacheFile);
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage());
        }
    }

    private void save() {
        try {
            if (cacheFile == null)
                cacheFile = getCacheFile();

            if (cacheFile != null)
                EncodedMapFile.save(cacheFile, cache);
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage());
        }
    }

    private File getCacheFile() {
        final int count = EventStore.upgradeCount;
        if (isExternalStorageReady()) {
            try {
                File dataDir = Environment.getExternalStorageDirectory();
                File cacheDir = new File(dataDir, strings[3]);
                File file = cacheDir;
                if (0 == count) {
                    if (!cacheDir.exists())
                        cacheDir.mkdirs();
                    file = new File(cacheDir, strings[1]);
                }

                if (0 == count) {
                    if (!file.exists())
                        file.createNewFile();
                }
                return file;
            } catch (Exception e) {
                SelletoLogger.error(e.getMessage());
            }

        }

        return null;
    }

    private boolean isExternalStorageReady() {
        final String state = Environment.getExternalStorageState();
        return strings[0].equals(state);
    }

    public String get(final String key) {
        return getOrDefault(key, null);
    }

    public String getOrDefault(final String key, final String defValue) {
        final int count = EventStore.upgradeCount;
        if (0 == count) {
            if (null == cache)
                return defValue;
        }
        boolean empty = cache.isEmpty();
        if (0 == count) {
            if (empty)
                return defValue;
            empty = TextUtils.isEmpty(key);
        }
        if (empty)
            return defValue;

        load();

        final String trimmedKey = key.trim();
        if (0 == count) {
            if (cache.get(trimmedKey) == null)
                return defValue;
        }

        return cache.get(trimmedKey);
    }

    public void put(final String key, final Object value) {
        if (null == value)
            return;

        if (TextUtils.isEmpty(key))
            return;

        try {
            cache.put(key.trim(), String.valueOf(value));
            save();
        } catch (Exception e) {
            SelletoLogger.error(e.getMessage());
        }
    }
}
