package com.ixlefen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs its animators one after another: each starts when the one before it ends.
 */
public class SequentialAnimatorSet extends BaseAnimator {
    private final List<BaseAnimator> sequence = new ArrayList<>();
    private int current = -1;

    public void playSequentially(BaseAnimator... animators) {
        sequence.addAll(Arrays.asList(animators));
        for (int i = 0; i < animators.length - 1; i++) {
            final int next = i + 1;
            animators[i].addListener(new AnimatorListener() {
                @Override
                public void onAnimationCancel(BaseAnimator animation) {
                }

                @Override
                public void onAnimationEnd(BaseAnimator animation) {
                    if (current == next - 1) {
                        current = next;
                        sequence.get(next).start();
                    }
                }

                @Override
                public void onAnimationRepeat(BaseAnimator animation) {
                }

                @Override
                public void onAnimationStart(BaseAnimator animation) {
                }
            });
        }
    }

    @Override
    public void start() {
        if (!sequence.isEmpty()) {
            current = 0;
            sequence.get(0).start();
        }
    }

    @Override
    public void cancel() {
        int running = current;
        current = -1;
        if (running >= 0 && running < sequence.size()) {
            sequence.get(running).cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return current >= 0 && current < sequence.size() && sequence.get(current).isRunning();
    }

    @Override
    public SequentialAnimatorSet setDuration(long duration) {
        for (BaseAnimator animator : sequence) {
            animator.setDuration(duration);
        }
        return this;
    }
}
