/*
 * Implements the SDK's DownloadListener by passing each download event on to a
 * PubDownloadListener, converting only the TPAdInfo through AdDataConverter. NativeBannerView uses
 * this adapter for setDownloadListener. It forwards the same events, in the same argument order,
 * as DownloadEventAdapter, under different parameter names.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.DownloadListener;

import io.pelvator.ad.base.PubDownloadListener;

public final class PubDownloadListenerAdapter implements DownloadListener {

  /**
   * When null, every event is dropped.
   */
  public final PubDownloadListener delegate;

  public PubDownloadListenerAdapter(PubDownloadListener delegate) {
    this.delegate = delegate;
  }

  /**
   * Arguments are forwarded purely by position, so the two longs and two strings reach the
   * delegate in the order the SDK supplied them.
   */
  @Override
  public final void onDownloadFail(TPAdInfo adInfo, long sizeDownloaded, long totalSize, String percentage, String appName) {
    if (delegate != null)
      delegate.onDownloadFail(AdDataConverter.toPubAdInfo(adInfo), sizeDownloaded, totalSize, percentage, appName);
  }

  @Override
  public final void onDownloadFinish(TPAdInfo adInfo, long sizeDownloaded, long totalSize, String percentage, String appName) {
    if (delegate != null)
      delegate.onDownloadFinish(AdDataConverter.toPubAdInfo(adInfo), sizeDownloaded, totalSize, percentage, appName);
  }

  @Override
  public final void onDownloadPause(TPAdInfo adInfo, long sizeDownloaded, long totalSize, String percentage, String appName) {
    if (delegate != null)
      delegate.onDownloadPause(AdDataConverter.toPubAdInfo(adInfo), sizeDownloaded, totalSize, percentage, appName);
  }

  @Override
  public final void onDownloadStart(TPAdInfo adInfo, long sizeDownloaded, long totalSize, String percentage, String appName) {
    if (delegate != null)
      delegate.onDownloadStart(AdDataConverter.toPubAdInfo(adInfo), sizeDownloaded, totalSize, percentage, appName);
  }

  /**
   * The trailing int is the one value specific to progress updates. It is passed last, after the
   * four values shared with the other events.
   */
  @Override
  public final void onDownloadUpdate(TPAdInfo adInfo, long sizeDownloaded, long totalSize, String percentage, String appName, int currentDownloadProgress) {
    if (delegate != null)
      delegate.onDownloadUpdate(AdDataConverter.toPubAdInfo(adInfo), sizeDownloaded, totalSize, percentage, appName, currentDownloadProgress);
  }

  @Override
  public final void onInstalled(TPAdInfo adInfo, long sizeDownloaded, long totalSize, String percentage, String appName) {
    if (delegate != null)
      delegate.onInstalled(AdDataConverter.toPubAdInfo(adInfo), sizeDownloaded, totalSize, percentage, appName);
  }
}
