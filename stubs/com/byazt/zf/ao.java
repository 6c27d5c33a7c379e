// Stand-in for CSJ's download dialog (shrunk name com.byazt.zf.ao, ad SDK, not served): shown again, or with a landing url, when a page that replaced it closes.
package com.byazt.zf;

public interface ao {
    void b(boolean visible);

    void b(String url, boolean visible);
}
