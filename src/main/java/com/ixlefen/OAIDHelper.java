package com.ixlefen;

public class OAIDHelper {
    public static class BinderCall {
    }

    public static class Resolver {
    }
}
