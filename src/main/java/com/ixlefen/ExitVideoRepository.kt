/*
 * Fetches the exit-video recommendation list in a suspend call, through a Retrofit service created
 * once per repository instance.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.bean.BaseBean
import com.sollalix.zhuishushenqi.model.NewUserAttribute
import com.sollalix.zhuishushenqi.shortvideo.model.ExitVideoInfo

class ExitVideoRepository {

    private val api: VideoDetainApi = ApiClientFactory
        .getRetrofit("http://api.example", true)
        .create(VideoDetainApi::class.java)

    suspend fun fetchExitVideoList(): BaseBean<List<ExitVideoInfo>> {
        val newUserAttribute = DiskCacheUtil.readFromFile("new_user_attribute") as? NewUserAttribute
        val userSex = AppHelper.getAccount()?.user?.userSex
        // The account's sex takes priority: 男 maps to male and 女 to female. Any other value,
        // including having no account, falls back to the tag that DensityUtils3.getSexTag derives
        // from the cached new-user attribute, which may itself be null.
        val filterType: String
        if (userSex == "男") {
            filterType = "male"
        } else if (userSex == "女") {
            filterType = "female"
        } else {
            val sex = DensityUtils3.getSexTag(newUserAttribute?.sex)
            filterType = sex
        }
        val token = AppHelper.getToken()
        val packageName = "com.sollalix.zhuishushenqi.newadfree2"
        return api.fetchExitRecommend(token, packageName, filterType, null)
    }

}
