// Stand-in for CSJ's ValueSet (ad SDK bridge protocol, not served): values by int key.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int[] keys();

    Object objectValue(int key);
}
