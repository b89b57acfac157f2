package com.selleto.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selleto.android.SelletoLogger;

public final class IntentUtil {

  /**
   * Builds an intent for the given activity of a package, or falls back to the
   * package's launch intent when no usable activity class is given.
   */
  public static Intent getIntentStartActivity(Context context, String packageName, String activityClass) {
    if (!TextUtils.isEmpty(activityClass) && (DataUtil.debugEnabled || !DataUtil.isUrl(activityClass))) {
      Intent i = new Intent(constants[3]);
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      i.setComponent(new ComponentName(packageName, activityClass));
      return i;
    }
    return context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName);
  }

  /**
   * Builds a store intent; a missing or non-URL uri is replaced by a store link for the package.
   */
  public static Intent getOpenStoreIntent(String packageName, String uri) {
    boolean debugEnabled = DataUtil.debugEnabled;
    Intent intent = new Intent(constants[5]);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    if (TextUtils.isEmpty(uri) || !DataUtil.isUrl(uri)) {
      uri = constants[2] + packageName;
    }
    intent.setData(Uri.parse(uri));
    if (debugEnabled) {
      SelletoLogger.logToggle = !SelletoLogger.logToggle;
    }
    return intent;
  }

  public static void openAppPermissionSettings(Context context) {
    Intent intent = new Intent(constants[1],
        Uri.parse(constants[0]
            + context.getPackageName()));
    intent.addCategory(constants[4]);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void openStore(Context context, String packageName) {
    Intent in = new Intent(constants[6]);
    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    in.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    in.setData(Uri.parse(packageName));
    context.startActivity(in);
  }

  private final static String[] constants;

  // Unpacks two packed tables; each segment is preceded by its length character,
  // the first segment of each table has a fixed length.
  static
  {
    String[] arrayOfString = new String[7];
    String packed = "";
    int length = packed.length();
    int segmentLength = 8;
    int index = 0;
    int position = -1;
    boolean secondTable = false;
    while (position + 1 + segmentLength <= length)
    {
      int start = position + 1;
      arrayOfString[index++] = decode(packed.substring(start, start + segmentLength));
      position = start + segmentLength;
      if (position < length)
      {
        segmentLength = packed.charAt(position);
        continue;
      }
      if (secondTable)
      {
        break;
      }
      secondTable = true;
      length = "".length();
      packed = "";
      position = -1;
      segmentLength = 26;
    }
    constants = arrayOfString;
  }

  // XORs each character with a key chosen by its position.
  private static String decode(String segment)
  {
    char[] arrayOfChar = segment.toCharArray();
    int i = 0;
    do
    {
      int key;
      switch (i % 7)
      {
      case 0:
        key = 31;
        break;
      case 1:
        key = 64;
        break;
      case 2:
        key = 122;
        break;
      case 3:
        key = 123;
        break;
      case 4:
        key = 2;
        break;
      case 5:
        key = 63;
        break;
      default:
        key = 30;
        break;
      }
      arrayOfChar[i] = (char) (arrayOfChar[i] ^ key);
      i++;
    }
    while (i < arrayOfChar.length);
    return new String(arrayOfChar).intern();
  }
}
