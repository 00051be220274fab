package com.ixlefen;

public class RevealHost {
    public static class RevealEvaluatorHolder {
    }

    public static class RevealInfo {
    }

    public static class RevealPropertyHolder {
    }
}
