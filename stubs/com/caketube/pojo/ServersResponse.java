// Stand-in for the VPN SDK's server list answer.
package com.caketube.pojo;

import java.util.List;

public class ServersResponse {
    private final List<ServerItem> countries;

    public ServersResponse(List<ServerItem> countries) {
        this.countries = countries;
    }

    public List<ServerItem> getCountries() {
        return countries;
    }
}
