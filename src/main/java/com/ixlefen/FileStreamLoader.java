package com.ixlefen;

public class FileStreamLoader {
    public static class Factory {
    }
}
