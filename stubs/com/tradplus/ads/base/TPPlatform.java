// Stand-in for the tradplus mediation library: one entry of the platform limit list.
package com.tradplus.ads.base;

public class TPPlatform {
    private final String platform;
    private final int num;

    public TPPlatform(String platform, int num) {
        this.platform = platform;
        this.num = num;
    }
}
