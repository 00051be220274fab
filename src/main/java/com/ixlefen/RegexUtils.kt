/*
 * Regex helper whose single function returns where a pattern's last match starts in a string.
 */
package com.ixlefen

class RegexUtils {

    companion object {

        /**
         * 查找s2字符串出现在s1字符串的最后一个位置
         * return -1: 找不到
         */
        fun indexOfMatch(s1: String?, s2: String?): Int {
            if (s1 == null || s2 == null) {
                return -1
            }
            // s2 is compiled as a regex, not literal text; with s1 "abab" and s2 "ab", matches
            // start at 0 and 2, so 2 is returned.
            val regex = Regex(pattern = s2)
            val findResult = regex.findAll(input = s1)
            val findIter = findResult.iterator()
            if (findIter.hasNext()) {
                return findResult.last().range.first
            }
            return -1
        }
    }

}
