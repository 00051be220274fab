/*
 * Marker interface: a Channel is a Job with no extra members.
 */
package com.ixlefen;

public interface Channel extends Job {
}
