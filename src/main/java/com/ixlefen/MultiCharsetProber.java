/*
 * Runs seven multibyte charset probers side by side over the same input and reports the strongest.
 * handleData filters the bytes once and feeds them to each prober that is still active. FOUND_IT
 * from any prober decides the result, NOT_ME drops that prober, and once none remain the whole
 * group becomes NOT_ME. The constructor calls reset, which makes every prober active again.
 */
package com.ixlefen;

import org.mozilla.universalchardet.prober.Big5Prober;
import org.mozilla.universalchardet.prober.CharsetProber;
import org.mozilla.universalchardet.prober.EUCKRProber;
import org.mozilla.universalchardet.prober.GB18030Prober;
import org.mozilla.universalchardet.prober.SJISProber;

public class MultiCharsetProber extends CharsetProber {
  public CharsetProber[] probers = new CharsetProber[7];
  public boolean[] activeProbers = new boolean[7];
  public ProbingState state;
  public int bestIndex;
  /**
   * Counts the true entries in activeProbers; handleData reaches NOT_ME when it drops to zero.
   */
  public int activeCount;

  public MultiCharsetProber() {
    probers[0] = new Utf8Prober();
    probers[1] = new SJISProber();
    probers[2] = new EucJpProber();
    probers[3] = new GB18030Prober();
    probers[4] = new EUCKRProber();
    probers[5] = new Big5Prober();
    probers[6] = new EucTwProber();
    reset();
  }

  @Override
  public String getCharSetName() {
    // bestIndex stays -1 until a prober is picked. If getConfidence picks none, because of a
    // NOT_ME state or all-zero confidences, index 0 (the UTF-8 prober) is used.
    if (bestIndex == -1) {
      getConfidence();
      if (bestIndex == -1)
        bestIndex = 0;
    }
    return probers[bestIndex].getCharSetName();
  }

  @Override
  public float getConfidence() {
    if (state == ProbingState.FOUND_IT) {
      return 0.99f;
    }
    if (state == ProbingState.NOT_ME) {
      return 0.01f;
    }
    float bestConf = 0.0f;
    float cf;
    for (int i = 0; i < probers.length; i++) {
      if (!activeProbers[i]) {
        continue;
      }
      cf = probers[i].getConfidence();
      // The strict comparison keeps the lower index on ties and never selects a prober whose
      // confidence is zero.
      if (bestConf < cf) {
        bestConf = cf;
        bestIndex = i;
      }
    }
    return bestConf;
  }

  @Override
  public ProbingState getState() {
    return state;
  }

  @Override
  public ProbingState handleData(byte[] buf, int offset, int len) {
    ProbingState st;

    // keep every high-bit byte and only the first byte of each ASCII run
    int maxPos = offset + len;
    int readPos = offset;
    int writePos = 0;
    // Sized to len because filtering never outputs more bytes than it reads.
    byte[] dataFiltered = new byte[len];
    boolean meetMSB = true;

    // readPos advances together with i. Example: 'a','b',0xB0,0xA1,'c','d' filters to
    // 'a',0xB0,0xA1,'c'.
    for (int i = offset; i < maxPos; readPos = ++i) {
      if ((buf[readPos] & 0x80) != 0) {
        dataFiltered[writePos] = buf[readPos];
        writePos++;
        meetMSB = true;
      }
      else if (meetMSB) {
        dataFiltered[writePos] = buf[readPos];
        writePos++;
        meetMSB = false;
      }
    }

    // feed the filtered data to every prober that is still active
    for (int i = 0; i < probers.length; i++) {
      if (!activeProbers[i]) {
        continue;
      }
      st = probers[i].handleData(dataFiltered, 0, writePos);
      if (st == ProbingState.FOUND_IT) {
        bestIndex = i;
        state = ProbingState.FOUND_IT;
        // Breaking here means later probers do not receive this chunk at all.
        break;
      }
      else if (st == ProbingState.NOT_ME) {
        activeProbers[i] = false;
        activeCount--;
        if (activeCount <= 0) {
          state = ProbingState.NOT_ME;
          break;
        }
      }
    }

    return state;
  }

  @Override
  public void reset() {
    activeCount = 0;
    for (int i = 0; i < probers.length; i++) {
      probers[i].reset();
      activeProbers[i] = true;
      activeCount++;
    }
    bestIndex = -1;
    state = ProbingState.DETECTING;
  }

  @Override
  public void setOption() {
  }
}
