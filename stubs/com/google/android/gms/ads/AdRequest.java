// Stand-in for Google Mobile Ads (no ad network here): only what the screens call.
package com.google.android.gms.ads;

public class AdRequest {

    // the request could not be filled: the only outcome of a load here
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
