/*
 * A chain step that writes a fixed bit pattern to the visitor when processed. toString shows that
 * pattern as a zero-padded binary string.
 */
package com.ixlefen;

public final class BitInstruction extends ChainStep {

   public final short value;
   public final short bitCount;

   public BitInstruction(ChainStep parent, int value, int bitCount) {
      super(parent);
      this.value = (short)value;
      this.bitCount = (short)bitCount;
   }

   @Override
   public void process(InstructionVisitor visitor, byte[] exceptionTable) {
      // Only the low bitCount bits of value are meant; the visitor receives both numbers
      // unchanged.
      visitor.writeBits(this.value, this.bitCount);
   }

   @Override
   public String toString() {
      short shortValue = this.value;
      short count = this.bitCount;
      // Both shifts use the same count, so mask is the single bit just above the field.
      int mask = 1 << count | 1 << this.bitCount;
      // The extra top bit keeps leading zeros when converted to binary, and substring(1) removes
      // it again. For example, value 5 with count 4 gives 0b10101, shown as "<0101>".
      int bits = (shortValue & (1 << count) - 1) | mask;
      return new StringBuilder(String.valueOf('<'))
              .append(Integer.toBinaryString(bits).substring(1)).append('>')
              .toString();
   }
}
