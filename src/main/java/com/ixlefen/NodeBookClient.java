/*
 * Lazily created, double-checked singleton of BaseHttpApi typed to NodeBookApis, reporting
 * NodeBookApis.HOST as its request host.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.book.NodeBookApis;

public class NodeBookClient extends BaseHttpApi<NodeBookApis> {

    public static NodeBookClient instance;
    public static NodeBookClient getInstance() {
        if (instance == null) {
            synchronized (NodeBookClient.class) {
                if (instance == null) {
                    instance = new NodeBookClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getRequestHost() {
        return NodeBookApis.HOST;
    }
}
