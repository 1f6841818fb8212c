/*
 * Wraps a NativeAdViewHolder so callers read a native ad's fields through one object whose getters
 * return a fallback instead of failing when the holder is missing. Each delegating getter checks
 * the holder and its nativeAdView on every call and forwards to the matching getter there. When
 * either is null, the getter returns a fixed fallback: an empty string for text; null for images,
 * views, lists and maps; 0 for the aspect ratio and the int sequence; 0.0 for the star rating; and
 * -1 for the package size. App details go through the nested PubAppNativeInfo, built once in the
 * constructor from the holder's nativeInfo, which applies the same guard-and-forward pattern to
 * that object's appInfo.
 */
package io.pelvator.ad.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

import io.pelvator.ad.NativeAppInfoHolder;
import io.pelvator.ad.NativeAdViewHolder;

import java.util.List;
import java.util.Map;

/**
 * on behalf of TP Intefaces
 */
public class PubNativeAdView {

    /**
     * The wrapped holder, stored as given, so getTpNativeAdView returns the same reference; it may
     * be null, in which case every delegating getter returns its fallback.
     */
    private NativeAdViewHolder tpNativeAdView;
    /**
     * Set only in the constructor and only when the holder is non-null; otherwise it stays null,
     * so getAppNativeInfo can return null.
     */
    private PubAppNativeInfo appNativeInfo;

    /**
     * Reads tpNativeAdView.nativeInfo just once, here. If the holder's nativeInfo field is later
     * pointed at another object, appNativeInfo still wraps the old one, whereas nativeAdView is
     * looked up afresh in every getter. PubAppNativeInfo is created even when nativeInfo is null,
     * and its own getters handle that case.
     */
    public PubNativeAdView(NativeAdViewHolder tpNativeAdView) {
        this.tpNativeAdView = tpNativeAdView;
        if (tpNativeAdView != null) {
            appNativeInfo = new PubAppNativeInfo(tpNativeAdView.nativeInfo);
        }
    }

    public NativeAdViewHolder getTpNativeAdView() {
        return tpNativeAdView;
    }


