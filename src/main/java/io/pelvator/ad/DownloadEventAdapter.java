/*
 * Adapts the SDK's DownloadListener to a PubDownloadListener, forwarding the start, update, pause,
 * finish, fail and install events one to one. Only the TPAdInfo argument is changed, through
 * AdDataConverter. The byte counts, file name and path reach the delegate as given, in the same
 * order. A null delegate makes every event a no-op.
 */
package io.pelvator.ad;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.DownloadListener;

import io.pelvator.ad.base.PubDownloadListener;

public final class DownloadEventAdapter implements DownloadListener {

  /**
   * Fixed at construction with no setter, so pointing events at another listener means registering
   * a new adapter with the SDK.
   */
  public final PubDownloadListener delegate;

  public DownloadEventAdapter(PubDownloadListener delegate) {
    this.delegate = delegate;
  }

  /**
   * Nothing here compares downloadedBytes with totalBytes, so whatever counts the SDK reports at
   * failure are passed on as they arrive.
   */
  @Override
  public final void onDownloadFail(
      TPAdInfo adInfo,
      long totalBytes,
      long downloadedBytes,
      String fileName,
      String filePath) {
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
    if (delegate != null)
      delegate.onDownloadStart(
          AdDataConverter.toPubAdInfo(adInfo),
          totalBytes,
          downloadedBytes,
          fileName,
          filePath);
  }

  /**
   * This is the only event with a sixth argument, the int percentage, which is forwarded after
   * filePath in the same position.
   */
  @Override
  public final void onDownloadUpdate(
      TPAdInfo adInfo,
      long totalBytes,
      long downloadedBytes,
      String fileName,
      String filePath,
      int percentage) {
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
    if (delegate != null)
      delegate.onInstalled(
          AdDataConverter.toPubAdInfo(adInfo),
          totalBytes,
          downloadedBytes,
          fileName,
          filePath);
  }
}
