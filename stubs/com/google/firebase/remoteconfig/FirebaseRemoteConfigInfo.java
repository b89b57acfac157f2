// Stand-in for Firebase's remote-config info: the settings in force.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    FirebaseRemoteConfigSettings getConfigSettings();
}
