package unnamed;

import com.google.zxing.ChecksumException;

/**
 * <p>Implements Reed-Solomon decoding, as the name implies.</p>
 */
public final class ReedSolomonDecoder {

    private final GaloisField field;
    public ReedSolomonDecoder() {
        field = GaloisField.DEFAULT_FIELD;
    }

    /**
     * <p>Decodes given set of received codewords, which include both data and error-correction
     * codewords. Really, this means it uses Reed-Solomon to detect and correct errors, in-place,
     * in the input.</p>
     *
     * @param received data and error-correction codewords
     * @param twoS number of error-correction codewords available
     * @param erasures locations of erasures
     * @return number of errors corrected
     */
    public int decode(int[] received, int twoS, int[] erasures) throws ChecksumException {

        ModulusPoly poly = new ModulusPoly(field,received);

        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        for (int i = twoS; i > 0; i--) {
            int eval = poly.evaluateAt(field.exp(i));
            syndromeCoefficients[twoS - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }

        if (noError) {
            return 0;
        }

        // Product of one term per erasure; the result is not used further
        ModulusPoly knownErrors = field.getOne();
        if (erasures != null) {
            for (int erasure : erasures) {
                int b = field.exp(received.length - 1 - erasure);
                ModulusPoly term = new ModulusPoly(field, new int[]{field.addOrSubtract(0, b), 1});
                knownErrors = knownErrors.multiply(term);
            }
        }

        ModulusPoly syndrome = new ModulusPoly(field, syndromeCoefficients);
        ModulusPoly[] sigmaOmega =this.runEuclideanAlgorithm(field.buildMonomial(twoS, 1), syndrome, twoS);

        ModulusPoly sigma = sigmaOmega[0];
        ModulusPoly omega = sigmaOmega[1];
        int[] errorLocations = this.findErrorLocations(sigma);
        int[] errorMagnitudes = this.findErrorMagnitudes(omega, sigma, errorLocations);
        for (int i = 0; i < errorLocations.length; i++) {
            int position = received.length - 1 - field.log(errorLocations[i]);
            if (position < 0) {
                throw ChecksumException.getChecksumInstance();
            }
            received[position] = field.addOrSubtract(received[position], errorMagnitudes[i]);
        }

        return errorLocations.length;
    }

    private int[] findErrorLocations(ModulusPoly errorLocator) throws ChecksumException {
        // This is a direct application of Chien's search
        int numErrors = errorLocator.degree();
        int[] result = new int[numErrors];
        int e = 0;
        for (int i = 1; i < field.getSize() && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = field.inverse(i);
                e++;
            }
        }
        if (e != numErrors) {
            throw ChecksumException.getChecksumInstance();
        }
        return result;
    }

    private ModulusPoly[] runEuclideanAlgorithm(ModulusPoly a,ModulusPoly b, int R) throws ChecksumException {

        // Assume a's degree is >= b's
        if (a.degree() < b.degree()) {
            ModulusPoly temp = a;
            a = b;
            b = temp;
        }

        ModulusPoly rLast = a;
        ModulusPoly r = b;
        ModulusPoly tLast = field.getZero();
        ModulusPoly t = field.getOne();

        // Run Euclidean algorithm until r's degree is less than R/2
        while (r.degree() >= R / 2) {
            ModulusPoly rLastLast = rLast;
            ModulusPoly tLastLast = tLast;
            rLast = r;
            tLast = t;

            if (rLast.isZero()) {
                // Oops, Euclidean algorithm already terminated?
                throw ChecksumException.getChecksumInstance();
            }
            r = rLastLast;

            // Divide rLastLast by rLast, with quotient in q and remainder in r
            ModulusPoly q = field.getZero();
            int denominatorLeadingTerm = rLast.getCoefficient(rLast.degree());
            int dltInverse = field.inverse(denominatorLeadingTerm);
            while (r.degree() >= rLast.degree() && !r.isZero()) {
                int degreeDiff = r.degree() - rLast.degree();
                int scale = field.multiply(r.getCoefficient(r.degree()), dltInverse);
                q = q.add(field.buildMonomial(degreeDiff, scale));
                r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }

            t = q.multiply(tLast).subtract(tLastLast).negate();
        }

        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw ChecksumException.getChecksumInstance();
        }

        int inverse = field.inverse(sigmaTildeAtZero);
        ModulusPoly sigma = t.multiplyByScalar(inverse);
        ModulusPoly omega = r.multiplyByScalar(inverse);
        return new ModulusPoly[]{sigma, omega};
    }

    private int[] findErrorMagnitudes(ModulusPoly errorEvaluator, ModulusPoly errorLocator, int[] errorLocations) {
        // This is directly applying Forney's Formula
        int errorLocatorDegree = errorLocator.degree();
        int[] formalDerivativeCoefficients = new int[errorLocatorDegree];
        for (int i = 1; i <= errorLocatorDegree; i++) {
            formalDerivativeCoefficients[errorLocatorDegree - i] =
                    field.multiply(i, errorLocator.getCoefficient(i));
        }
        ModulusPoly formalDerivative = new ModulusPoly(field, formalDerivativeCoefficients);

        int s = errorLocations.length;
        int[] result = new int[s];
        for (int i = 0; i < s; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            int numerator = field.addOrSubtract(0, errorEvaluator.evaluateAt(xiInverse));
            int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
            result[i] = field.multiply(numerator, denominator);
        }
        return result;
    }

}
