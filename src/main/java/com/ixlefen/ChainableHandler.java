package com.ixlefen;

/**
 * A cancel token that can be chained to another token through then.
 */
public interface ChainableHandler extends CancelToken{
    /**
     * 链式请求
     * @param other
     * @return
     */
    ChainableHandler then(CancelToken other);

}
