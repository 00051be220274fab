/*
 * Plain mutable holder for one event. The factory fills type, position and title, the setters add
 * action, extra and flag, and isClick tests the action.
 */
package com.ixlefen;

public class EventData {
    public String action;
    public String extra;
    public boolean flag;
    public int position;
    public String title;
    public int type;

    /**
     * Fields not passed here keep the Java defaults: null strings and a false flag.
     */
    public static EventData create(int type, int position, String title) {
        EventData eventData = new EventData();
        eventData.type = type;
        eventData.position = position;
        eventData.title = title;
        return eventData;
    }

    public int getType() {
        return this.type;
    }

    public int getPosition() {
        return this.position;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isClick() {
        // Calling equals on the constant means a null action gives false rather than throwing.
        return "click".equals(this.action);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
