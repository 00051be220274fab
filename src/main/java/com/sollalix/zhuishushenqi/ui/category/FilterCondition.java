/*
 * Holds one selectable filter option: its display title, a three-valued State and a separate
 * selected flag. The category detail screen passes lists of these to its filter and sort bars and
 * gets them back in selection callbacks. Only state has a setter.
 */
package com.sollalix.zhuishushenqi.ui.category;

public class FilterCondition {

    public FilterCondition.State state;
    public String title;
    public boolean selected;

    public FilterCondition.State getState() {
        return this.state;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setState(FilterCondition.State state) {
        this.state = state;
    }

    public FilterCondition() {
    }

    public FilterCondition(FilterCondition.State state, String title) {
        this.state = state;
        this.title = title;

    }

    public FilterCondition(FilterCondition.State state, String title, boolean selected) {
        this.state = state;
        this.title = title;
        this.selected = selected;
    }

    public static enum State {
        SELECTED,
        CANSELECTED,
        CANNOTSELECTED;

        private State() {
        }
    }
}
