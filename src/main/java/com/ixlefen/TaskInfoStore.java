package com.ixlefen;

public class TaskInfoStore<T> {
    public static class Factory {
    }

    public static class InfoFactory {
    }

    public static class TaskInfoFactory {
    }

    public static class TaskInfoHolder {
    }
}
