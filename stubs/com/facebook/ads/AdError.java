// Stand-in for the Facebook Audience Network SDK (no ad network here): only what the screens call.
package com.facebook.ads;

public class AdError {

    // the request could not be filled: the only outcome of a load here
    static final AdError NO_FILL = new AdError();
}
