// Stand-in for the tradplus mediation library: rewarded ad events.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Event callbacks a rewarded ad delivers, including the reward.
 */
public interface RewardAdListener {
    void onAdLoaded(TPAdInfo adInfo);

    void onAdFailed(TPAdError adError);

    void onAdImpression(TPAdInfo adInfo);

    void onAdReward(TPAdInfo adInfo);

    void onAdClicked(TPAdInfo adInfo);

    void onAdClosed(TPAdInfo adInfo);

    void onAdVideoStart(TPAdInfo adInfo);

    void onAdVideoEnd(TPAdInfo adInfo);

    void onAdVideoError(TPAdInfo adInfo, TPAdError adError);
}
