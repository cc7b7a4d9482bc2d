// Stand-in for the Google consent library's ConsentData.
package com.google.ads.consent;

public class ConsentData {
    public boolean isRequestLocationInEeaOrUnknown;
    public boolean underAgeOfConsent;
}
