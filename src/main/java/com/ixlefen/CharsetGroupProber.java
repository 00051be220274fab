/*
 * Runs several byte-at-a-time decoders side by side over the input and reports a charset as soon
 * as one of them claims it. Four static models are each wrapped in their own StreamDecoder, and
 * the first activeCount slots of probers hold the decoders still in the race. handleData feeds
 * each byte to every active decoder and drops those that reject it. It stops at NOT_ME when none
 * remain, or at FOUND_IT when one matches. reset() restores every decoder and the DETECTING state,
 * and must run before the prober is reused.
 */
package com.ixlefen;

import org.mozilla.universalchardet.prober.CharsetProber;

public class CharsetGroupProber extends CharsetProber {
    public String detectedCharset;
    public ProbingState state;
    public int activeCount;
    public static final ConvolutionalCodec utf8Prober = new ConvolutionalCodec();
    public static final TableDecoder big5Prober = new TableDecoder();
    public static final DecoderTableConfig gb18030Prober = new DecoderTableConfig();
    public static final Iso2022KrStateModel eucKrProber = new Iso2022KrStateModel();

    public StreamDecoder[] probers = new StreamDecoder[4];

    public CharsetGroupProber() {
        probers[0] = new StreamDecoder(utf8Prober);
        probers[1] = new StreamDecoder(big5Prober);
        probers[2] = new StreamDecoder(gb18030Prober);
        probers[3] = new StreamDecoder(eucKrProber);
        reset();
    }

    @Override
    public ProbingState handleData(byte[] buf, int offset, int len) {
        // handle input

        int maxPos = offset + len;
        for (int i = offset; ((i < maxPos) && (state == ProbingState.DETECTING)); i++) {

            // Walking down from the top lets a rejected decoder swap with the last active slot,
            // whose decoder has already seen this byte, so each survivor reads each byte exactly
            // once.
            for (int j = activeCount - 1; j >= 0; j--) {

                // 1 rules this decoder out, 2 identifies the charset
                int st = probers[j].decode(buf[i]);

                if (st == 1) {
                    activeCount--;

                    if (activeCount <= 0) {
                        state = ProbingState.NOT_ME;
                        return state;
                    }

                    // Example: activeCount is 4 and decoder 2 rejects; activeCount becomes 3 and
                    // slots 2 and 3 swap, parking the rejected decoder beyond the active range.
                    if (j != activeCount) {
                        StreamDecoder temp = probers[activeCount];
                        probers[activeCount] = probers[j];
                        probers[j] = temp;
                    }
                } else if (st == 2) {
                    state = ProbingState.FOUND_IT;
                    detectedCharset = probers[j].getString();
                    return state;
                }
            }

        }
        return state;
    }

    @Override
    public String getCharSetName() {
        return detectedCharset;
    }

    @Override
    public float getConfidence() {
        // Do not bother looking for a better candidate because
        // the current detected charset has been specifically encoded
        return (float) 0.99;
    }

    @Override
    public void reset() {
        state = ProbingState.DETECTING;
        for (int i = 0; i < probers.length; i++) {
            probers[i].reset();
        }
        activeCount = probers.length;
        detectedCharset = null;
    }

    @Override
    public ProbingState getState() {
        return state;
    }

    @Override
    public void setOption() {
    }

}
