package com.sollalix.zhuishushenqi.shortvideo.data

/**
 * 视频错误，使用自定义异常，使用code传递不同的错误类型
 *
 * @property code 用于标记错误的模块|类型
 * @param msg 错误信息（不会传给父类）
 */
class VideoException(val code: Int, msg: String) : Exception()
