package com.ixlefen

import com.ss.ugc.effectplatform.model.algorithm.ModelInfo

// 返回 file_url 的 uri 作为模型的 MD5
fun ModelInfo.getMD5():String?{
    // Null when file_url is null.
    return this.file_url?.uri
}
