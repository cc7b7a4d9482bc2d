/*
 * Holds one VAST error code for a response: the first code set while it is still NONE is kept and
 * logged, and later calls only log a warning.
 */
package ads.vast.response;

import ads.sdk.core.internal.util.AdLog;

public class VastErrorHolder {

    public VastErrorCode errorCode = VastErrorCode.NONE;

    public void setErrorCode(VastErrorCode errorCode) {
        if(this.errorCode == VastErrorCode.NONE) {
            this.errorCode = errorCode;
            AdLog.logInfo("VAST Error Code: " + errorCode.code);
        }else{
            AdLog.logWarning("Already set VAST Error Code.");
        }
    }
}
