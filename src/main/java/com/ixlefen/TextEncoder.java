package com.ixlefen;

public class TextEncoder implements DataMatrixModeEncoder {
    // Packs three base-40 values into two 8-bit codewords.
    public static String encodeTriplet(CharSequence charSequence, int next) {
        int charAt = charSequence.charAt(next) * 1600 + charSequence.charAt(next + 1) * 40 + charSequence.charAt(next + 2) + 1;
        return new String(new char[]{(char) (charAt / 256), (char) (charAt % 256)});
    }

    public static void writeTriplet(EncodeBuffer encodeBuffer, StringBuilder sb) {
        encodeBuffer.writeCodewords(encodeTriplet(sb, 0));
        sb.delete(0, 3);
    }

    @Override
    public void onResult(EncodeBuffer encodeBuffer) {
        StringBuilder sb = new StringBuilder();
        while (encodeBuffer.hasMoreCharacters()) {
            char c = encodeBuffer.getCurrentChar();
            encodeBuffer.pos++;
            int encodeChar = encodeChar(c, sb);
            int codewordCount = encodeBuffer.getCodewordCount() + ((sb.length() / 3) * 2);
            encodeBuffer.updateSymbolInfo(codewordCount);
            int available = encodeBuffer.getSymbolInfo().getDataCapacity() - codewordCount;
            if (!encodeBuffer.hasMoreCharacters()) {
                StringBuilder sb2 = new StringBuilder();
                if (sb.length() % 3 == 2 && (available < 2 || available > 2)) {
                    encodeChar = rollbackAndEncode(encodeBuffer, sb, sb2, encodeChar);
                }
                while (sb.length() % 3 == 1 && (encodeChar <= 3 && available != 1 || encodeChar > 3)) {
                    encodeChar = rollbackAndEncode(encodeBuffer, sb, sb2, encodeChar);
                }
                break;
            }
            if (sb.length() % 3 != 0) {
                continue;
            }
            int newMode = DataMatrixHighLevelEncoder.findBestMode(encodeBuffer.getMessage(), encodeBuffer.pos, getMode());
            if (newMode != getMode()) {
                encodeBuffer.signalEncoderChange(newMode);
                break;
            }
        }
        finish(encodeBuffer, sb);
    }

    public final int rollbackAndEncode(EncodeBuffer encodeBuffer, StringBuilder sb, StringBuilder sb2, int i) {
        int length = sb.length();
        sb.delete(length - i, length);
        encodeBuffer.pos--;
        int encodeChar = encodeChar(encodeBuffer.getCurrentChar(), sb2);
        encodeBuffer.resetSymbolInfo();
        return encodeChar;
    }

    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        } else if (c >= '0' && c <= '9') {
            sb.append((char) ((c - '0') + 4));
            return 1;
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) ((c - 'A') + 14));
            return 1;
        } else if (c >= 0 && c <= 31) {
            sb.append('\0');
            sb.append(c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            sb.append('\u0001');
            sb.append((char) (c - '!'));
            return 2;
        } else if (c >= ':' && c <= '@') {
            sb.append('\u0001');
            sb.append((char) ((c - ':') + 15));
            return 2;
        } else if (c >= '[' && c <= '_') {
            sb.append('\u0001');
            sb.append((char) ((c - '[') + 22));
            return 2;
        } else if (c >= '`' && c <= 127) {
            sb.append('\u0002');
            sb.append((char) (c - '`'));
            return 2;
        } else if (c < 128) {
            throw new IllegalArgumentException("Illegal character: " + c);
        } else {
            sb.append("\u0001\u001e");
            return encodeChar((char) (c - 128), sb) + 2;
        }
    }

    public void finish(EncodeBuffer encodeBuffer, StringBuilder sb) {
        int length = (sb.length() / 3) * 2;
        int length2 = sb.length() % 3;
        int a = encodeBuffer.getCodewordCount() + length;
        encodeBuffer.updateSymbolInfo(a);
        int a2 = encodeBuffer.getSymbolInfo().getDataCapacity() - a;
        if (length2 == 2) {
            sb.append('\0');
            while (sb.length() >= 3) {
                writeTriplet(encodeBuffer, sb);
            }
            if (encodeBuffer.hasMoreCharacters()) {
                encodeBuffer.writeCodeword((char) 254);
            }
        } else if (a2 == 1 && length2 == 1) {
            while (sb.length() >= 3) {
                writeTriplet(encodeBuffer, sb);
            }
            if (encodeBuffer.hasMoreCharacters()) {
                encodeBuffer.writeCodeword((char) 254);
            }
            encodeBuffer.pos--;
        } else if (length2 == 0) {
            while (sb.length() >= 3) {
                writeTriplet(encodeBuffer, sb);
            }
            if (a2 > 0 || encodeBuffer.hasMoreCharacters()) {
                encodeBuffer.writeCodeword((char) 254);
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        encodeBuffer.signalEncoderChange(0);
    }

    public int getMode() {
        return 1;
    }
}
