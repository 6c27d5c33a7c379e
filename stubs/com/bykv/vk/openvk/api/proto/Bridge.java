// Stand-in for CSJ's Bridge (ad SDK bridge protocol, not served): a call by function id with a ValueSet.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    Object call(int id, ValueSet values, Class cls);

    ValueSet values();
}
