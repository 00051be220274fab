package com.ixlefen;

public final class CompactTextEncoder extends TextEncoder {
   @Override
   public void onResult(EncodeBuffer context) {
      StringBuilder buffer = new StringBuilder();

      while(context.hasMoreCharacters()) {
         char c = context.getCurrentChar();
         ++context.pos;
         this.encodeChar(c, buffer);
         // values are written in groups of three
         if (buffer.length() % 3 == 0) {
            writeTriplet(context, buffer);
            int newMode = DataMatrixHighLevelEncoder.findBestMode(context.getMessage(), context.pos, this.getMode());
            if (newMode != this.getMode()) {
               // return to the base mode, which latches to the new mode
               context.signalEncoderChange(0);
               break;
            }
         }
      }

      this.finish(context, buffer);
   }

   @Override
   public int encodeChar(char c, StringBuilder sb) {
      if (c == '\r') {
         sb.append('\u0000');
      } else if (c == '*') {
         sb.append('\u0001');
      } else if (c == '>') {
         sb.append('\u0002');
      } else if (c == ' ') {
         sb.append('\u0003');
      } else if (c >= '0' && c <= '9') {
         sb.append((char)(c - 48 + 4));
      } else if (c >= 'A' && c <= 'Z') {
         sb.append((char)(c - 65 + 14));
      } else {
         DataMatrixHighLevelEncoder.throwIllegalChar(c);
      }

      return 1;
   }

   @Override
   public void finish(EncodeBuffer context, StringBuilder buffer) {
      context.updateSymbolInfo();
      int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
      int count = buffer.length();
      context.pos -= count;
      if (context.getRemainingCharacters() <= 1 && available <= 1 && context.getRemainingCharacters() == available) {
         ;
      } else {
         context.writeCodeword('\u00fe');
      }

      if (context.getNewEncoding() < 0) {
         context.signalEncoderChange(0);
      }

   }

   @Override
   public int getMode() {
      return 3;
   }
}
