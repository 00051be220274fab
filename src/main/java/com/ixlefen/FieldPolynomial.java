package com.ixlefen;

/**
 * A polynomial over a {@link GaloisField}, coefficients from the highest degree down; leading zeros
 * are dropped.
 */
public class FieldPolynomial {
    private final GaloisField field;
    private final int[] coefficients;

    public FieldPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public FieldPolynomial addOrSubtract(FieldPolynomial other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] longer = coefficients;
        int[] shorter = other.coefficients;
        if (longer.length < shorter.length) {
            longer = other.coefficients;
            shorter = coefficients;
        }
        int[] sum = new int[longer.length];
        int offset = longer.length - shorter.length;
        System.arraycopy(longer, 0, sum, 0, offset);
        for (int i = offset; i < longer.length; i++) {
            sum[i] = GaloisField.addOrSubtract(shorter[i - offset], longer[i]);
        }
        return new FieldPolynomial(field, sum);
    }

    public FieldPolynomial multiply(FieldPolynomial other) {
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] = GaloisField.addOrSubtract(product[i + j],
                        field.multiply(coefficients[i], other.coefficients[j]));
            }
        }
        return new FieldPolynomial(field, product);
    }

    /** This times coefficient * x^degree. */
    public FieldPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new FieldPolynomial(field, product);
    }

    /** Returns {quotient, remainder}. */
    public FieldPolynomial[] divide(FieldPolynomial other) {
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        FieldPolynomial quotient = field.getZero();
        FieldPolynomial remainder = this;
        int inverseLead = field.inverse(other.getCoefficient(other.getDegree()));
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degree = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLead);
            quotient = quotient.addOrSubtract(field.buildMonomial(degree, scale));
            remainder = remainder.addOrSubtract(other.multiplyByMonomial(degree, scale));
        }
        return new FieldPolynomial[] {quotient, remainder};
    }
}
