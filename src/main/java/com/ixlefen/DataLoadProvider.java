/*
 * Supplies the encoders and decoders that turn source T into resource Z.
 */
package com.ixlefen;

import java.io.File;

public interface DataLoadProvider<T, Z> {
    ResultDataSource<Z> getResourceEncoder();

    SourceEncoder<T> getSourceEncoder();

    ResourceDecoder<T, Z> getStreamDecoder();

    ResourceDecoder<File, Z> getFileDecoder();
}
