package com.ixlefen;

/** The presenter of a Kotlin screen: made by PresenterBinder for the screen it belongs to. */
public abstract class ScopedViewModel {
}
