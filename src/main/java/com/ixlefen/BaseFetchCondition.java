/*
 * Default fetch filter whose accept passes every session; subclasses override accept to narrow it.
 */
package com.ixlefen;

public abstract class BaseFetchCondition<FETCH_STATE extends PlaybackSession> implements FetchFilter<FETCH_STATE> {
    @Override // com.ixlefen.FetchFilter
    public boolean accept(FETCH_STATE fetch_state) {
        return true;
    }
}
