/*
 * Value-compared holder of conversion counts and levels; only ecode, level and withdrawType are
 * nullable.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

data class ConvertNumBean(
    val data : Int,
    val ecode : Int?,
    val level : Int?,
    val currencyCount : Int,
    val drawCount : Int,
    val currency : Int,
    val drawLevel : Int,
    val withdrawType :String?)
