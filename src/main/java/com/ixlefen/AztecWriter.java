/*
 * Encodes a string as an Aztec barcode with ZXing and draws it into a BitMatrix at least as large
 * as requested. encode pulls the charset name, error-correction percent and layer count out of the
 * optional hints map and passes them, or defaults, to encodeAztec. encodeAztec checks the format,
 * turns the text into bytes and runs the ZXing encoder. toBitMatrix then enlarges the module grid
 * by a whole-number factor and centers it.
 */
package com.ixlefen;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

public final class AztecWriter implements BarcodeEncoder {
    public static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        String encoding = null;
        if (hints != null) {
            encoding = (String) hints.get(EncodeHintType.CHARACTER_SET);
        }
        Number eccPercent = null;
        if (hints != null) {
            eccPercent = (Number) hints.get(EncodeHintType.ERROR_CORRECTION);
        }
        Number layers = null;
        if (hints != null) {
            layers = (Number) hints.get(EncodeHintType.AZTEC_LAYERS);
        }
        // Missing hints fall back to ISO-8859-1, 33 percent error correction and 0 layers, which
        // leaves the size choice to the encoder. A hint of the wrong type fails with
        // ClassCastException, and an unknown charset name makes Charset.forName throw.
        return encodeAztec(contents, format, width, height, encoding == null ? LATIN1 : Charset.forName(encoding),
                eccPercent == null ? 33 : eccPercent.intValue(), layers == null ? 0 : layers.intValue());
    }

    public static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        return toBitMatrix(Encoder.encode(contents.getBytes(charset), eccPercent, layers), width, height);
    }

    /** Scales the code up to the requested size and centers it. */
    public static BitMatrix toBitMatrix(AztecCode aztec, int width, int height) {
        BitMatrix input = aztec.getMatrix();
        if (input != null) {
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();
            int outputWidth = Math.max(width, inputWidth);
            int outputHeight = Math.max(height, inputHeight);
            // The output never shrinks below the code itself, and the factor is the smaller whole
            // ratio. For example, a 23x23 code asked for 100x80 gives scale min(4, 3) = 3, top
            // padding (80 - 69) / 2 = 5 and left padding (100 - 69) / 2 = 15.
            int scale = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int topPadding = (outputHeight - (inputHeight * scale)) / 2;
            BitMatrix matrix = new BitMatrix(outputWidth, outputHeight);
            int inputX = 0;
            int outputY = topPadding;
            // inputX walks rows and inputY walks columns, so each set module becomes a
            // scale-by-scale block at the matching spot.
            while (inputX < inputHeight) {
                int outputX = (outputWidth - (inputWidth * scale)) / 2;
                int inputY = 0;
                while (inputY < inputWidth) {
                    if (input.get(inputY, inputX)) {
                        matrix.setRegion(outputX, outputY, scale, scale);
                    }
                    inputY++;
                    outputX += scale;
                }
                inputX++;
                outputY += scale;
            }
            return matrix;
        }
        throw new IllegalStateException();
    }
}
