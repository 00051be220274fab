/*
 * Carries the server's failure text in msg; Exception.message stays null.
 */
package com.sollalix.zhuishushenqi.bean

class ZsApiException(val msg: String) : Exception()
