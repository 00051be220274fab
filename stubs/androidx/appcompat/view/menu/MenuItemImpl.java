package androidx.appcompat.view.menu;

public class MenuItemImpl {}
