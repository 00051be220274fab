package com.ixlefen;

public class RevealWidget {
    public static class RevealInfo {
    }
}
