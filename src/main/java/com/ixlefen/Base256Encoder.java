/*
 * Encodes characters in Data Matrix base 256 mode. It copies characters until the mode chooser
 * picks another mode, then writes a length header when one is needed. It finishes by writing every
 * codeword through a position-dependent shift.
 */
package com.ixlefen;

public final class Base256Encoder implements DataMatrixModeEncoder {
	@Override
	public void onResult(EncodeBuffer processor) {
		StringBuilder buffer;
		buffer = new StringBuilder();
		int mode = getLimit();
		int limit = 0;
		// Slot 0 holds the length codeword, which is filled in once the run length is known.
		buffer.append('\0');
		boolean remainingCharacters;
		while (processor.hasMoreCharacters()) {
			char c = processor.getCurrentChar();
			buffer.append(c);
			++processor.pos;

			// The current mode is 5. Any other answer from findBestMode ends the run and signals
			// the switch.
			limit = DataMatrixHighLevelEncoder.findBestMode(processor.getMessage(), processor.pos, getLimit());
			if (limit != mode) {
				processor.signalEncoderChange(limit);
				break;
			}
		}
		limit = buffer.length() - 1;
		int dataCount = processor.getCodewordCount() + limit + 1;
		processor.updateSymbolInfo(dataCount);
		int rest = processor.getSymbolInfo().getDataCapacity() - dataCount;
		remainingCharacters = rest > 0;
		// A length is written only when more characters follow or the symbol has spare capacity;
		// otherwise the leading 0 stays. Up to 249 fits in one codeword. For example, 300 becomes
		// 300/250+249 = 250, followed by 300%250 = 50.
		if (processor.hasMoreCharacters() || remainingCharacters) {
			if (limit <= 249) {
				buffer.setCharAt(0, (char) limit);
			} else {
				if (limit <= 249 || limit > 1555) {
					throw new IllegalStateException("Message length not in valid ranges: " + limit);
				}
				buffer.setCharAt(0, (char) (limit / 250 + 249));
				buffer.insert(1, (char) (limit % 250));
			}
		}
		limit = 0;
		int length = buffer.length();
		while (limit < length) {
			// Each codeword's position is the count already written plus one, so the header and
			// the data are shifted in sequence.
			processor.writeCodeword(shiftChar(buffer.charAt(limit), processor.getCodewordCount() + 1));
			++limit;
		}
	}



	public int getLimit() {
		return 5;
	}

	public static char shiftChar(char c, int position) {
		// Example: c=10 at position 1 gives 10 + (149%255 + 1) = 160. Sums above 255 wrap by
		// subtracting 256.
		int v = c + (position * 149 % 255 + 1);
		if (v <= 255) {
			return (char) v;
		}
		return (char) (v - 256);
	}
}
