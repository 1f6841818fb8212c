// Stand-in for the tradplus mediation library: events of each layer of a load.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    void onAdAllLoaded(boolean isAdCache);

    void onAdIsLoading(String adUnitId);

    void onAdStartLoad(String adUnitId);

    void onBiddingEnd(TPAdInfo adInfo, TPAdError adError);

    void onBiddingStart(TPAdInfo adInfo);

    void oneLayerLoadFailed(TPAdError adError, TPAdInfo adInfo);

    void oneLayerLoadStart(TPAdInfo adInfo);

    void oneLayerLoaded(TPAdInfo adInfo);
}
