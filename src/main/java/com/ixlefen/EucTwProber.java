package com.ixlefen;

import java.util.Arrays;

import org.mozilla.universalchardet.prober.CharsetProber;

public class EucTwProber extends CharsetProber {

	public static final BaseCodec LANGUAGE_MODEL = new TableCodec();
	public StreamDecoder codingStateMachine = new StreamDecoder(LANGUAGE_MODEL);
	public CharDistributionAnalyzer distributionAnalyzer = new CharDistributionAnalyzer();

	/**
	 * Keeps the last byte of the previous buffer so that a character split across calls can still
	 * be analysed.
	 */
	public byte[] lastBytes = new byte[2];

	public ProbingState probingState;

	public EucTwProber() {
		reset();
	}

	@Override
	public String getCharsetName() {
		return CompressionMode.EUC_TW;
	}

	@Override
	public float getConfidence() {
		return distributionAnalyzer.getConfidence();
	}

	@Override
	public ProbingState getState() {
		return probingState;
	}

	@Override
	public ProbingState handleData(byte[] buf, int offset, int len) {
		int end = offset + len;
		for (int i = offset; i < end; i++) {
			int codingState = codingStateMachine.decode(buf[i]);
			// 1 rules this charset out, 2 confirms it, 0 marks a completed character
			if (codingState == 1) {
				probingState = ProbingState.NOT_ME;
				break;
			} else if (codingState == 2) {
				probingState = ProbingState.FOUND_IT;
				break;
			} else if (codingState == 0) {
				int charLen = codingStateMachine.getLastValue();
				// A character completed at the first byte began in the previous buffer, so
				// lastBytes supplies its lead byte.
				if (i == offset) {
					lastBytes[1] = buf[offset];
					distributionAnalyzer.handleChar(lastBytes, 0, charLen);
				} else {
					// The character is passed as starting one byte before i.
					distributionAnalyzer.handleChar(buf, i - 1, charLen);
				}
			}

		}

		// Saved even after an early break, for the next call.
		lastBytes[0] = buf[end - 1];

		if (probingState == ProbingState.DETECTING) {
			// Without a definite answer, confidence above 0.95 on enough data settles on this
			// charset.
			if (distributionAnalyzer.hasEnoughData() && (getConfidence() > 0.95F)) {
				probingState = ProbingState.FOUND_IT;
			}
		}
		return probingState;
	}

	@Override
	public void reset() {
		codingStateMachine.reset();
		probingState = ProbingState.DETECTING;
		distributionAnalyzer.reset();
		Arrays.fill(lastBytes, (byte) 0);
	}

}
