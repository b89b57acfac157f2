/*
 * Handles Firebase instance-ID token refreshes. It reads the token, requests one for the app's
 * sender ID if it is empty, resubscribes message topics, optionally logs the token, then stores
 * the token, instance ID and sender ID and reports the installation. These steps run only while
 * the shared static SelletoProperties.skipConfigCheck flag is false, and that flag may be inverted
 * at the end. A static initializer builds the three-entry string table these steps read.
 */
package com.selleto.android;

import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class SelletoFirebaseInstanceIdListener extends FirebaseInstanceIdService {
	
    /**
     * Overridable hook that the refresh handler calls after the token step, passing null to
     * subscribeMessageTopics.
     */
    protected void subscribeToTopics()
    {
        Selleto.getInstance().subscribeMessageTopics(null);
    }

	@Override
	public void onTokenRefresh() {
		super.onTokenRefresh();
		FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
		SelletoProperties properties = SelletoProperties.with(this);
		String token = instanceId.getToken();
		boolean loggedToken = false;
        // Both guarded blocks and the final toggle use this local copy, so a change to the static
        // flag during the call takes effect only on the next refresh.
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        String senderId = FirebaseApp.getInstance().getOptions().getGcmSenderId();
        if(!skipConfigCheck)
        {
			// When getToken() yields an empty or null token, one is requested with strings[1] as
			// scope; a failure is only printed and leaves token unchanged.
			if (TextUtils.isEmpty(token)) {
				try {
					token = instanceId.getToken(senderId, strings[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			subscribeToTopics();

			// Logging needs strings[2] to be non-null and the option it names to be true; the
			// option defaults to false.
			loggedToken = strings[2] != null && (Boolean) SelletoOptions.getProperty(strings[2], Boolean.valueOf(false));
        }
		
		if (!skipConfigCheck) {
			if (loggedToken) {
				SelletoLogger.info(strings[0]+token);
			}
			properties.setFirebaseToken(token);
			properties.setAdvertisingId(instanceId.getId());
			properties.setFirebaseSenderId(senderId);
			Selleto.getInstance().trackAppInstallation();
		}

		// The flag is set to the inverse of the snapshot, so while logToggle stays set,
		// consecutive refreshes alternate between running and skipping the steps above.
		if (SelletoLogger.logToggle) {
            SelletoProperties.skipConfigCheck = !skipConfigCheck;
		}
	}

    /**
     * Index 0 prefixes the logged token, 1 is the token scope, and 2 names the logging option.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        int len;
        int pos;
        char chunk;
        int N;
        char[] cpos;
        char c;
        int i;
        int index;
        len = "".length();
        pos = -1;
        index = 0;
        chunk = 17;
        strings = new String[3];
        // Records are read in sequence: the first is 17 characters long, and each later length is
        // the character just after the previous record.
        l1: while (pos + 1 + chunk <= len) {
            pos++;

            cpos = "".substring(pos, pos+chunk).toCharArray();
            N = cpos.length;
            if (N <= 1) {
                i = 0;
                c = 1;
            } else {
                i = 0;
                c = 0;
            }
            // c acts as a state: 0 checks whether all N characters are done, 1 transforms
            // character i.
            while (true) {
                if (c == 0) {
                    if (N <= i) {
                        // pos then lands on the next length character, and the outer loop ends
                        // when none remains.
                        strings[index] = new String(cpos).intern();
                        index++;
                        pos += chunk;
                        if (pos < len) {
                            chunk = "".charAt(pos);
                        } else {
                            break l1;
                        }
                        break;
                    } else {
                        c = 1;
                    }
                } else {
                    int priQ = i;
                    while (true) {
                        char c2 = cpos[i];
                        int i2;
                        // The key cycles with position modulo 7; for example, the character at
                        // index 8 uses case 1 and is XORed with 95.
                        switch (priQ % 7) {
                            case 0:
                                i2 = 35;
                                break;
                            case 1:
                                i2 = 95;
                                break;
                            case 2:
                                i2 = 39;
                                break;
                            case 3:
                                i2 = 59;
                                break;
                            case 4:
                                i2 = 20;
                                break;
                            case 5:
                                i2 = 17;
                                break;
                            default:
                                i2 = 85;
                                break;
                        }
                        cpos[i] = (char) (c2 ^ i2);
                        priQ++;
                        // Any character read means N is nonzero, so each pass transforms one
                        // character and returns, and i = priQ moves to the next.
                        if (N != 0) {
                            break;
                        }
                        i = N;
                    }
                    i = priQ;
                    c = 0;
                }
            }
        }
    }
}
