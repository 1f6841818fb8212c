// Stand-in for the tradplus mediation library: the texts and assets of a native ad.
// Its texts come from the unit id that was loaded; it has no images, views or app details.
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Texts are built from the unit id given to the constructor (unit "u1" gives the title "Title of
 * u1"), and every image, view, URL and detail getter returns null or 0, whereas the library's
 * native ad view returns what the ad network's adapter set on it.
 */
public class TPNativeAdView {
    private final String unitId;
    private final AppNativeInfo appNativeInfo;

    public TPNativeAdView(String unitId) {
        this.unitId = unitId;
        this.appNativeInfo = new AppNativeInfo(unitId);
    }

    public String getTitle() { return "Title of " + unitId; }
    public String getSubTitle() { return "Subtitle of " + unitId; }
    public String getCallToAction() { return "Open " + unitId; }
    public String getAdvertiserName() { return unitId; }
    public String getAppName() { return unitId; }
    public AppNativeInfo getAppNativeInfo() { return appNativeInfo; }

    public Drawable getAdChoiceImage() { return null; }
    public String getAdChoiceUrl() { return null; }
    public Object getAdChoiceView() { return null; }
    public String getAdSource() { return null; }
    public View getAppDownloadButton() { return null; }
    public float getAspectRatio() { return 0; }
    public String getAuthorName() { return null; }
    public String getClickUrl() { return null; }
    public List<Object> getDislikeReason() { return null; }
    public String getHuaweiAdInfoKey() { return null; }
    public int getHuaweiAdInfoSeq() { return 0; }
    public String getHuaweiAdInfoValue() { return null; }
    public Drawable getIconImage() { return null; }
    public String getIconImageUrl() { return null; }
    public View getIconView() { return null; }
    public String getLastUpdateTime() { return null; }
    public Drawable getMainImage() { return null; }
    public String getMainImageUrl() { return null; }
    public View getMediaView() { return null; }
    public String getNativeAdSocialContext() { return null; }
    public Map<String, Object> getNetworkhashMap() { return null; }
    public long getPackageSizeBytes() { return 0; }
    public String getPermissionsUrl() { return null; }
    public List<Object> getPicObject() { return null; }
    public List<String> getPicUrls() { return null; }
    public String getPrivacyAgreement() { return null; }
    public String getSponsoredLabel() { return null; }
    public Double getStarRating() { return null; }
    public String getVersionName() { return null; }
    public String getVideoUrl() { return null; }

    /** The app behind a native ad: the stand-in knows only its name. */
    public static class AppNativeInfo {
        private final String appName;

        public AppNativeInfo(String appName) {
            this.appName = appName;
        }

        public String getAppName() { return appName; }
        public String getAppDetailUrl() { return null; }
        public String getAppPermissionUrl() { return null; }
        public String getAppPrivacyUrl() { return null; }
        public String getAppVrsion() { return null; }
        public String getAuthorName() { return null; }

        @Override
        public String toString() {
            return "AppNativeInfo{appName=" + appName + "}";
        }
    }
}
