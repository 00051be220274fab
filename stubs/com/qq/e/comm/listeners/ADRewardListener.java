// Stand-in for the GDT ad SDK's ADRewardListener: reward callback of a splash ad (never called, here).
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
