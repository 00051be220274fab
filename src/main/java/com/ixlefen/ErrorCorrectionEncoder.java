/*
 * Computes error-correction symbols over a Galois field. The data block is treated as a
 * polynomial, shifted up by the number of check symbols and divided by a generator polynomial, and
 * the remainder becomes the check symbols. Generator polynomials are built on demand and kept in a
 * list indexed by degree, so later calls reuse them.
 */
package com.ixlefen;

import java.util.ArrayList;
import java.util.List;

public final class ErrorCorrectionEncoder {

  public final GaloisField field;
  /**
   * Index d holds the generator of degree d; index 0 is the constant 1, and the list only grows.
   */
  public final List<FieldPolynomial> generators;

  public ErrorCorrectionEncoder(GaloisField field) {
      this.field = field;
      this.generators = new ArrayList<>();
      generators.add(new FieldPolynomial(field, new int[]{1}));
  }

  /**
   * Missing degrees are filled in order, each generator being the previous one times the
   * two-coefficient polynomial {1, exp(d - 1 + base)}. Asking for degree 2 on a fresh encoder adds
   * factors with exp(base) and exp(base + 1).
   */
  public final FieldPolynomial getGenerator(int degree) {
      if (degree >= generators.size()) {
          FieldPolynomial lastGenerator = generators.get(generators.size() - 1);
          for (int d = generators.size(); d <= degree; d++) {
              FieldPolynomial nextGenerator = lastGenerator.multiply(
                      new FieldPolynomial(field, new int[]{1, field.exp(d - 1 + field.getGeneratorBase())}));
              generators.add(nextGenerator);
              lastGenerator = nextGenerator;
          }
      }
      return generators.get(degree);
  }

  /**
   * toEncode carries the data in its first length minus ecBytes cells, and the rest is overwritten
   * in place. For length 10 and ecBytes 4, cells 0 to 5 are data and cells 6 to 9 receive the
   * check symbols.
   */
  public void encode(int[] toEncode, int ecBytes) {
      if (ecBytes == 0) {
          throw new IllegalArgumentException("No error correction bytes");
      }
      int dataBytes = toEncode.length - ecBytes;
      if (dataBytes <= 0) {
          throw new IllegalArgumentException("No data bytes provided");
      }
      FieldPolynomial generator = getGenerator(ecBytes);
      int[] infoCoefficients = new int[dataBytes];
      System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
      FieldPolynomial info = new FieldPolynomial(field, infoCoefficients);
      info = info.multiplyByMonomial(ecBytes, 1);
      // The second element of divide's result is taken as the remainder.
      FieldPolynomial remainder = info.divide(generator)[1];
      int[] coefficients = remainder.getCoefficients();
      // A remainder with fewer than ecBytes coefficients is right-aligned: with 3 coefficients and
      // ecBytes 4, cell 6 is set to 0 and the three go into cells 7 to 9.
      int numZeroCoefficients = ecBytes - coefficients.length;
      for (int i = 0; i < numZeroCoefficients; i++) {
          toEncode[dataBytes + i] = 0;
      }
      System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
  }

}
