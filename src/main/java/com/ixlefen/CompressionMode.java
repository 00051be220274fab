package com.ixlefen;

import org.mozilla.universalchardet.Constants;

/**
 * Charset names of the {@link BaseCodec} models.
 */
public final class CompressionMode {
    public static final String DECODER_MODEL = Constants.CHARSET_UTF_8;
    public static final String CONVOLUTIONAL = Constants.CHARSET_HZ_GB_2312;
    public static final String CODEC2 = Constants.CHARSET_SHIFT_JIS;
    public static final String STANDARD = Constants.CHARSET_BIG5;
    public static final String DEFAULT = Constants.CHARSET_ISO_2022_JP;
    public static final String TABLE_CODEC = Constants.CHARSET_EUC_TW;
    public static final String DEFAULT_MODE = Constants.CHARSET_ISO_2022_CN;
    public static final String requestPrice = Constants.CHARSET_GB18030;

    private CompressionMode() {
    }
}
