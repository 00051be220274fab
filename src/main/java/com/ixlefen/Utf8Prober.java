/*
 * A juniversalchardet prober that judges whether bytes are UTF-8. handleData feeds each byte to a
 * UTF-8 coding state machine, stops when the machine rules UTF-8 out or confirms it, and counts
 * completed multi-byte characters. getConfidence turns that count into a score, and handleData
 * promotes DETECTING to FOUND_IT once the score passes 0.95. reset clears the machine, the count
 * and the state, and is needed before reusing the prober on new input.
 */
package com.ixlefen;

import org.mozilla.universalchardet.Constants;
import org.mozilla.universalchardet.prober.CharsetProber;
import org.mozilla.universalchardet.prober.statemachine.CodingStateMachine;
import org.mozilla.universalchardet.prober.statemachine.SMModel;
import org.mozilla.universalchardet.prober.statemachine.UTF8SMModel;

public class Utf8Prober
  extends CharsetProber
{
  public CodingStateMachine codingStateMachine;
  public CharsetProber.ProbingState state;
  public int positiveCount;
  public static final SMModel model = new UTF8SMModel();
  
  public Utf8Prober()
  {
    positiveCount = 0;
    codingStateMachine = new CodingStateMachine(model);
    reset();
  }
  
  @Override
  public String getCharSetName()
  {
    return Constants.CHARSET_UTF_8;
  }
  
  @Override
  public float getConfidence()
  {
    // For n below 6 multi-byte characters the score is 1 - 0.99 * 0.5^n: n = 0 gives 0.01 and n =
    // 5 gives about 0.969. From 6 on it is 0.99.
    float unlikely = 0.99F;
    if (positiveCount < 6)
    {
      for (int i = 0; i < positiveCount; i++) {
        unlikely *= 0.5F;
      }
      return 1.0F - unlikely;
    }
    return 0.99F;
  }
  
  @Override
  public CharsetProber.ProbingState getState()
  {
    return state;
  }
  
  @Override
  public CharsetProber.ProbingState handleData(byte[] buffer, int offset, int length)
  {
    int end = offset + length;
    while (offset < end)
    {
      int codingState = codingStateMachine.nextState(buffer[offset]);
      if (codingState == 1)
      {
        // Machine state 1 rules UTF-8 out for this input; later calls keep returning NOT_ME until
        // reset.
        state = CharsetProber.ProbingState.NOT_ME;
        break;
      }
      if (codingState == 2)
      {
        state = CharsetProber.ProbingState.FOUND_IT;
        break;
      }
      // Reaching state 0 after a character of two or more bytes counts one multi-byte character;
      // ASCII bytes add nothing.
      if ((codingState == 0) && (codingStateMachine.getCurrentCharLen() >= 2)) {
        positiveCount += 1;
      }
      offset += 1;
    }
    // Five multi-byte characters (about 0.969) are enough to reach FOUND_IT; four (about 0.938)
    // are not.
    if ((state == CharsetProber.ProbingState.DETECTING) && (getConfidence() > 0.95F)) {
      state = CharsetProber.ProbingState.FOUND_IT;
    }
    return state;
  }
  
  @Override
  public void reset()
  {
    codingStateMachine.reset();
    positiveCount = 0;
    state = CharsetProber.ProbingState.DETECTING;
  }

  @Override
  public void setOption()
  {
  }
}
