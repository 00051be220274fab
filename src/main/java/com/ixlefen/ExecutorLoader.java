package com.ixlefen;

public class ExecutorLoader {
    public static class Builder {
    }
}
