package com.ixlefen;

public interface ProducerConfig {}
