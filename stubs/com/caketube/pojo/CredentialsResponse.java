// Stand-in for the VPN SDK's connection credentials: the chosen country (null = any) and protocol.
package com.caketube.pojo;

import com.caketube.Protocol;

public class CredentialsResponse {
    private final String country;
    private final Protocol protocol;

    public CredentialsResponse(String country, Protocol protocol) {
        this.country = country;
        this.protocol = protocol;
    }
}
