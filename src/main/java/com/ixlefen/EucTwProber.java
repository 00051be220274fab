/*
 * Feeds bytes through the EUC-TW coding state machine, which can rule the charset out or confirm
 * it, and passes each completed character to a distribution analyzer whose confidence decides a
 * match once enough data has been seen. State carries across handleData calls: the machine
 * position, the analyzer counts, and the last byte of the previous buffer, so a character split
 * across two buffers can still be analyzed. reset restores all of it and is run by the
 * constructor.
 */
package com.ixlefen;

import java.util.Arrays;

import org.mozilla.universalchardet.Constants;
import org.mozilla.universalchardet.prober.CharsetProber;
import org.mozilla.universalchardet.prober.distributionanalysis.EUCTWDistributionAnalysis;
import org.mozilla.universalchardet.prober.statemachine.CodingStateMachine;
import org.mozilla.universalchardet.prober.statemachine.SMModel;
import org.mozilla.universalchardet.prober.statemachine.EUCTWSMModel;

public class EucTwProber extends CharsetProber {

	public static final SMModel LANGUAGE_MODEL = new EUCTWSMModel();
	public CodingStateMachine codingStateMachine = new CodingStateMachine(LANGUAGE_MODEL);
	public EUCTWDistributionAnalysis distributionAnalyzer = new EUCTWDistributionAnalysis();

	/**
	 * Slot 0 keeps the final byte of the previous buffer; slot 1 takes the current buffer's first
	 * byte when a character ends there.
	 */
	public byte[] lastBytes = new byte[2];

	public ProbingState probingState;

	public EucTwProber() {
		reset();
	}

	@Override
	public String getCharSetName() {
		return Constants.CHARSET_EUC_TW;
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
			int codingState = codingStateMachine.nextState(buf[i]);
			// 1 rules this charset out, 2 confirms it, 0 marks a completed character
			if (codingState == 1) {
				probingState = ProbingState.NOT_ME;
				break;
			} else if (codingState == 2) {
				probingState = ProbingState.FOUND_IT;
				break;
			} else if (codingState == 0) {
				int charLen = codingStateMachine.getCurrentCharLen();
				// A character that completes on the first byte began in the previous buffer, so it
				// is rebuilt from lastBytes.
				if (i == offset) {
					lastBytes[1] = buf[offset];
					distributionAnalyzer.handleOneChar(lastBytes, 0, charLen);
				} else {
					// The analyzer is given the position one byte before i as the character's
					// start, together with its length from the state machine.
					distributionAnalyzer.handleOneChar(buf, i - 1, charLen);
				}
			}

		}

		// Remembered for the next call even when the loop stopped early on NOT_ME or FOUND_IT.
		lastBytes[0] = buf[end - 1];

		if (probingState == ProbingState.DETECTING) {
			// Only while still detecting: the analyzer must have enough data and a confidence
			// above 0.95 to declare a match.
			if (distributionAnalyzer.gotEnoughData() && (getConfidence() > 0.95F)) {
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

	@Override
	public void setOption() {
	}
}
