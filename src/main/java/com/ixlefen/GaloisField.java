/*
 * Arithmetic over a binary finite field GF(size). Elements are ints from 0 to size-1, and
 * multiplication uses precomputed power and logarithm tables of the generator 2. Shared instances
 * cover several field sizes. Each one builds its tables once in the constructor and holds the zero
 * and one GaloisPolynomial of its field.
 */
package com.ixlefen;

public final class GaloisField {
    public static final GaloisField field1024 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1

    public static final GaloisField field16 = new GaloisField(19, 16, 1); // x^4 + x + 1

    public static final GaloisField field256 = new GaloisField(301, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1
    public static final GaloisField defaultField = field256;
    public static final GaloisField field256Base0 = new GaloisField(285, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField field4096 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField field64 = new GaloisField(67, 64, 1); // x^6 + x + 1
    public static final GaloisField smallField = field64;

    public final int[] expTable;
    public final int[] logTable;
    public final int size;

    public final int primitive;

    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;

    public final int generatorBase;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];
        // Each step doubles x; once x reaches size, XOR with the primitive polynomial reduces it.
        // In field16, 16 ^ 19 = 3, so expTable[4] is 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2; // the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // The loop stops at size-2 because expTable[size-1] wraps back to 1 and would overwrite
        // logTable[1] = 0 with size-1.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] stays 0 and is never a valid logarithm
        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    /**
     * The array has degree+1 slots, with the coefficient in the first slot and zeros after it; a
     * zero coefficient returns the shared zero polynomial instead.
     */
    public GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    public int exp(int a) {
        // There is no bounds check: a must lie in 0..size-1.
        return expTable[a];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logarithms are added modulo size-1, the order of the multiplicative group. In field16, 8
        // * 3 has logs 3 and 4, their sum is 7, and expTable[7] is 11.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public GaloisPolynomial getZero() {
        return zero;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // This relies on alpha^(size-1) = 1, so the inverse of alpha^k is alpha^(size-1-k); for a
        // = 1 that is expTable[size-1], which is 1.
        return expTable[size - logTable[a] - 1];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }
}
