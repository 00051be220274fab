/*
 * Scores how well a byte stream fits one single-byte charset described by a SequenceModel,
 * following the CharsetProber contract: handleData feeds bytes, getState and getConfidence report
 * the verdict, and reset clears the counters for a new stream. Each byte is mapped to a frequency
 * order, and consecutive pairs of frequent orders are looked up in the model's precedence table
 * and tallied by category. When a sub-prober is given, its charset name is reported instead of the
 * model's.
 */
package com.ixlefen;

import org.mozilla.universalchardet.prober.CharsetProber;
import org.mozilla.universalchardet.prober.sequence.SequenceModel;

public class SequenceCharsetProber extends CharsetProber {
   public int[] frequencyCounts;
   public short lastByte;
   public SequenceModel model;
   public boolean reversed;
   public int sequenceCount;
   public CharsetProber subProber;
   public CharsetProber.ProbingState state;
   public int validCount;
   public int frequentCount;

   public SequenceCharsetProber(SequenceModel model) {
      this.model = model;
      this.reversed = false;
      this.subProber = null;
      this.frequencyCounts = new int[4];
      this.reset();
   }

   public SequenceCharsetProber(SequenceModel model, boolean reversed, CharsetProber subProber) {
      this.model = model;
      this.reversed = reversed;
      this.subProber = subProber;
      this.frequencyCounts = new int [4];
      this.reset();
   }

   @Override
   public String getCharSetName() {
      return this.subProber == null? this.model.getCharsetName() : this.subProber.getCharSetName();
   }

   @Override
   public float getConfidence() {
      float confidence;
      if(this.sequenceCount > 0) {
         // Share of pairs in the top category, scaled by the model's typical ratio and by frequent
         // over valid bytes; e.g. 1800 of 2000 pairs, ratio 0.95 and 950 of 1000 gives 0.9 / 0.95
         // * 0.95 = 0.9. validCount is nonzero here because each counted pair also counted a valid
         // byte.
         confidence = 1.0F * (float)this.frequencyCounts[3] / (float)this.sequenceCount / this.model.getTypicalPositiveRatio() * (float)this.frequentCount / (float)this.validCount;
         if(confidence >= 1.0F) {
            confidence = 0.99F;
         }
      } else {
         confidence = 0.01F;
      }

      return confidence;
   }

   @Override
   public ProbingState getState() {
      return this.state;
   }

   @Override
   public ProbingState handleData(byte[] buf, int offset, int length) {
      int end = offset +length;
      int i = offset;

      short mapOrder;
      int index;
      // lastByte holds the previous byte's order, updated after each step; its reset value 255
      // keeps the first byte from forming a pair.
      for(; i < end; this.lastByte = mapOrder) {
         mapOrder = model.getOrder(buf[i]);
         if(mapOrder < 250) {
            ++this.validCount;
         }

         if(mapOrder < 64) {
            ++this.frequentCount;
            if(this.lastByte < 64) {
               ++this.sequenceCount;
               // Reversed models read the pair table with the two orders swapped.
               if(!this.reversed) {
                  index = this.lastByte * 64 + mapOrder;
                  ++this.frequencyCounts[model.getPrecedence(index)];
               } else {
                  index = mapOrder * 64 + this.lastByte;
                  ++this.frequencyCounts[model.getPrecedence(index)];
               }
            }
         }

         ++i;
      }

      // A verdict is made only after more than 1024 pairs and only from DETECTING, so once decided
      // the state stays until reset.
      if(this.state == ProbingState.DETECTING && this.sequenceCount > 1024) {
         float confidence = this.getConfidence();
         if(confidence > 0.95F) {
            this.state = ProbingState.FOUND_IT;
         } else if(confidence < 0.05F) {
            this.state = ProbingState.NOT_ME;
         }
      }

      return this.state;
   }

   @Override
   public void reset() {
      this.state =ProbingState.DETECTING;
      this.lastByte = (short)255;

      for(int i = 0; i < 4; ++i) {
         this.frequencyCounts[i] = 0;
      }

      this.sequenceCount = 0;
      this.validCount = 0;
      this.frequentCount = 0;
   }

   @Override
   public void setOption() {
   }
}
