/*
 * A plain data holder for one ad. Every field except the description is public and mutable, and is
 * filled after construction rather than through the constructor. toString returns only the
 * description passed in, not the fields, so changing fields later never changes the text that is
 * logged.
 */
package io.pelvator.ad.bean;

import java.util.Map;

/**
 * 广告信息，字段由 AdDataConverter 从 SDK 的广告信息逐一复制。
 */
public class PubAdInfo {

    /**
     * The SDK object's own description, returned by toString.
     */
    private final String description;

    public String tpAdUnitId;
    public String adUnitId;
    public String true_adunit_id;
    public String adSourceName;
    public String adNetworkId;
    public String adSourceId;
    /**
     * Price fields default to 0.0 when never set, so a zero here cannot tell an unset price from a
     * real zero.
     */
    public double ecpm;
    public double ecpmcny;
    public double ecpmExact;
    public double ecpmExactCny;
    public String ecpmLevel;
    public String ecpmPrecision;
    public long loadTime;
    public String currencyName;
    public int amount;
    public String rewardName;
    public int rewardNumber;
    public String isoCode;
    public int height;
    public int adViewHeight;
    public int adViewWidth;
    public int width;
    /**
     * The map fields stay null unless something fills them, and readers must check for that before
     * they iterate.
     */
    public Map<String, Object> rewardVerifyMap;
    public boolean isBiddingNetwork;
    public int waterfallIndex;
    public String requestId;
    public String impressionId;
    public String subChannel;
    public String channel;
    public PubConfigBean configBean;
    public String sceneId;
    public String configString;
    public String networkType;
    public String format;
    public String video_protocol;
    public String bucketId;
    public String segmentId;
    public String adSourcePlacementId;
    public Map<String, Object> customShowData;
    public Map<String, Object> impPaidData;
    public boolean is_exclusive;
    public int bannerW;
    public int bannerH;
    public boolean isNative;
    public String placementAdType;
    public boolean isBottom;

    /**
     * The description may be null, and then toString returns null instead of the usual
     * class-and-hash text.
     */
    public PubAdInfo(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
