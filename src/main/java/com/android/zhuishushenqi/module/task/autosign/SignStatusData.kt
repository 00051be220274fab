/*
 * Holds one isSign flag; @Keep stops shrinkers removing or renaming it.
 */
package com.android.zhuishushenqi.module.task.autosign

import androidx.annotation.Keep

@Keep
data class SignStatusData(
    val isSign: Boolean
)
