package com.ixlefen;

public class ResourceIdStreamLoader {
    public static class Factory {
    }
}
