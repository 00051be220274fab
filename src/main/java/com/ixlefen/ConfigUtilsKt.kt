package com.ixlefen

import com.sollalix.zhuishushenqi.config.Config

/**
 * 获取布尔类型的配置项
 * @param key 配置项名称
 * @param default 默认值
 * @return 配置的布尔值或默认值
 */
fun getBooleanConfig(key :String, config: Config, default: Boolean): Boolean {
    // first throws when no item has this name. That and a non-numeric value both fall back to
    // default, as does a null items list or a null value.
    return try {
        val items = config.items?.first { it ->
            it.name == key
        }
        items?.value?.toInt()?.let { it == 1 } ?: default
    } catch (_: Exception) {
        default
    }
}
/**
 * 获取整数类型的配置项
 * @param key 配置项名称
 * @param default 默认值
 * @return 配置的整数值或默认值
 */
fun getIntConfig(key :String, config: Config, default: Int): Int {
    return try {
        val items = config.items?.first { it ->
            it.name == key
        }
        // A missing key or a value that is not an integer, such as "abc", yields default.
        items?.value?.toInt()?: default
    } catch (_: Exception) {
        default
    }
}
/**
 * 获取字符串类型的配置项
 * @param key 配置项名称
 * @param default 默认值
 * @return 配置的字符串值或默认值
 */
fun getStringConfig(key :String, config: Config, default: String): String {
    return try {
        val items = config.items?.first { it ->
            it.name == key
        }
        items?.value?: default
    } catch (_: Exception) {
        default
    }
}
/**
 * 获取字符串列表类型的配置项
 * @param key 配置项名称
 * @param default 默认值
 * @return 配置的字符串列表或默认列表
 */
fun getStringListConfig(key :String, config: Config, default: List<String> = emptyList()): List<String> {
    return try {
        // For example, "a,b" gives ["a", "b"] and an empty value gives [""], not the default.
        val items = config.items?.first { it ->
            it.name == key
        }
        items?.value?.split(",")?: default
    } catch (_: Exception) {
        default
    }
}
