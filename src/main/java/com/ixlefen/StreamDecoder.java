package com.ixlefen;

import org.mozilla.universalchardet.prober.statemachine.CodingStateMachine;
import org.mozilla.universalchardet.prober.statemachine.SMModel;

/**
 * Runs one charset model over a byte stream: {@link #decode} gives the state after each byte
 * (0 start, 1 error, 2 the model's charset is certain).
 */
public class StreamDecoder extends CodingStateMachine {
    public StreamDecoder(SMModel model) {
        super(model);
    }

    public int decode(byte b) {
        return nextState(b);
    }

    /** The model's charset name. */
    public String getString() {
        return getCodingStateMachine();
    }
}
