/*
 * Chooses Data Matrix encodation modes and builds the padded codeword string for a message. encode
 * creates six mode encoders, indexed 0 to 5, that share one EncodeBuffer. Each encoder consumes
 * characters from the buffer, writes codewords and may signal a switch to another index, which the
 * loop then follows. findBestMode is a look-ahead cost comparison that returns indices in the same
 * 0 to 5 range, and it ranks its totals with findMinimumCost and sumCounts. Once input is
 * exhausted, the buffer's symbol capacity sets how many pad codewords are appended. The predicates
 * at the end classify characters for the cost model.
 */
package com.ixlefen;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Arrays;

public final class DataMatrixHighLevelEncoder {

    /**
     * Counts digits from startPos up to the first non-digit or the end, and returns 0 when
     * startPos is at or past the end. For "12a" at 0 it counts '1' and '2', stops at 'a' and
     * returns 2.
     */
    public static int countConsecutiveDigits(CharSequence msg, int startPos) {
        int len = msg.length();
        int count = 0;
        if (startPos < len) {
            char ch = msg.charAt(startPos);
            // ch is only refreshed while startPos is in range, so the length check is what ends
            // the loop after a trailing digit.
            while (isDigit(ch) && startPos < len) {
                ++count;
                ++startPos;
                if (startPos < len) {
                    ch = msg.charAt(startPos);
                }
            }
        }

        return count;
    }

    /**
     * Runs the shared-buffer loop starting in mode 0, then pads up to the chosen symbol's data
     * capacity. Padding is added only when the output is shorter than that, so the result is never
     * shorter than the capacity.
     */
    public static String encode(String msg, SymbolShapeHint shape, SymbolDimension minSize, SymbolDimension maxSize) {
        // The array position is the mode number: getNewEncoding values index straight into it, so
        // the order must match the six cost slots used by findBestMode.
        DataMatrixModeEncoder[] encoders = new DataMatrixModeEncoder[]{new AsciiEncoder(), new TextEncoder(), new TextEncodingHandler(), new CompactTextEncoder(), new TextPacker(), new Base256Encoder()};
        EncodeBuffer context = new EncodeBuffer(msg);
        context.setShapeHint(shape);
        context.setSizeConstraints(minSize, maxSize);
        if (msg.startsWith("") && msg.endsWith("")) {
            context.writeCodeword('ì');
            context.setSkipAtEnd(2);
            context.pos += 7;
        } else if (msg.startsWith("") && msg.endsWith("")) {
            context.writeCodeword('í');
            context.setSkipAtEnd(2);
            context.pos += 7;
        }

        int c = 0;
        // Each pass lets the current encoder consume input. A non-negative getNewEncoding switches
        // the index for the next pass, and resetEncoderSignal clears it so the same switch is not
        // applied twice.
        while (context.hasMoreCharacters()) {
            encoders[c].onResult(context);
            if (context.getNewEncoding() >= 0) {
                c = context.getNewEncoding();
                context.resetEncoderSignal();
            }
        }

        int len = context.getCodewordCount();
        // Symbol info is refreshed only after all codewords are written, so the capacity reflects
        // the final count and the shape and size constraints set above.
        context.updateSymbolInfo();
        int capacity = context.getSymbolInfo().getDataCapacity();
        // One extra fixed codeword is written only when room remains and the last active encoder
        // is neither index 0 nor index 5.
        if (len < capacity && c != 0 && c != 5) {
            context.writeCodeword('þ');
        }

        StringBuilder codewords = context.getCodewords();
        // The first pad codeword goes in unchanged; each later one is scrambled by its 1-based
        // position through randomizeChar.
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }

        while(codewords.length() < capacity) {
            codewords.append(randomizeChar('\u0081', codewords.length() + 1));
        }

