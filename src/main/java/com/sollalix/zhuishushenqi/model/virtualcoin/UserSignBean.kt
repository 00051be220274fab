/*
 * Holds a nullable success flag and a nullable message string.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class UserSignBean(
        var ok: Boolean?,
        var message: String?
)
