/*
 * Mutable holder for an HTTP status code, body stream, length and optional type.
 */
package com.ixlefen

class HttpResponse(
    var code: Int,
    var bodyStream: ByteReadStream,
    var contentLength: Long,
    var contentType: String?
)
