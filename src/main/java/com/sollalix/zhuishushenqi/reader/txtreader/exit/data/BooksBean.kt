/*
 * Holds a success flag, message and the recommended exit-reader books.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.exit.data

import androidx.annotation.Keep

@Keep
data class BooksBean (
    val ok: Boolean,
    val msg: String,
    val books: List<ExitReaderBook>
)
