/*
 * An immutable pair of error code and message: both fields are final and set only by the
 * constructor, so a shared instance cannot change.
 */
package io.pelvator.ad.bean;

/**
 * 广告错误：错误码与错误信息。
 */
public class PubAdError {

    private final int errorCode;
    private final String errorMsg;

    public PubAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
