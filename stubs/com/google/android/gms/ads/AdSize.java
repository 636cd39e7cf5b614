// Stand-in for Google Mobile Ads (no ad network here): only what the screens call.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
