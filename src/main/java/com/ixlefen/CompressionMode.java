package com.ixlefen;

public class CompressionMode {
    public static class CODEC2 {
    }

    public static class CONVOLUTIONAL {
    }

    public static class DECODER_MODEL {
    }

    public static class DEFAULT {
    }

    public static class DEFAULT_MODE {
    }

    public static class EUC_JP {
    }

    public static class EUC_TW {
    }

    public static class STANDARD {
    }

    public static class TABLE_CODEC {
    }

    public static class UTF8 {
    }
}
