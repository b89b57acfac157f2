// Stand-in for the VPN SDK's server location: a country code and its server count.
package com.caketube.pojo;

public class ServerItem {
    private String country;
    private int serversCount;

    public ServerItem(String country, int serversCount) {
        this.country = country;
        this.serversCount = serversCount;
    }

    public String getCountry() {
        return country;
    }

    public int getServersCount() {
        return serversCount;
    }
}
