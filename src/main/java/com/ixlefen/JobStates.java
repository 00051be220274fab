package com.ixlefen;

public class JobStates {
    public static class SUSPENDED_MARKER {
    }
}
