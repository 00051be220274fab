package androidx.appcompat.view.menu;

public class SubMenuBuilder extends MenuBuilder {}
