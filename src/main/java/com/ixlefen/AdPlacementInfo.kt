package com.ixlefen

/** One ad-click task: the ad place it came from, the scene that rewards it and whether it is done. */
abstract class AdPlacementInfo {

    /** The incentive scene the reward is reported under. */
    var incentiveScene: String? = null

    private var placeId: String? = null
    private var originPlaceId: String? = null
    private var originAdAgent: String? = null

    var isFinished = false
        private set

    fun getAdTitle(): String? = incentiveScene

    fun getPlaceId(): String? = placeId

    fun getOriginPlaceId(): String? = originPlaceId

    fun getOriginAdAgent(): String? = originAdAgent

    fun setPlacement(placeId: String?, originPlaceId: String?, originAdAgent: String?) {
        this.placeId = placeId
        this.originPlaceId = originPlaceId
        this.originAdAgent = originAdAgent
    }

    fun markFinished() {
        isFinished = true
    }

    fun markRewarded() = markFinished()
}
