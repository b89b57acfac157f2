/*
 * Keeps one host URL in a private preferences file. Each getInstance call builds a new wrapper,
 * but all of them read the same file and so see the same value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The VPN host URL chosen instead of the default one; null clears it.
 */
public class ServerConfig {
  private final SharedPreferences prefs;

  private ServerConfig(Context context) {
    prefs = context.getSharedPreferences("server_config", Context.MODE_PRIVATE);
  }

  public static ServerConfig getInstance(Context context) {
    return new ServerConfig(context);
  }

  public boolean hasCustomHost() {
    // Null and an empty string both count as no custom host.
    return !TextUtils.isEmpty(getHostUrl());
  }

  public String getHostUrl() {
    return prefs.getString("host_url", null);
  }

  public void setHostUrl(String hostUrl) {
    prefs.edit().putString("host_url", hostUrl).apply();
  }
}
