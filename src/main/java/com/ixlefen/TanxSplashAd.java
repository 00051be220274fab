package com.ixlefen;

public class TanxSplashAd {
    public static class AdInteractionListener {
    }
}
