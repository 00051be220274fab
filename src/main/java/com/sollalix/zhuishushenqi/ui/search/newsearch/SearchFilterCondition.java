/*
 * Holds one filter option's label text and its selection state, which is one of three values;
 * callers read the text and read or change the state.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch;

public class SearchFilterCondition {
    public State state;
    public String text;

    public enum State {
        SELECTED, CANSELECTED, CANNOTSELECTED
    }

    public SearchFilterCondition() {
    }

    public State getState() {
        return state;
    }

    public void setState(State state2) {
        this.state = state2;
    }

    public String getText() {
        return this.text;
    }

    public SearchFilterCondition(State state2, String text2) {
        this.state = state2;
        this.text = text2;
    }
}
