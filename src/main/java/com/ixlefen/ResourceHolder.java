/*
 * Lets an owner be notified of, and queried about, ResourceRequest resources.
 */
package com.ixlefen;

public interface ResourceHolder {
    void onResourceReady(ResourceRequest request);

    boolean hasResource(ResourceRequest request);

    boolean canNotify(ResourceRequest request);

    boolean isAnyResourceSet();
}
