package com.calrevel.channel.mobvista;

public final class R {
}
