/*
 * Decides between Windows-1255 and ISO-8859-8 by counting where two sets of byte values sit
 * relative to spaces, and falls back to the confidences of two delegate probers when the counts
 * are close. handleData updates the counters over a window of the last two bytes, which carries
 * across calls until reset. setProbers must run before getState, handleData or getCharSetName,
 * since all three read both probers.
 */
package com.ixlefen;

import org.mozilla.universalchardet.Constants;
import org.mozilla.universalchardet.prober.CharsetProber;

public class CompositeCharsetProber extends CharsetProber {

    public CharsetProber firstProber = null;
    public CharsetProber secondProber = null;
    public int highByteHits;
    public int lowByteHits;
    public byte prevByte;
    public byte prevPrevByte;

    public CompositeCharsetProber() {
        reset();
    }

    /**
     * Masks to 0-255 so negative Java bytes match the hex constants; e.g. byte -19 becomes 0xed
     * and is in set A.
     */
    public static boolean isLeadingByteA(byte b) {
        int c = 255 & b;
        return c == LEAD_A2 || c == LEAD_A5 || c == LEAD_AF || c == LEAD_B3 || c == LEAD_B5;
    }

    public static boolean isLeadingByteB(byte b) {
        int c = 255 & b;
        return c == LEAD_A3 || c == LEAD_A6 || c == LEAD_B0 || c == LEAD_B4;
    }

    private static final int LEAD_A2 = 0xea;
    private static final int LEAD_A3 = 0xeb;
    private static final int LEAD_A5 = 0xed;
    private static final int LEAD_A6 = 0xee;
    private static final int LEAD_AF = 0xef;
    private static final int LEAD_B0 = 0xf0;
    private static final int LEAD_B3 = 0xf3;
    private static final int LEAD_B4 = 0xf4;
    private static final int LEAD_B5 = 0xf5;

    @Override
    public String getCharSetName() {
        // A gap of five or more hits decides outright: 7 high and 2 low gives 5 and Windows-1255.
        int delta = highByteHits - lowByteHits;
        if (delta >= 5) {
            return Constants.CHARSET_WINDOWS_1255;
        } else if (delta <= -5) {
            return Constants.CHARSET_ISO_8859_8;
        }

        // Differences within 0.01 count as a tie, settled by the sign of the hit delta; zero
        // favours Constants.CHARSET_WINDOWS_1255.
        float confidence = firstProber.getConfidence() - secondProber.getConfidence();
        if (confidence > 0.01F) {
            return Constants.CHARSET_WINDOWS_1255;
        } else if (confidence < -0.01F) {
            return Constants.CHARSET_ISO_8859_8;
        } else if (delta < 0) {
            return Constants.CHARSET_ISO_8859_8;
        }

        return Constants.CHARSET_WINDOWS_1255;
    }

    @Override
    public float getConfidence() {
        // Returns a fixed 0 whatever the counters hold.
        return 0.0f;
    }

    @Override
    public ProbingState getState() {
        if (firstProber.getState() == ProbingState.NOT_ME && secondProber.getState() == ProbingState.NOT_ME) {
            return ProbingState.NOT_ME;
        }

        return ProbingState.DETECTING;
    }

    @Override
    public ProbingState handleData(byte[] buf, int offset, int length) {
        if (getState() == ProbingState.NOT_ME) {
            return ProbingState.NOT_ME;
        }

        int maxPos = offset + length;
        for (int i = offset; i < maxPos; ++i) {
            byte b = buf[i];
            byte prev = prevPrevByte;
            // A space that ends a word of two or more bytes scores that word's last byte: set A
            // counts high, set B counts low.
            if (b == 0x20) {
                if (prev != 0x20) {
                    if (isLeadingByteA(prevByte)) {
                        ++highByteHits;
                    } else if (isLeadingByteB(prevByte)) {
                        ++lowByteHits;
                    }
                }
            } else if (prev == 0x20) {
                if (isLeadingByteA(prevByte) && b != 0x20) {
                    ++lowByteHits;
                }
            }
            prevPrevByte = prevByte;
            prevByte = b;
        }

        return ProbingState.DETECTING;
    }

    @Override
    public void reset() {
        highByteHits = 0;
        lowByteHits = 0;

        // Seeding both with a space makes the start of input act as a word boundary.
        prevByte = (byte) 0x20;
        prevPrevByte = (byte) 0x20;
    }

    @Override
    public void setOption() {
    }

    public void setProbers(CharsetProber firstProber, CharsetProber secondProber) {
        this.firstProber = firstProber;
        this.secondProber = secondProber;
    }
}
