/*
 * Measures the data partition with StatFs and formats the used and total sizes for display.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * Used and total internal storage, e.g. "12 GB / 32 GB".
 */
public class StorageUtils {
  public static String getStorageInfo(Context context) {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    // Casting to long first keeps the product from overflowing int. For example, 8,000,000 blocks
    // of 4096 bytes is 32,768,000,000 bytes.
    long total = (long) statFs.getBlockCount() * statFs.getBlockSize();
    long free = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
    return Formatter.formatFileSize(context, total - free) + " / " + Formatter.formatFileSize(context, total);
  }
}
