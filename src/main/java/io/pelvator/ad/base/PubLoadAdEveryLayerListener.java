/*
 * Listener for the stages of a layered ad load. It covers per-source start and in-progress
 * notices, bidding start and end, and per-layer start, success and failure. onAdAllLoaded reports
 * the load as a whole, with an isAdCache flag.
 */
package io.pelvator.ad.base;

import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;

public interface PubLoadAdEveryLayerListener {
    /**
     * 当所有广告加载完成时回调
     *
     * @param isAdCache 所有广告是否填充成功
     */
    void onAdAllLoaded(boolean isAdCache);

    /**
     * 当广告加载中的状态回调
     */
    void onAdIsLoading(String adSourceId);

    /**
     * 当加载广告最先调用该方法
     */
    void onAdStartLoad(String adSourceId);

    /**
     * Bidding end carries both the ad info and an error value, so one callback covers success and
     * failure.
     */
    void onBiddingEnd(PubAdInfo pubAdInfo, PubAdError adError);

    void onBiddingStart(PubAdInfo pubAdInfo);

    /**
     * 每一层广告加载失败的回调
     */
    void oneLayerLoadFailed(PubAdError pubAdError, PubAdInfo pubAdInfo);

    /**
     * 每一层广告开始加载，没加载一层广告回调一次
     */
    void oneLayerLoadStart(PubAdInfo pubAdInfo);

    /**
     * 每一层广告加载成功的回调
     */
    void oneLayerLoaded(PubAdInfo pubAdInfo);


}
