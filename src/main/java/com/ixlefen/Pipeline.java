/*
 * Builder-made AppModule with no state; both constructors and the builder ignore their
 * PipelineBuilder and PipelineAccess arguments.
 */
package com.ixlefen;

public final class Pipeline implements AppModule {

    public Pipeline(PipelineBuilder pipelineBuilder, PipelineAccess pipelineAccess) {
        this(pipelineBuilder);
    }

    public static PipelineBuilder newBuilder() {
        return new PipelineBuilder(null);
    }

    public Pipeline(PipelineBuilder pipelineBuilder) {
    }

    public static final class PipelineBuilder {

        public PipelineBuilder(PipelineAccess pipelineAccess) {
            this();
        }

        public PipelineBuilder() {
        }

        public AppModule build() {
            return new Pipeline(this, null);
        }
    }
}
