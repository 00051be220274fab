package com.ixlefen;

public class ModelRequestFactory {
    public static class Factory {
    }
}
