// Stand-in for a CloudTech ad value object; the stand-in SDK never delivers one.
package com.cloudtech.ads.vo;

public class AdsNativeVO {
}
