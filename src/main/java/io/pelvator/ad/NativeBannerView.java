/*
 * Adds a TPNativeBanner as a child of this FrameLayout, creating it in each constructor with the
 * same context, attributes and style, so the view can be placed in layouts. The setters wrap the
 * caller's Pub listeners in adapter objects before handing them to the banner, or pass the
 * auto-destroy flag straight through.
 */
package io.pelvator.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tradplus.ads.open.nativead.TPNativeBanner;

import io.pelvator.ad.banner.PubBannerAdListener;
import io.pelvator.ad.base.PubDownloadListener;
import io.pelvator.ad.base.PubLoadAdEveryLayerListener;

public final class NativeBannerView extends FrameLayout {

  /**
   * Public and non-final, so code outside can reassign it or set it to null. Each setter therefore
   * checks it for null and silently does nothing when it is.
   */
  public TPNativeBanner nativeBanner;

  public NativeBannerView(Context context) {
    super(context);
    nativeBanner = new TPNativeBanner(context);
    addView(nativeBanner);
  }

  public NativeBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    nativeBanner = new TPNativeBanner(context, attrs);
    addView(nativeBanner);
  }

  public NativeBannerView(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    nativeBanner = new TPNativeBanner(context, attrs, defStyleAttr);
    addView(nativeBanner);
  }

  public void setAdListener(PubBannerAdListener listener) {
    if (nativeBanner != null) {
      nativeBanner.setAdListener(new NativeBannerAdListenerAdapter(listener));
    }
  }

  public void setAllAdLoadListener(PubLoadAdEveryLayerListener listener) {
    if (nativeBanner != null) {
      nativeBanner.setAllAdLoadListener(new AllAdLoadListenerAdapter(listener));
    }
  }

  public void setAutoDestroy(boolean autoDestroy) {
    if (nativeBanner != null) {
      nativeBanner.setAutoDestroy(autoDestroy);
    }
  }

  public void setDownloadListener(PubDownloadListener listener) {
    if (nativeBanner != null) {
      nativeBanner.setDownloadListener(new PubDownloadListenerAdapter(listener));
    }
  }
}
