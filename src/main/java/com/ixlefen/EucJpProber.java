/*
 * Detects EUC-JP text by feeding each byte through a coding state machine. Each time a character
 * completes, the prober passes it to a distribution analyzer and a context analyzer. handleData
 * can take consecutive chunks: prevBytes carries a chunk's last byte into the next call, so a
 * two-byte character split across chunks is still analyzed. state is DETECTING after reset. It
 * moves to FOUND_IT or NOT_ME on a decisive state-machine result, or to FOUND_IT once there is
 * enough data and confidence passes 0.95. Call reset before reusing the prober on a new stream.
 */
package com.ixlefen;

import java.util.Arrays;

import org.mozilla.universalchardet.Constants;
import org.mozilla.universalchardet.prober.CharsetProber;
import org.mozilla.universalchardet.prober.contextanalysis.EUCJPContextAnalysis;
import org.mozilla.universalchardet.prober.distributionanalysis.EUCJPDistributionAnalysis;
import org.mozilla.universalchardet.prober.statemachine.CodingStateMachine;
import org.mozilla.universalchardet.prober.statemachine.SMModel;
import org.mozilla.universalchardet.prober.statemachine.EUCJPSMModel;

/**
 * Prober reporting EUC-JP. Its confidence is the higher of its distribution and context analyzers.
 */
public class EucJpProber extends CharsetProber {

	public static final SMModel languageModel =
			new EUCJPSMModel();
	public CodingStateMachine sequenceTracker = new CodingStateMachine(languageModel);
	public EUCJPDistributionAnalysis charDistribution1 =
			new EUCJPDistributionAnalysis();

	public EUCJPContextAnalysis charDistribution2 = new EUCJPContextAnalysis();

	public byte[] prevBytes = new byte[2];
	public ProbingState state;

	public EucJpProber() {
		reset();
	}

	@Override
	public ProbingState getState() {
		return state;
	}

	@Override
	public ProbingState handleData(byte[] buf, int offset, int len) {
		int maxPos = offset + len;
		for (int i = offset; i < maxPos; i++) {
			// A result of 2 ends the scan with FOUND_IT and a result of 1 ends it with NOT_ME. The
			// rest of the chunk is not examined.
			int r = sequenceTracker.nextState(buf[i]);
			if (r == 2) {
				state = ProbingState.FOUND_IT;
				break;
			} else if (r == 1) {
				state = ProbingState.NOT_ME;
				break;
			}
			if (r == 0) { // current character is complete
				int charLen = sequenceTracker.getCurrentCharLen();
				// The character ended on the chunk's first byte, so its preceding byte is in
				// prevBytes[0] from the last call. Storing the current byte in prevBytes[1] lets
				// the analyzers read both bytes from index 0.
				if (i == offset) {
					prevBytes[1] = buf[offset];
					charDistribution1.handleOneChar(prevBytes, 0, charLen);
					charDistribution2.handleOneChar(prevBytes, 0, charLen);
				} else {
					// The analyzers start at i - 1, the byte before the one that closed the
					// character. For a two-byte character ending at i, they read buf[i-1] and
					// buf[i].
					charDistribution1.handleOneChar(buf, i - 1, charLen);
					charDistribution2.handleOneChar(buf, i - 1, charLen);
				}
			}
		}

		// Keeps the chunk's last byte for the split-character case on the next call.
		prevBytes[0] = buf[maxPos - 1];

		// The early FOUND_IT applies only while DETECTING and also needs the distribution analyzer
		// to report enough data.
		if (state == ProbingState.DETECTING) {
			if (charDistribution1.gotEnoughData()
					&& getConfidence() > 0.95f) {
				state = ProbingState.FOUND_IT;
			}
		}

		return state;
	}

	@Override
	public String getCharSetName() {
		return Constants.CHARSET_EUC_JP;
	}

	@Override
	public void reset() {
		sequenceTracker.reset();
		state = ProbingState.DETECTING;
		charDistribution1.reset();
		charDistribution2.reset();
		// Clears the carried byte so a new stream never pairs its first byte with the old stream's
		// last byte.
		Arrays.fill(prevBytes, (byte) 0);
	}

	@Override
	public float getConfidence() {
		return Math.max(charDistribution1.getConfidence(), charDistribution2.getConfidence());
	}

	@Override
	public void setOption() {
	}
}
