/*
 * Models a reading-gold task reply as a Serializable tree: the outer bean holds the result code,
 * message and an optional DataBean with progress counts, reading time, gold config and popup
 * limits. Callers check isSuccessFul before reading data. DataBean's rewardHandled flag is
 * transient, so Java deserialization resets it to false.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

import java.io.Serializable

class ReadGoldTaskBean(val ecode: Int, val data: DataBean?, val message: String?) : Serializable {

    /**
     * Only ecode 0 counts as success; any other value, including negatives, is a failure.
     */
    fun isSuccessFul(): Boolean = ecode == 0

    override fun toString(): String = "{ecode=" + ecode +
            ", data=" + data?.toString() +
            ", message=" + message +
            '}'

    class DataBean(
            val finishedTimes: Int,
            val allRewardTimes: Int,
            val readTime: Int,
            val goldConfig: GoldConfigBean?,
            val popLimit: PopupLimitData?,
            val rewardGold: Int,
            val isFinished: Boolean
    ) : Serializable {

        //阅读时长对应的奖励已经处理
        @Transient
        var rewardHandled = false

        /**
         * Complete if the server flag is set or the count has reached the cap; e.g. finishedTimes
         * 3 with allRewardTimes 3 returns true even when isFinished is false.
         */
        fun isTaskCompleted(): Boolean {
            return isFinished || finishedTimes >= allRewardTimes
        }

        companion object {
            /**
             * A fixed id keeps previously serialized DataBean instances readable.
             */
            private const val serialVersionUID = 8349687948031885176L
        }

        /**
         * Leaves out popLimit, so logs will not show the popup limits.
         */
        override fun toString(): String {
            return "{" +
                    "isFinished=" + isFinished +
                    ", finishedTimes=" + finishedTimes +
                    ", allRewardTimes=" + allRewardTimes +
                    ", rewardGold=" + rewardGold +
                    ", readTime=" + readTime +
                    ", rewardHandled=" + rewardHandled +
                    ", goldConfig=" + goldConfig?.toString() +
                    '}'
        }
    }

    /**
     * Four numbered pairs of condition and showGap values.
     */
    class PopupLimitData(
            val pop1Condition: Int,
            val pop1showGap: Int,
            val pop2Condition: Int,
            val pop2showGap: Int,
            val pop3Condition: Int,
            val pop3showGap: Int,
            val pop4Condition: Int,
            val pop4showGap: Int
    ) : Serializable {
        override fun toString(): String {
            return "{" +
                    "pop1Condition=" + pop1Condition +
                    "，pop1showGap=" + pop1showGap +
                    " ，pop2Condition=" + pop2Condition +
                    ", pop2showGap=" + pop2showGap +
                    "，pop3Condition=" + pop3Condition +
                    ", pop3showGap=" + pop3showGap +
                    "，pop4Condition=" + pop4Condition +
                    ", pop4showGap=" + pop4showGap +
                    "}"
        }
    }

    class GoldConfigBean(val rewardGold: Int, val rewardTimes: Int, val time: Int) : Serializable {
        companion object {
            private const val serialVersionUID = 8624706298363381585L
        }

        override fun toString(): String {
            return "{" +
                    "time=" + time +
                    "，rewardGold=" + rewardGold +
                    ", rewardTimes=" + rewardTimes +
                    '}'
        }
    }
}
