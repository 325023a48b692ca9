// Stand-in for the User Messaging Platform consent SDK: see README.md, "Stand-ins".
package com.google.android.ump;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
