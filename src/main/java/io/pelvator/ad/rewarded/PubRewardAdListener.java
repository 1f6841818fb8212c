/*
 * Callbacks for a rewarded ad; as an interface, every method must be implemented. PubReward passes
 * it through RewardAdListenerAdapter.
 */
package io.pelvator.ad.rewarded;

import io.pelvator.ad.bean.PubAdError;
import io.pelvator.ad.bean.PubAdInfo;

public interface PubRewardAdListener {

    void onAdLoaded(PubAdInfo pubAdInfo);

    void onAdReward(PubAdInfo pubAdInfo);

    void onAdFailed(PubAdError pubAdError);

    void onAdImpression(PubAdInfo pubAdInfo);

    /**
     * Gets both the ad info and the error, unlike onAdFailed.
     */
    void onAdVideoError(PubAdInfo pubAdInfo, PubAdError pubAdError);

    void onAdClosed(PubAdInfo pubAdInfo);

    void onAdVideoEnd(PubAdInfo pubAdInfo);

    void onAdVideoStart(PubAdInfo pubAdInfo);

    void onAdClicked(PubAdInfo pubAdInfo);

}
