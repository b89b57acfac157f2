/*
 * Compares in lower case, so model "abc 5" from maker "ABC" is returned alone, while model "Z1"
 * becomes "ABC Z1".
 */
package unnamed;

import android.os.Build;

/**
 * The device's model name, led by the maker's name unless the model already starts with it.
 */
public class DeviceNameUtils {
  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
      return model;
    }
    return manufacturer + " " + model;
  }
}
