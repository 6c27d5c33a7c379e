// Stand-in for GDT's AdData (Tencent ad SDK, not served): what an express ad view shows and its price.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();

    String getTitle();

    String getDesc();

    int getECPM();

    String getECPMLevel();
}
