/*
 * Holds one global logging switch that starts off; any code can change it because it is public,
 * static and not final.
 */
package unnamed;

/**
 * Build-time switches read at application start.
 */
public class AppConfig {
  public static boolean loggingEnabled = false;
}
