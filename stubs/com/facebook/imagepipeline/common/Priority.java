// Stand-in for Fresco Priority (Fresco is not run here: it needs its native libraries): the priority of an image request.
package com.facebook.imagepipeline.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH
}
