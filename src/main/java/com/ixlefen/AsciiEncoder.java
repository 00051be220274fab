package com.ixlefen;

/**
 * Mode 0: one codeword per character (value + 1), digit pairs as one codeword (pair + 130),
 * characters above 127 behind an upper-shift codeword (235); latches to the mode the rest of the
 * message suits better.
 */
public final class AsciiEncoder implements DataMatrixModeEncoder {
    @Override
    public void onResult(EncodeBuffer context) {
        String message = context.getMessage();
        if (DataMatrixHighLevelEncoder.countConsecutiveDigits(message, context.pos) >= 2) {
            int pair = (message.charAt(context.pos) - '0') * 10 + (message.charAt(context.pos + 1) - '0');
            context.writeCodeword((char) (pair + 130));
            context.pos += 2;
            return;
        }
        char c = context.getCurrentChar();
        int newMode = DataMatrixHighLevelEncoder.findBestMode(message, context.pos, getMode());
        if (newMode != getMode()) {
            // latch codewords of C40, text, X12, EDIFACT and base 256
            switch (newMode) {
                case 1:
                    context.writeCodeword((char) 230);
                    break;
                case 2:
                    context.writeCodeword((char) 239);
                    break;
                case 3:
                    context.writeCodeword((char) 238);
                    break;
                case 4:
                    context.writeCodeword((char) 240);
                    break;
                case 5:
                    context.writeCodeword((char) 231);
                    break;
                default:
                    throw new IllegalStateException("Illegal mode: " + newMode);
            }
            context.signalEncoderChange(newMode);
        } else if (DataMatrixHighLevelEncoder.isHighAscii(c)) {
            context.writeCodeword((char) 235);
            context.writeCodeword((char) (c - 128 + 1));
            context.pos++;
        } else {
            context.writeCodeword((char) (c + 1));
            context.pos++;
        }
    }

    public int getMode() {
        return 0;
    }
}
