// Stand-in for the Pangle (CSJ) ad SDK: TTDislikeDialogAbstract.
package com.bytedance.sdk.openadsdk;

public abstract class TTDislikeDialogAbstract {
}
