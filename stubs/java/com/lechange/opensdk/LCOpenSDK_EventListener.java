// Stand-in for com.lechange.opensdk.LCOpenSDK_EventListener (LeChange/Imou open SDK, not published
// in any registry). The listener a LeChange play window reports play events to.
package com.lechange.opensdk;

public class LCOpenSDK_EventListener {
}
