package com.ixlefen;

/** Asks the home page to switch tabs: back to the book city, or to the one for a chosen gender. */
public class HomeTabEvent {
    private final boolean toBookCity;
    private final String gender;

    public HomeTabEvent(boolean toBookCity) {
        this.toBookCity = toBookCity;
        this.gender = null;
    }

    public HomeTabEvent(String gender) {
        this.toBookCity = true;
        this.gender = gender;
    }

    public boolean isToBookCity() {
        return toBookCity;
    }

    public String getGender() {
        return gender;
    }
}
