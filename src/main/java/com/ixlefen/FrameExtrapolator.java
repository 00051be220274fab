/*
 * Returns layout frames by index, extrapolating beyond either end of the list along the end
 * frame's step.
 */
package com.ixlefen;

import android.annotation.TargetApi;

import java.util.List;

@TargetApi(11)
public class FrameExtrapolator{

	// Indices outside the list are extrapolated linearly from the nearest end frame
	public static LayoutItem getExtrapolatedFrame(List<LayoutItem> frameList, int index) {
		if (index >= 0 && index <= frameList.size() - 1) {
			// An in-range index returns the stored item itself, not a new frame.
			return frameList.get(index);
		}

		LayoutItem postByFactor = new LayoutItem();
		LayoutItem prevFrame;
		if (index < 0) {
			prevFrame = frameList.get(0);
		} else {
			// Turns the index into an offset past the last frame: with 5 frames, index 7 becomes 7
			// + 1 - 5 = 3. A negative index stays as is and counts back from the first frame.
			index += (1 - frameList.size());
			prevFrame = frameList.get(frameList.size() - 1);
		}

		postByFactor.firstPosition = prevFrame.firstPosition + index * prevFrame.getStep();
		postByFactor.firstSpan = prevFrame.firstSpan;
		postByFactor.secondPosition = prevFrame.secondPosition + index * prevFrame.getStep();
		postByFactor.secondSpan = prevFrame.secondSpan;

		postByFactor.thirdPosition = prevFrame.thirdPosition + index * prevFrame.getStep();
		postByFactor.thirdSpan = prevFrame.thirdSpan;

		postByFactor.fourthPosition = prevFrame.fourthPosition + index * prevFrame.getStep();
		postByFactor.fourthSpan = prevFrame.fourthSpan;
		return postByFactor;
	}
}
