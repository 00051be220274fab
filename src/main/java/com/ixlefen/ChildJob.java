package com.ixlefen;

/**
 * A job that a parent job can attach.
 */
public interface ChildJob extends Job {
}
