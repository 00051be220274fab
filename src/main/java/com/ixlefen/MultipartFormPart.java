/*
 * Wraps one part of a multipart body. Its Content-Disposition header is parsed from source at
 * construction, so getName and hasFileName read the name and filename keys.
 */
package com.ixlefen;

import com.koushikdutta.async.http.Multimap;

public class MultipartFormPart {
    public PartInputStream source;
    public Multimap headers;
    public long contentLength = -1;

    public MultipartFormPart(PartInputStream source) {
        this.source = source;
        this.headers = Multimap.parseHeader(source, "Content-Disposition");
    }

    public String getName() {
        return headers.getString("name");
    }

    public boolean hasFileName() {
        return headers.containsKey("filename");
    }
}
