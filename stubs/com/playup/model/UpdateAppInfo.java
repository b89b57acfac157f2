// Stand-in for the playup update library: the version an update check found.
package com.playup.model;

public class UpdateAppInfo {
    private final String version;

    public UpdateAppInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
