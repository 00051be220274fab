package com.ixlefen;

public class TanxSplashAd {
    public interface AdInteractionListener {
    }
}
