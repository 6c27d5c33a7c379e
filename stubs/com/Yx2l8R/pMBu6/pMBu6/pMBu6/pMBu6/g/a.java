// Stand-in for the GDT adapter's loader callback (shrunk name com.Yx2l8R...g.a, ad SDK, not served): told to load with the adapter's own loader.
package com.Yx2l8R.pMBu6.pMBu6.pMBu6.pMBu6.g;

public interface a {
    void useOriginLoader();
}
