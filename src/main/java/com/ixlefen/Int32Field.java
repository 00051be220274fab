/*
 * A 32-bit integer stored at the Pointer's position in its byte buffer, with a cached copy kept
 * for when no buffer is attached.
 */
package com.ixlefen;

import com.github.junrar.unpack.ppm.Pointer;

public class Int32Field extends Pointer {
    public int value;

    public Int32Field(byte[] buffer) {
        super(buffer);
    }

    /**
     * When a buffer is set, rereads the four bytes at pos and refreshes the cache; with no buffer,
     * returns the last value set.
     */
    public int getValue() {
        byte[] buffer = this.mem;
        if (buffer != null) {
            value = ByteReader.readIntLittleEndian(buffer, pos);
        }
        return value;
    }

    public void setValue(int value) {
        // The cache is updated first, so the value is kept even without a buffer.
        this.value = value;
        byte[] buffer = this.mem;
        if (buffer != null) {
            ByteReader.writeIntLittleEndian(buffer, pos, value);
        }
    }

    public void copyFrom(Int32Field field) {
        setValue(field.getAddress());
    }

    @Override
    public String toString() {
        return "State[\n" +
                "  pos="+pos+"\n" +
                "  size="+4+"\n" +
                "  next="+getValue()+"\n" +
                "]";
    }
}
