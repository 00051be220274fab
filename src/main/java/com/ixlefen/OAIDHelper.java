package com.ixlefen;

public class OAIDHelper {
    public interface BinderCall {
    }

    public interface Resolver {
    }
}
