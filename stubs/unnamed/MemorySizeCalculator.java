// Stand-in for the image-loading engine's memory size calculator (library internals that no screen reaches).
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class MemorySizeCalculator {

    private final int bitmapPoolSize;
    private final int memoryCacheSize;
    private final int arrayPoolSize;

    private MemorySizeCalculator(int memoryClassMb) {
        // Splits two fifths of the memory class evenly between bitmap pool and memory cache, while
        // Glide sizes both from the screen's pixels under that same cap.
        int total = memoryClassMb * 1024 * 1024 * 2 / 5;
        arrayPoolSize = 4 * 1024 * 1024;
        bitmapPoolSize = total / 2;
        memoryCacheSize = total / 2;
    }

    public int getBitmapPoolSize() {
        return bitmapPoolSize;
    }

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public int getArrayPoolSize() {
        return arrayPoolSize;
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public MemorySizeCalculator build() {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return new MemorySizeCalculator(manager == null ? 16 : manager.getMemoryClass());
        }
    }
}
