/*
 * Share details attached to FlsSignInBean; every field but num is nullable.
 */
package com.sollalix.zhuishushenqi.model.signin

data class FlsSignInShareBean(
    val name: String?,
    val title: String?,
    val description: String?,
    val picture: String?,
    val link: String?,
    val num: Int,
)
