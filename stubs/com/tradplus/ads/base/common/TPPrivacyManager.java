// Stand-in for the tradplus mediation library: holds the region listener type that
// TradPlusSdk.checkCurrentArea answers.
package com.tradplus.ads.base.common;

public class TPPrivacyManager {
    public interface OnPrivacyRegionListener {
        void onSuccess(boolean eu, boolean california, boolean other);

        void onFailed();
    }
}
