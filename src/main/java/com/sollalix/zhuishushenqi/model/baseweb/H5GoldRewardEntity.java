/*
 * Reads a gold amount out of a nested reward: getRewardGold returns reward.gold.num, or 0 when
 * either reward or gold is null. The nested classes have private constructors and no setters, so
 * outside code cannot create or fill them through ordinary calls.
 */
package com.sollalix.zhuishushenqi.model.baseweb;

import java.io.Serializable;

public class H5GoldRewardEntity implements Serializable {
    private RewardData reward;

    public int getRewardGold() {
        if (reward != null) {
            return reward.getGold();
        }
        return 0;
    }

    public static class GoldData implements Serializable {

        private static final long serialVersionUID = -7952109300130805914L;
        private int num;

        private GoldData() {
        }

    }

    public static class RewardData implements Serializable {

        private static final long serialVersionUID = -1819936342343661380L;
        private GoldData gold;

        private RewardData() {
        }

        public int getGold() {
            if (gold != null) {
                return gold.num;
            }
            return 0;
        }
    }
}
