/*
 * Holds the state of a multi-step reward task: public flags for auto refresh, paused, canceled and
 * active, a step list, a current step, a total count, a nested StepState of counters, and an
 * optional Listener for start, step, progress and finish events. Every method passes this and its
 * arguments to the runtime, so state changes go through these public fields. Callers can drive the
 * controller with pause, resume, stop, update and reset, and query it with isPlaying, canAdvance
 * and the count getters.
 */
package com.zalroro.ad.yzz.rewardtask

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.network.model.AdExtra

// Method bodies are executed by the protection runtime.
class RewardTaskController {
    /**
     * Reports the start, each step, progress as current out of total, and the finish. The
     * controller holds at most one listener, in the listener field.
     */
    interface Listener {
        fun onStart()
        fun onStep(step: Int)
        fun onProgress(current: Int, total: Int)
        fun finish()
    }

    @JvmField var autoRefresh = false
    @JvmField var paused = false
    @JvmField var canceled = false
    @JvmField var isActive = false
    @JvmField var listener: Listener? = null
    /**
     * Null until assigned. StepState.containsStep takes its list as an argument, so a step can be
     * checked against this list or against any other list.
     */
    @JvmField var stepList: List<Int>? = null
    @JvmField var currentStep = 0
    @JvmField var totalCount = 0

    class StepState {
        /**
         * -1 marks a fresh state with no step yet, which sets it apart from step 0, while both
         * counters start at zero.
         */
        @JvmField var currentStep = -1
        @JvmField var finishedCount = 0
        @JvmField var totalCount = 0
        fun clear() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15349, this, null)
        }

        fun reset() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-15348, this, null)
        }

        fun getCurrentStep(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-15351, this, null)

        fun isCompleted(): Boolean = Abeea493da710e86f057a62a687a9b222071bade0.z(-15347, this, null)

        fun getFinishedCount(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-15346, this, null)

        fun isAllSuccess(): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-15310, this, null)
        }

        fun getTotalCount(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-15345, this, null)

        /**
         * Passes both the step and the list to the runtime, so the answer does not depend on the
         * controller's stepList unless the caller passes that list.
         */
        fun containsStep(step: Int, list: List<Int>?): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-15352, this, step, list)
        }

    }

    /**
     * Created with the controller and never replaced, because the field is val, so every reset or
     * clear acts on this same object.
     */
    @JvmField val stepState = StepState()


    fun setListener(listener: Listener?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15311, this, listener)
    }

    fun setCount(count: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15312, this, count)
    }

    /**
     * Accepts a null AdExtra and forwards it unchanged, so the dispatched code decides what an
     * absent config does.
     */
    fun applyConfig(config: AdExtra?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15306, this, config)
    }

    fun getListener(): Listener? = Abeea493da710e86f057a62a687a9b222071bade0.l(-15305, this, null) as Listener?

    fun getTotalCount(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15308, this, null)
    }

    fun getCurrentIndex(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15307, this, null)
    }

    fun getRemaining(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15302, this, null)
    }

    fun stop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15301, this, null)
    }

    fun isPlaying(): Boolean = Abeea493da710e86f057a62a687a9b222071bade0.z(-15304, this, null)

    fun canAdvance(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15303, this, null)
    }

    fun pause() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15298, this, null)
    }

    fun resume() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15297, this, null)
    }

    fun update() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15300, this, null)
    }

    /**
     * The controller's reset is a separate entry from stepState.reset. The shown code does not tie
     * the two together, so resetting one does not visibly reset the other.
     */
    fun reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15309, this, null)
    }
}
