/*
 * Holds a single compile-time flag, release, fixed at false.
 */
package com.norrovia.importer.upload;

public class Debug {
    public static final boolean release = false;
}
