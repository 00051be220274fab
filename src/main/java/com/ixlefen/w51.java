package com.ixlefen;

/** What re1 makes from a v51 config; its callers use nothing of it yet. */
public interface w51 {
}
