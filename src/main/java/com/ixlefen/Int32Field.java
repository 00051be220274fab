package com.ixlefen;

public class Int32Field extends BaseField {
    public int value;

    public Int32Field(byte[] buffer) {
        super(buffer);
    }

    /**
     * While a buffer is attached, each read refreshes value from four little-endian bytes at
     * offset. Without a buffer, the last set value is returned.
     */
    public int getValue() {
        byte[] buffer = this.buffer;
        if (buffer != null) {
            value = ByteReader.readIntLittleEndian(buffer, offset);
        }
        return value;
    }

    /**
     * Writes update both the cached field and the buffer.
     */
    public void setValue(int value) {
        this.value = value;
        byte[] buffer = this.buffer;
        if (buffer != null) {
            ByteReader.writeIntLittleEndian(buffer, offset, value);
        }
    }

    public void copyFrom(Int32Field field) {
        setValue(field.getIntValue());
    }

    @Override
    public String toString() {
        // Calls getValue, so printing also refreshes the cached value.
        return "State[\n" +
                "  pos="+offset+"\n" +
                "  size="+4+"\n" +
                "  next="+getValue()+"\n" +
                "]";
    }
}
