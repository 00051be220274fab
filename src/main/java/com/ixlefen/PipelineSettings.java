package com.ixlefen;

/**
 * Settings of the image pipeline; PipelineConfig's builder hands its Builder back to go on
 * chaining.
 */
public class PipelineSettings {
    public static class Builder {
    }
}
