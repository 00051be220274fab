/*
 * Defines the data for one background list row and a companion that builds, checks and loads rows.
 * A row's type is fixed at construction, while title and content are public mutable fields that
 * never start out null. The getters and every companion method hand their work to the SDK helper
 * with a distinct negative key. The helper's l entry is used with a cast for objects, i for an Int
 * and z for a Boolean.
 */
package com.zalroro.ad.yzz.background

import android.app.Activity
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

/**
 * 后台配置列表项数据
 */
class BackgroundConfig {
    class BackgroundItem(@JvmField val type: Int, title: String?, content: String?) {
        @JvmField
        var title: String = ""

        @JvmField
        var content: String = ""

        /**
         * The initializers above run first and set empty strings, then this block overwrites them;
         * a null title or content becomes an empty string, e.g. BackgroundItem(0, null, "x") has
         * title "" and content "x".
         */
        init {
            this.title = title ?: ""
            this.content = content ?: ""
        }

        fun getTitle(): String {
            // Casting to the non-null String type means a null result throws here rather than
            // being returned.
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15055, this, null) as String
        }

        fun getType(): Int {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-15050, this, null)
        }

        fun getContent(): String {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15049, this, null) as String
        }
    }

    companion object BackgroundConfigCompanion {
        fun createItem(title: String?, content: String?): BackgroundItem {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15090, this, title, content) as BackgroundItem
        }

        fun isSupported(content: String?): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-15092, this, content)
        }

        fun isValid(content: String?): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-15054, this, content)
        }

        fun getDefaultName(): String {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15091, this, null) as String
        }

        fun getDefaultTitle(): String {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15053, this, null) as String
        }

        fun getDefaultContent(): String {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15056, this, null) as String
        }

        fun getDefaultItem(): BackgroundItem {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15095, this, null) as BackgroundItem
        }

        /**
         * The cast checks only that the result is a List, not its element types, so a wrong
         * element surfaces as ClassCastException only when it is read as BackgroundItem.
         */
        @Suppress("UNCHECKED_CAST")
        fun loadItems(activity: Activity?): List<BackgroundItem> {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-15089, this, activity) as List<BackgroundItem>
        }
    }
}
