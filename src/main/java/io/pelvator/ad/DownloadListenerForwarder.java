/*
 * Forwards SDK download events to a PubDownloadListener and is the download wrapper BannerAdView
 * installs. The ad info is converted with AdDataConverter, and every other argument passes through
 * as received. Each override checks the delegate first, so when it is null every event is dropped.
 * No state is kept beyond the delegate reference.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.DownloadListener;

import io.pelvator.ad.base.PubDownloadListener;

/**
 * Forwards {@link PubDownloadListener} to {@link com.tradplus.ads.open.DownloadListener},
 * converting SDK types at the boundary.
 */
public final class DownloadListenerForwarder implements DownloadListener {
    /**
     * Nullable and final, and checked before each forward.
     */
    public final PubDownloadListener delegate;

    public DownloadListenerForwarder(PubDownloadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDownloadStart(TPAdInfo sdkAdInfo, long total, long downloaded, String filename, String url) {
        if (delegate != null) {
            // Arguments are passed in the positions they arrive in, so the delegate gets the same
            // values whatever the parameters are named here.
            delegate.onDownloadStart(AdDataConverter.toPubAdInfo(sdkAdInfo), total, downloaded, filename, url);
        }
    }

    @Override
    public void onDownloadUpdate(TPAdInfo sdkAdInfo, long total, long downloaded, String filename, String url, int status) {
        if (delegate != null) {
            // The trailing int is relayed as received, without interpretation.
            delegate.onDownloadUpdate(AdDataConverter.toPubAdInfo(sdkAdInfo), total, downloaded, filename, url, status);
        }
    }

    @Override
    public void onDownloadPause(TPAdInfo sdkAdInfo, long total, long downloaded, String filename, String url) {
        if (delegate != null) {
            delegate.onDownloadPause(AdDataConverter.toPubAdInfo(sdkAdInfo), total, downloaded, filename, url);
        }
    }

    @Override
    public void onDownloadFinish(TPAdInfo sdkAdInfo, long total, long downloaded, String filename, String url) {
        if (delegate != null) {
            delegate.onDownloadFinish(AdDataConverter.toPubAdInfo(sdkAdInfo), total, downloaded, filename, url);
        }
    }

    @Override
    public void onDownloadFail(TPAdInfo sdkAdInfo, long total, long downloaded, String filename, String url) {
        if (delegate != null) {
            // A failure is forwarded with the same conversion as progress events, and the counts
            // are passed on as they stand.
            delegate.onDownloadFail(AdDataConverter.toPubAdInfo(sdkAdInfo), total, downloaded, filename, url);
        }
    }

    @Override
    public void onInstalled(TPAdInfo sdkAdInfo, long total, long downloaded, String filename, String url) {
        if (delegate != null) {
            // Install completion follows the same convert-and-forward step as the download events.
            delegate.onInstalled(AdDataConverter.toPubAdInfo(sdkAdInfo), total, downloaded, filename, url);
        }
    }
}
