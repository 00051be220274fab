package com.ixlefen;

public class TaskInfoStore<T> {
    public static class Factory {
    }

    public static class InfoFactory {
    }

    public interface TaskInfoFactory {
    }

    public interface TaskInfoHolder {
    }
}