        return context.getCodewords().toString();
    }

    /**
     * Rounds each of the six float costs up into mins and returns the smallest, starting from min.
     * intCharCounts ends with 1 at every index tied for that minimum and 0 elsewhere, because it
     * is cleared whenever a smaller value appears. For costs {2.5, 3.1, 3.0, 4.0, 3.0, 5.25} the
     * ceilings are {3, 4, 3, 4, 3, 6}, so it returns 3 with flags at 0, 2 and 4.
     */
    public static int findMinimumCost(float[] minimums, int[] mins, int min, byte[] intCharCounts) {
        Arrays.fill(intCharCounts, (byte)0);

        for(int i = 0; i < 6; ++i) {
            mins[i] = (int)Math.ceil((double)minimums[i]);
            int current = mins[i];
            if (min > current) {
                min = current;
                Arrays.fill(intCharCounts, (byte)0);
            }

            if (min == current) {
                ++intCharCounts[i];
            }
        }

        return min;
    }

    /**
     * Totals the tie flags from findMinimumCost, which gives how many modes share the minimum
     * cost.
     */
    public static int sumCounts(byte[] intCharCounts) {
        int sum = 0;

        for(int i = 0; i < 6; ++i) {
            sum += intCharCounts[i];
        }

        return sum;
    }

    /**
     * Always throws. The hex form is left-padded to four digits, so 'é' (e9) becomes 00e9. A char
     * never needs more than four hex digits, so the substring bound stays valid.
     */
    public static void throwIllegalChar(char c) {
        String hex = Integer.toHexString(c);
        hex = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("" + c + "" + hex + "");
    }

    /**
     * Derives a position-dependent offset in 1..253 and wraps any sum above 254 by subtracting
     * 254. For codeword 129 at position 2: 149*2 = 298, 298 % 253 = 45, plus 1 gives 46; 129 + 46
     * = 175, which is at most 254 and is returned.
     */
    public static char randomizeChar(char codewordChar, int codewordPosition) {
        int pseudoRandom = 149 * codewordPosition % 253 + 1;
        int intermediateVariable = codewordChar + pseudoRandom;
        return (char)(intermediateVariable <= 254 ? intermediateVariable : intermediateVariable - 254);
    }

    /**
     * Looks ahead from startPos and returns the mode index expected to cost the fewest codewords;
     * with no input left it keeps encodingMode. Each of the six slots accumulates a per-character
     * cost. After four or more characters a clear winner ends the scan early; otherwise the totals
     * at the end of the message decide.
     */
    public static int findBestMode(CharSequence msg, int startPos, int encodingMode) {
        if (startPos >= msg.length()) {
            return encodingMode;
        } else {
            char c;
            int i;
            float[] charCounts;
            // From mode 0, the other modes start with about one codeword of switching cost. From
            // any other mode every slot starts one higher, and the current mode starts at zero.
            if (encodingMode == 0) {
                charCounts = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.25F};
            } else {
                charCounts = new float[]{1.0F, 2.0F, 2.0F, 2.0F, 2.0F, 2.25F};
                charCounts[encodingMode] = 0.0F;
            }

            for(i = 0; startPos + i != msg.length(); ) {
                c = msg.charAt(startPos + i);
                ++i;
                if (isDigit(c)) {
                    charCounts[0] += 0.5F;
                } else if (isHighAscii(c)) {
                    // Digits add half a codeword each, so two digits share one. A non-digit first
                    // rounds up any pending half, then adds 2 for a high character or 1 otherwise.
                    charCounts[0] = (float)Math.ceil((double)charCounts[0]);
                    charCounts[0] += 2.0F;
                } else {
                    charCounts[0] = (float)Math.ceil((double)charCounts[0]);
                    ++charCounts[0];
                }

                // The C40, Text and X12 slots add two-thirds for a character in their set, and
                // Edifact adds three-quarters. Characters outside a set cost more, and high
                // characters cost the most.
                if (isC40Char(c)) {
                    charCounts[1] += 0.6666667F;
                } else if (isHighAscii(c)) {
                    charCounts[1] += 2.6666667F;
                } else {
                    charCounts[1] += 1.3333334F;
                }

                if (isTextChar(c)) {
                    charCounts[2] += 0.6666667F;
                } else if (isHighAscii(c)) {
                    charCounts[2] += 2.6666667F;
                } else {
                    charCounts[2] += 1.3333334F;
                }

                if (isX12Char(c)) {
                    charCounts[3] += 0.6666667F;
                } else if (isHighAscii(c)) {
                    charCounts[3] += 4.3333335F;
                } else {
                    charCounts[3] += 3.3333333F;
                }

                if (isEdifactChar(c)) {
                    charCounts[4] += 0.75F;
                } else if (isHighAscii(c)) {
                    charCounts[4] += 4.25F;
                } else {
                    charCounts[4] += 3.25F;
                }

                if (isBase256Only(c)) {
                    charCounts[5] += 4.0F;
                } else {
                    ++charCounts[5];
                }

                // Early decision. Starting from mode 0 with "1234", the costs reach {2.0, 3.67,
                // 3.67, 3.67, 4.0, 5.25} with ceilings {2, 4, 4, 4, 4, 6}, so ASCII is strictly
                // cheapest and 0 is returned.
                if (i >= 4) {
                    int[] intCharCounts = new int[6];
                    byte[] mins = new byte[6];
                    // The int array receives the rounded costs and the byte array the tie flags,
                    // which is the reverse of findMinimumCost's parameter names.
                    findMinimumCost(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                    int minCount = sumCounts(mins);
                    if (intCharCounts[0] < intCharCounts[5] && intCharCounts[0] < intCharCounts[1] && intCharCounts[0] < intCharCounts[2] && intCharCounts[0] < intCharCounts[3] && intCharCounts[0] < intCharCounts[4]) {
                        return 0;
                    }

                    // Base256 wins when it is strictly cheaper than ASCII, or when none of modes 1
                    // to 4 reaches the minimum.
                    if (intCharCounts[5] < intCharCounts[0] || mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                        return 5;
                    }

                    // A sole cheapest Edifact, Text or X12 wins, checked in that order.
                    if (minCount == 1 && mins[4] > 0) {
                        return 4;
                    }

                    if (minCount == 1 && mins[2] > 0) {
                        return 2;
                    }

                    if (minCount == 1 && mins[3] > 0) {
                        return 3;
                    }

                    // C40 must beat ASCII, Base256, Edifact and Text by more than one codeword. It
                    // then wins over a costlier X12; on an X12 tie, the scan below picks X12 only
                    // if an X12 separator appears before any character outside the X12 set.
                    if (intCharCounts[1] + 1 < intCharCounts[0] && intCharCounts[1] + 1 < intCharCounts[5] && intCharCounts[1] + 1 < intCharCounts[4] && intCharCounts[1] + 1 < intCharCounts[2]) {
                        if (intCharCounts[1] < intCharCounts[3]) {
                            return 1;
                        }

                        if (intCharCounts[1] == intCharCounts[3]) {
                            for(int pos = startPos + i + 1; pos < msg.length(); ++pos) {
                                char tc = msg.charAt(pos);
                                if (isX12Separator(tc)) {
                                    return 3;
                                }

                                if (!isX12Char(tc)) {
                                    break;
                                }
                            }

                            return 1;
                        }
                    }
                }
            }

            // The end of the message was reached without an early decision. ASCII takes any tie
            // for the minimum, then a sole cheapest Base256, Edifact, Text or X12, and C40
            // otherwise.
            int[] intCharCounts = new int[6];
            byte[] mins = new byte[6];
            int min = findMinimumCost(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
            i = sumCounts(mins);
            if (intCharCounts[0] == min) {
                return 0;
            } else if (i == 1 && mins[5] > 0) {
                return 5;
            } else if (i == 1 && mins[4] > 0) {
                return 4;
            } else if (i == 1 && mins[2] > 0) {
                return 2;
            } else {
                return i == 1 && mins[3] > 0 ? 3 : 1;
            }
        }
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Codes 128 to 255, which most slots charge extra for.
     */
    public static boolean isHighAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    public static boolean isC40Char(char ch) {
        if (ch == ' ') {
            return true;
        } else if (ch >= '0' && ch <= '9') {
            return true;
        } else {
            return ch >= 'A' && ch <= 'Z';
        }
    }

    /**
     * Space through '^', the range the Edifact slot treats as cheap.
     */
    public static boolean isEdifactChar(char ch) {
        return ch >= ' ' && ch <= '^';
    }

    public static boolean isTextChar(char ch) {
        if (ch == ' ') {
            return true;
        } else if (ch >= '0' && ch <= '9') {
            return true;
        } else {
            return ch >= 'a' && ch <= 'z';
        }
    }

    public static boolean isX12Char(char ch) {
        return isX12Separator(ch) || ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
    }

    /**
     * Carriage return, '*' and '>' count as X12 characters and drive the C40-versus-X12 tie-break.
     */
    public static boolean isX12Separator(char ch) {
        return ch == '\r' || ch == '*' || ch == '>';
    }

    /**
     * Returns false for every character, so the Base256 slot always adds 1.
     */
    public static boolean isBase256Only(char ch) {
        return false;
    }
}
