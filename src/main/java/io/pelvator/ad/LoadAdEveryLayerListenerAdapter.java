/*
 * Forwards the SDK's per-layer load progress to a PubLoadAdEveryLayerListener. This covers overall
 * load start and completion, bidding start and end, and each layer's start, success and failure.
 * String and boolean arguments pass through directly, while TPAdInfo and TPAdError go through
 * AdDataConverter. A null delegate makes every callback do nothing.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

/**
 * Adapts {@link PubLoadAdEveryLayerListener} to {@link com.tradplus.ads.open.LoadAdEveryLayerListener}.
 */
public final class LoadAdEveryLayerListenerAdapter implements LoadAdEveryLayerListener {
    /**
     * Nullable, and checked in every override.
     */
    public final PubLoadAdEveryLayerListener delegate;

    public LoadAdEveryLayerListenerAdapter(PubLoadAdEveryLayerListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdAllLoaded(boolean isAllLoaded) {
        if (delegate != null) {
            // The flag is forwarded as it is, since primitives need no conversion.
            delegate.onAdAllLoaded(isAllLoaded);
        }
    }

    @Override
    public void onAdIsLoading(String adUnitId) {
        if (delegate != null) {
            // The unit id string is passed on without conversion.
            delegate.onAdIsLoading(adUnitId);
        }
    }

    @Override
    public void onAdStartLoad(String adUnitId) {
        if (delegate != null) {
            delegate.onAdStartLoad(adUnitId);
        }
    }

    @Override
    public void onBiddingEnd(TPAdInfo adInfo, TPAdError adError) {
        if (delegate != null) {
            // Both arguments are converted separately, so either one reaches the delegate as null
            // if the SDK passed null.
            delegate.onBiddingEnd(AdDataConverter.toPubAdInfo(adInfo), AdDataConverter.toPubAdError(adError));
        }
    }

    @Override
    public void onBiddingStart(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.onBiddingStart(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void oneLayerLoadFailed(TPAdError adError, TPAdInfo adInfo) {
        if (delegate != null) {
            // The error comes before the info here, following the SDK's parameter order.
            delegate.oneLayerLoadFailed(AdDataConverter.toPubAdError(adError), AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void oneLayerLoadStart(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.oneLayerLoadStart(AdDataConverter.toPubAdInfo(adInfo));
        }
    }

    @Override
    public void oneLayerLoaded(TPAdInfo adInfo) {
        if (delegate != null) {
            delegate.oneLayerLoaded(AdDataConverter.toPubAdInfo(adInfo));
        }
    }
}
