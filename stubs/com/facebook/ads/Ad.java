// Stand-in for the Facebook Audience Network SDK (no ad network here): only what the screens call.
package com.facebook.ads;

public interface Ad {
}
