/*
 * Adds an infix form so bytes hash algo returns algo.digest(bytes).
 */
package com.ixlefen

import bytedance.speech.main.y0

infix fun ByteArray.hash(algo: y0): ByteArray {
    return algo.digest(this)
}
