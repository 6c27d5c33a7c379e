// Stand-in for a CSJ internal listener (shrunk name com.byazt.aoy.b, ad SDK, not served): told when a landing page is closed.
package com.byazt.aoy;

public interface b {
    void b(int reason);
}
