/*
 * Contract for dispatching data at a position with an action code and extra arguments.
 */
package com.ixlefen;

/**
 * <p>描述：分发器</p>
 */
public interface Dispatcher2 {
    void dispatch(int pos,Object data,int action,Object... extra);
}
