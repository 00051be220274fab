/*
 * Returns the gender from the cached new-user attribute file, falling back to the logged-in user's
 * gender when the cache is absent or its sex is null.
 */
@file:JvmName("UserGenderResolver")

package com.ixlefen

import com.sollalix.zhuishushenqi.model.NewUserAttribute

fun getUserGender(): String? {
    val gender = DiskCacheUtil.readFromFile("new_user_attribute") as? NewUserAttribute
    return gender?.sex?.takeIf { it != null } ?: UserHelper.getInstance().user?.gender
}
