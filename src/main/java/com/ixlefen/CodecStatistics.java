/*
 * Keeps running counts of sampled two-byte symbols and turns them into a ratio estimate. A
 * subclass supplies decodeSymbol, and recordSymbol counts a hit whenever the decoded value indexes
 * a histogram entry below 512. estimateRatio scales hits against misses, and reset clears the
 * counters but keeps histogram and scale.
 */
package com.ixlefen;

public abstract class CodecStatistics {
   public int hitCount;
   public int totalCount;
   public boolean stale;
   public int[] histogram;
   public float scale;

   public abstract int decodeSymbol(byte[] buffer, int offset);

   public CodecStatistics() {
      this.reset();
   }

   public float estimateRatio() {
      // Returns 0.01 until there is at least one sample and more than four hits; if every sample
      // hit, it returns 0.99.
      if(this.totalCount > 0 && this.hitCount > 4) {
         if(this.totalCount != this.hitCount) {
            // Floating-point division before scaling.
            float ratio = (float)this.hitCount / (float)(this.totalCount - this.hitCount) * this.scale;
            // Capped at 0.99. Example: 10 hits of 13 gives 10 / 3 = 3.33 before scaling.
            if(ratio < 0.99F) {
               return ratio;
            }
         }
         return 0.99F;
      }
      return 0.01F;
   }

   public void reset() {
      this.stale = false;
      this.totalCount = 0;
      this.hitCount = 0;
   }

   public boolean isSaturated() {
      // True once more than 1024 symbols have been counted.
      return this.totalCount > 1024;
   }

   public void recordSymbol(byte[] buffer, int offset, int symbolLength) {
      int symbolHead = -1;
      // Only two-byte symbols are decoded; any other length leaves symbolHead at -1 and nothing is
      // counted.
      if(symbolLength == 2) {
         symbolHead = this.decodeSymbol(buffer, offset);
      }

      if(symbolHead >= 0) {
         ++this.totalCount;
         // A value outside the histogram still adds to totalCount but never to hitCount, which
         // lowers the estimate.
         if(symbolHead < this.histogram.length && 512 > this.histogram[symbolHead]) {
            ++this.hitCount;
         }
      }

   }
}
