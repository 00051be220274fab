// Stand-in for juniversalchardet CharsetProber (the served jar's members differ from the ones called here): the base of one charset's detector.
package org.mozilla.universalchardet.prober;

public abstract class CharsetProber {
    public enum ProbingState {
        DETECTING,
        FOUND_IT,
        NOT_ME
    }

    public abstract ProbingState handleData(byte[] buf, int offset, int length);

    public abstract ProbingState getState();

    public abstract float getConfidence();

    /** The detected charset's name. */
    public String getCharSetName() {
        return getCharsetName();
    }

    /** The detected charset's name, for probers that name it this way. */
    public String getCharsetName() {
        return null;
    }

    public void reset() {
        i();
    }

    /** Resets the prober, for probers that reset this way. */
    public void i() {
    }
}
