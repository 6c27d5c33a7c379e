// Stand-in for CSJ's download permission callback (shrunk name com.byazt.j.tc, ad SDK, not served): b() granted, b(permission) denied.
package com.byazt.j;

public interface tc {
    void b();

    void b(String permission);
}
