// Stand-in for the User Messaging Platform consent SDK: see README.md, "Stand-ins".
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
