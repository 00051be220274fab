package com.ixlefen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PresenterBinderTest {

    public static class Presenter extends ScopedViewModel {
    }

    public static class Screen<T> {
    }

    public static class PresenterScreen extends Screen<Presenter> {
    }

    public static class SubScreen extends PresenterScreen {
    }

    @Test
    public void makesThePresenterNamedByTheBaseClassTypeArgument() {
        assertTrue(PresenterBinder.bind(new SubScreen()) instanceof Presenter);
    }
}
