/*
 * Relays the SDK's layered-load callbacks to a PubLoadAdEveryLayerListener, and is the wrapper
 * BannerAdView's setAllAdLoadListener installs. Unit id strings and the all-loaded flag are
 * forwarded directly, while ad info and errors are converted with AdDataConverter first. The
 * delegate may be null, in which case each event is ignored.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

/**
 * Relays {@link PubLoadAdEveryLayerListener} to {@link com.tradplus.ads.open.LoadAdEveryLayerListener}.
 */
public final class LoadAdEveryLayerListenerRelay implements LoadAdEveryLayerListener {
    /**
     * Held for the relay's lifetime, and null is allowed.
     */
    public final PubLoadAdEveryLayerListener delegate;

    public LoadAdEveryLayerListenerRelay(PubLoadAdEveryLayerListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdStartLoad(String unitId) {
        if (delegate != null) {
            // The unit id string is passed on without conversion.
            delegate.onAdStartLoad(unitId);
        }
    }

    @Override
    public void onAdIsLoading(String unitId) {
        if (delegate != null) {
            delegate.onAdIsLoading(unitId);
        }
    }

    @Override
    public void oneLayerLoadStart(TPAdInfo adInfo) {
        if (delegate != null) {
            // The info is converted before forwarding, so a null SDK info arrives as null.
            delegate.oneLayerLoadStart(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void oneLayerLoaded(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.oneLayerLoaded(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void oneLayerLoadFailed(TPAdError adError, TPAdInfo adInfo) {
        if (delegate != null) {
            // Converted in the SDK's order, error then info, and forwarded in that same order.
            delegate.oneLayerLoadFailed(AdDataConverter.toPubAdError(adError), AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onAdAllLoaded(boolean isAllLoaded) {
        if (delegate != null) {
            // The boolean passes straight through.
            delegate.onAdAllLoaded(isAllLoaded);
        }
    }

    @Override
    public void onBiddingStart(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onBiddingStart(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void onBiddingEnd(TPAdInfo adInfo, TPAdError adError) {
        if (delegate != null) {
            // Info and error are converted independently, and a null in either stays null.
            delegate.onBiddingEnd(AdDataConverter.toPubAdInfo(adInfo), AdDataConverter.toPubAdError(adError));
        }
    }
}
