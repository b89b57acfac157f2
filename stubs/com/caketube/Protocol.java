// Stand-in for the VPN SDK's transport protocol choice.
package com.caketube;

public enum Protocol {
    TCP, UDP
}
