package com.ixlefen;

public class PipelineSettings {
    public static class Builder {
    }
}
