/*
 * Pairs a platform name with a number; both are set only in the constructor and read through
 * getters.
 */
package io.pelvator.ad.bean;

public class PubPlatform {

    private int num;
    private String platform;

    public PubPlatform(String platform, int num) {
        this.platform = platform;
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public String getPlatform() {
        return platform;
    }
}
