// Stand-in for the VPN SDK's "no valid session" error.
package com.caketube.exceptions;

public class UnauthorizedException extends Exception {
    public UnauthorizedException() {
        super("not logged in");
    }
}
