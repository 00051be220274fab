package com.ixlefen;

/**
 * The polynomials a {@link GaloisField} hands out (its zero, one and monomials).
 */
public final class GaloisPolynomial extends FieldPolynomial {
    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        super(field, coefficients);
    }
}
