// Stand-in for Fresco RoundingParams (Fresco is not run here: it needs its native libraries): how a drawee rounds its image.
package com.facebook.drawee.generic;

public class RoundingParams {
}
