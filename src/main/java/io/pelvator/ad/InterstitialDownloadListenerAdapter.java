/*
 * Relays download events to a PubDownloadListener and keeps no state of its own. Each callback
 * checks the delegate, converts adInfo with AdDataConverter.toPubAdInfo, and calls the delegate
 * method of the same name. With no delegate, the converter is never called. The class and its
 * methods are final, so this forwarding cannot be overridden.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.DownloadListener;

import io.pelvator.ad.base.PubDownloadListener;

/**
 * Bridges TradPlus download callbacks to a PubDownloadListener. Only adInfo is converted; byte
 * counts, file name and path pass through unchanged.
 */
public final class InterstitialDownloadListenerAdapter implements DownloadListener {
  /**
   * Set once at construction; when null, every download event is dropped.
   */
  public final PubDownloadListener delegate;

  /**
   * delegate may be null; nothing here rejects it.
   */
  public InterstitialDownloadListenerAdapter(PubDownloadListener delegate) {
    this.delegate = delegate;
  }

  /**
   * A failure comes with no error argument; only the byte counts and the file fields describe it.
   */
  @Override
  public final void onDownloadFail(
      TPAdInfo adInfo,
      long totalBytes,
      long downloadedBytes,
      String fileName,
      String filePath) {
    // Arguments keep their positions. The two longs and the two Strings would compile in swapped
    // order, so a reordering here would mix up values without any build error.
    if (delegate != null)
      delegate.onDownloadFail(
          AdDataConverter.toPubAdInfo(adInfo),
          totalBytes,
          downloadedBytes,
          fileName,
          filePath);
  }

  @Override
  public final void onDownloadFinish(
      TPAdInfo adInfo,
      long totalBytes,
      long downloadedBytes,
      String fileName,
      String filePath) {
    // A finish is forwarded like the other events, with no check that downloadedBytes has reached
    // totalBytes.
    if (delegate != null)
      delegate.onDownloadFinish(
          AdDataConverter.toPubAdInfo(adInfo),
          totalBytes,
          downloadedBytes,
          fileName,
          filePath);
  }

  @Override
  public final void onDownloadPause(
      TPAdInfo adInfo,
      long totalBytes,
      long downloadedBytes,
      String fileName,
      String filePath) {
    // A pause is relayed with the same five values as every other event except update.
    if (delegate != null)
      delegate.onDownloadPause(
          AdDataConverter.toPubAdInfo(adInfo),
          totalBytes,
          downloadedBytes,
          fileName,
          filePath);
  }

  @Override
  public final void onDownloadStart(
      TPAdInfo adInfo,
      long totalBytes,
      long downloadedBytes,
      String fileName,
      String filePath) {
    // A start is forwarded with whatever byte counts arrive, zero or not, unchecked.
    if (delegate != null)
      delegate.onDownloadStart(
          AdDataConverter.toPubAdInfo(adInfo),
          totalBytes,
          downloadedBytes,
          fileName,
          filePath);
  }

  @Override
  public final void onDownloadUpdate(
      TPAdInfo adInfo,
      long totalBytes,
      long downloadedBytes,
      String fileName,
      String filePath,
      int percentage) {
    // The only callback with an extra int, forwarded last just as it arrives.
    if (delegate != null)
      delegate.onDownloadUpdate(
          AdDataConverter.toPubAdInfo(adInfo),
          totalBytes,
          downloadedBytes,
          fileName,
          filePath,
          percentage);
  }

  @Override
  public final void onInstalled(
      TPAdInfo adInfo,
      long totalBytes,
      long downloadedBytes,
      String fileName,
      String filePath) {
    // Installation uses the same five-argument shape, so fileName and filePath reach the delegate
    // here too.
    if (delegate != null)
      delegate.onInstalled(
          AdDataConverter.toPubAdInfo(adInfo),
          totalBytes,
          downloadedBytes,
          fileName,
          filePath);
  }
}
