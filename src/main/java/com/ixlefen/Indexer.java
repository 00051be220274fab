package com.ixlefen;

/**
 * 索引序号提供者接口
 *
 * @param <V> 实体类型
 */
public interface Indexer<V> {
    /**
     * 获取实体对应的索引值
     *
     * @param item 待查询的实体对象
     * @return 实体对应的索引值
     */
    int indexOf(V item);
}
