// Stand-in for GDT's ADRewardListener (Tencent ad SDK, not served).
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
