/*
 * A pair of two values whose equality and hash depend on both parts, so it can serve as a map key.
 */
package com.ixlefen;

public class Pair2<F, S> {
    /**
     * Pair的第一个值
     */
    public F first;
    /**
     * Pair的第二个值
     */
    public S second;

    /**
     * The fields stay public and mutable; changing one after using the pair as a hash key changes
     * its hash.
     */
    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2;
        try {
            pair2 = (Pair2) obj;
        } catch (ClassCastException e) {
            return false;
        }
        // Delegates to each part's own equals, so two pairs match only when both parts match.
        return this.first.equals(pair2.first) && this.second.equals(pair2.second);
    }

    @Override
    public int hashCode() {
        // For example, first hash 1 and second hash 2 give (1 + 527) * 31 + 2 = 16370.
        return ((this.first.hashCode() + 527) * 31) + this.second.hashCode();
    }
}
