package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean

/**
 * Reports that a reading-time goal was reached. All three parameters may be null.
 */
interface ReadTimeEventApi {
    @b64("/event/reach-readtime")
    suspend fun reportReadTime(
        @g64("token")token: String?, @g64(
            "userid"
        ) userId: String?, @g64("packageName") packageName: String?
    ): BaseBean<Any>
}