    /**
     * Both checks are needed: a non-null holder can still carry a null nativeAdView, and
     * dereferencing that would throw NullPointerException.
     */
    public Drawable getAdChoiceImage() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAdChoiceImage();
            }
        }
        return null;
    }


    /**
     * Text getters fall back to "" rather than null when the holder or its view is missing; when
     * both are present, the delegated value is passed through unchanged.
     */
    public String getAdChoiceUrl() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAdChoiceUrl();
            }
        }
        return "";
    }


    /**
     * Typed as Object because the forwarded value is returned as-is; the fallback is null.
     */
    public Object getAdChoiceView() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAdChoiceView();
            }
        }
        return null;
    }


    public String getAdSource() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAdSource();
            }
        }
        return "";
    }

    public String getAdvertiserName() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAdvertiserName();
            }

        }
        return "";
    }


    public View getAppDownloadButton() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAppDownloadButton();
            }

        }
        return null;
    }


    public String getAppName() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAppName();
            }
        }
        return "";
    }

    public PubAppNativeInfo getAppNativeInfo() {
        return appNativeInfo;
    }


    /**
     * Returns 0 when the holder or its view is missing, so a caller dividing a float width by this
     * ratio would get Infinity and must check for zero first.
     */
    public float getAspectRatio() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAspectRatio();
            }

        }
        return 0;
    }


    public String getAuthorName() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getAuthorName();
            }

        }
        return "";
    }


    public String getCallToAction() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getCallToAction();
            }
        }

        return "";
    }


    public String getClickUrl() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getClickUrl();
            }
        }
        return "";
    }


    /**
     * Lists and maps fall back to null, not to an empty collection as the text getters might
     * suggest, so check for null before iterating.
     */
    public List<Object> getDislikeReason() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getDislikeReason();
            }
        }
        return null;
    }


    public String getHuaweiAdInfoKey() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getHuaweiAdInfoKey();
            }
        }
        return "";
    }


    /**
     * The int fallback is 0, matching the other numeric getters except getPackageSizeBytes.
     */
    public int getHuaweiAdInfoSeq() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getHuaweiAdInfoSeq();
            }
        }
        return 0;
    }


    public String getHuaweiAdInfoValue() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getHuaweiAdInfoValue();
            }
        }
        return "";
    }


    public Drawable getIconImage() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getIconImage();
            }
        }
        return null;
    }


    public String getIconImageUrl() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getIconImageUrl();
            }
        }
        return "";
    }


    public View getIconView() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getIconView();
            }
        }
        return null;
    }


    public String getLastUpdateTime() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getLastUpdateTime();
            }
        }
        return "";
    }


    public Drawable getMainImage() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getMainImage();
            }
        }
        return null;
    }


    public String getMainImageUrl() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getMainImageUrl();
            }
        }
        return "";
    }


    public View getMediaView() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getMediaView();
            }
        }
        return null;
    }


    public String getNativeAdSocialContext() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getNativeAdSocialContext();
            }
        }
        return "";
    }


    public Map<String, Object> getNetworkhashMap() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getNetworkhashMap();
            }
        }
        return null;
    }


    /**
     * Uses -1 rather than 0 as its fallback, so a missing holder can be told apart from a reported
     * size of zero bytes.
     */
    public long getPackageSizeBytes() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getPackageSizeBytes();
            }
        }
        return -1;
    }


    public String getPermissionsUrl() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getPermissionsUrl();
            }
        }
        return "";
    }


    public List<Object> getPicObject() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getPicObject();
            }
        }
        return null;
    }


    public List<String> getPicUrls() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getPicUrls();
            }
        }
        return null;
    }


    public String getPrivacyAgreement() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getPrivacyAgreement();
            }
        }
        return "";
    }


    public String getSponsoredLabel() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getSponsoredLabel();
            }
        }
        return "";
    }


    /**
     * Returns a boxed Double. The fallback 0.0 is autoboxed, so a missing holder yields 0.0 rather
     * than null, while a forwarded value is returned as it comes.
     */
    public Double getStarRating() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getStarRating();
            }
        }
        return 0.0;
    }


    public String getSubTitle() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getSubTitle();
            }
        }
        return "";
    }


    public String getTitle() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getTitle();
            }
        }
        return "";
    }


    public String getVersionName() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getVersionName();
            }
        }
        return "";
    }


    public String getVideoUrl() {
        if (tpNativeAdView != null) {
            if (tpNativeAdView.nativeAdView != null) {
                return tpNativeAdView.nativeAdView.getVideoUrl();
            }

        }
        return "";
    }


    /**
     * A static nested class, so it keeps no reference to an enclosing PubNativeAdView and can be
     * built from any NativeAppInfoHolder, including null.
     */
    public static class PubAppNativeInfo {
        private NativeAppInfoHolder appNativeInfo;

        public PubAppNativeInfo(NativeAppInfoHolder appNativeInfo) {
            this.appNativeInfo = appNativeInfo;
        }

        /**
         * Each getter checks the holder first, then its appInfo, and returns "" at the first null
         * before forwarding.
         */
        public String getAppDetailUrl() {
            if (appNativeInfo == null)return "";
            if (appNativeInfo.appInfo == null)return "";
            return appNativeInfo.appInfo.getAppDetailUrl();
        }

        public String getAppName() {
            if (appNativeInfo == null)return "";
            if (appNativeInfo.appInfo == null)return "";
            return appNativeInfo.appInfo.getAppName();
        }

        public String getAppPermissionUrl() {
            if (appNativeInfo == null)return "";
            if (appNativeInfo.appInfo == null)return "";
            return appNativeInfo.appInfo.getAppPermissionUrl();
        }

        public String getAppPrivacyUrl() {
            if (appNativeInfo == null)return "";
            if (appNativeInfo.appInfo == null)return "";
            return appNativeInfo.appInfo.getAppPrivacyUrl();
        }

        /**
         * Exposes the value under the name getAppVersion while forwarding to appInfo.getAppVrsion.
         */
        public String getAppVersion() {
            if (appNativeInfo == null)return "";
            if (appNativeInfo.appInfo == null)return "";
            return appNativeInfo.appInfo.getAppVrsion();
        }

        public String getAuthorName() {
            if (appNativeInfo == null)return "";
            if (appNativeInfo.appInfo == null)return "";
            return appNativeInfo.appInfo.getAuthorName();
        }

        /**
         * Returns "" for a missing holder; otherwise it delegates to the holder's own toString,
         * not to appInfo, so the text comes from NativeAppInfoHolder.
         */
        @Override
        public String toString() {

            if (appNativeInfo == null)return "";
            return appNativeInfo.toString();

        }
    }

}
