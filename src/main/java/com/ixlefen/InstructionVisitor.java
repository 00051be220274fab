package com.ixlefen;

public interface InstructionVisitor {}
