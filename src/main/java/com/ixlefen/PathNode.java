/*
 * One step in a path through nested values; toString builds the path from the root, e.g. root,
 * then key "books", then key 2 gives "$.books[2]". The string is cached per node, and because
 * parent and key are final the cached value stays valid.
 */
package com.ixlefen;

import java.lang.reflect.Type;

public class PathNode {
    /**
     * 父节点
     */
    public final PathNode parent;
    public Type valueType;
    public Object name;
    public final Object key;
    /**
     * Transient and computed on the first toString call; name and valueType play no part in it.
     */
    public transient String pathCache;

    public PathNode(PathNode parent, Object name, Object key) {
        this.parent = parent;
        this.name = name;
        this.key = key;
    }

    @Override
    public String toString() {
        if (pathCache != null) {
            return pathCache;
        }
        if (parent == null) {
            pathCache = "$";
        } else {
            if (key instanceof Integer) {
                pathCache = parent.toString() + "[" + key + "]";
            } else {
                pathCache = parent.toString() + "." + key;
            }
        }
        return pathCache;
    }
}
