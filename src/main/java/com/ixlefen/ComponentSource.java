package com.ixlefen;

/**
 * Hands out the app's components by slot, as ReaderFactory does.
 */
public interface ComponentSource {
    WebCallback getSlot1();

    WebCallback getSlot2();

    WebCallback getSlot3();

    WebCallback getSlot4();

    WebCallback getSlot5();

    WebCallback getSlot6();

    WebCallback getSlot7();

    WebCallback getSlot8();

    WebCallback getSlot9();

    WebCallback getSlot10();

    WebCallback getSlot11();

    ComponentHandler getSlot12();

    WebCallback getSlot13();

    WebCallback getSlot14();

    WebCallback getSlot15();
}
