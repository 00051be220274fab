package com.ixlefen;

/**
 * The access token a Pipeline may be built with; a pipeline holds no configuration.
 */
public interface PipelineAccess {
}
