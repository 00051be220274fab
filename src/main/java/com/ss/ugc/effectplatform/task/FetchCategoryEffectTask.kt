/*
 * Wraps a data class, kept from code shrinking, holding a version string, cursor and sorting
 * position.
 */
package com.ss.ugc.effectplatform.task

import androidx.annotation.Keep

class FetchCategoryEffectTask {

    @Keep
    data class CategoryVersion(
            val version : String,
            val cursor : Int,
            val sorting_position : Int
    )
}
