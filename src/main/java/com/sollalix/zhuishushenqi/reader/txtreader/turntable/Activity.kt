/*
 * Declares an empty class, kept by @Keep, that TurnTableRes uses as its activity field.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.turntable

import androidx.annotation.Keep

@Keep
class Activity
