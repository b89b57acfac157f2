package com.calrevel.channel.yeahmobi;

public final class R {
}
