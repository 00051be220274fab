// Stand-in for the MSA device identifier SDK callback that the app implements.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
