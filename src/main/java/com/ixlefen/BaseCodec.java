package com.ixlefen;

import org.mozilla.universalchardet.prober.statemachine.PkgInt;
import org.mozilla.universalchardet.prober.statemachine.SMModel;

/**
 * A charset state-machine model from the project's packed tables: the byte class table, the
 * number of classes, the state transition table, the character length per class and the charset
 * name.
 */
public abstract class BaseCodec extends SMModel {
    public BaseCodec(TableBuilder classTable, int classFactor, TableBuilder stateTable, int[] charLenTable, String name) {
        super(toPkgInt(classTable), classFactor, toPkgInt(stateTable), charLenTable, name);
    }

    private static PkgInt toPkgInt(TableBuilder table) {
        return new PkgInt(table.indexShift, table.offsetMask, table.valueBitSize, table.valueMask, table.data);
    }
}
