/*
 * Records one filter block: its start, its length and which standard RAR VM filter applies to it,
 * set in the constructor but kept as public mutable fields.
 */
package com.ixlefen;

import com.android.junrar.unpack.vm.VMStandardFilters;

public class VmFilterBlock {

    public int blockStart;

    public int blockLength;

    public VMStandardFilters type;

    public VmFilterBlock(int blockStart, int blockLength, VMStandardFilters type) {
        this.blockStart = blockStart;
        this.blockLength = blockLength;
        this.type = type;
    }

    public int getBlockLength() {
        return blockLength;
    }

    public int getBlockStart() {
        return blockStart;
    }

    public VMStandardFilters getType() {
        return type;
    }


}
