// Stand-in for the tradplus mediation library: holds the global impression listener type that
// TradPlusSdk.setGlobalImpressionListener takes; every shown ad is reported to it.
package com.tradplus.ads.core;

import com.tradplus.ads.base.bean.TPAdInfo;

public class GlobalImpressionManager {
    public interface GlobalImpressionListener {
        void onImpressionSuccess(TPAdInfo tpAdInfo);
    }
}
