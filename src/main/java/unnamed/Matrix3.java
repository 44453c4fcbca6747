package unnamed;

/**
 * Stores a 3x3 matrix in row-major order with double precision values.
 *
 * <p>
 * m00 m01 m02</br>
 * m10 m11 m12</br>
 * m20 m21 m22</p>
 */
public class Matrix3 {

    /** The matrix data in row-major order.
     *
     * <p>m00 m01 m02</br>
     * m10 m11 m12</br>
     * m20 m21 m22</p>
     */
    public double[] values = new double[9];

    /**
     * Sets all values to 0
     */
    public void setZero() {
        this.values[0] = 0; this.values[1] = 0; this.values[2] = 0;
        this.values[3] = 0; this.values[4] = 0; this.values[5] = 0;
        this.values[6] = 0; this.values[7] = 0; this.values[8] = 0;
    }

    /**
     * Sets this to be an identity matrix.
     *
     * <pre>
     * [ 1 0 0 ]
     * [ 0 1 0 ]
     * [ 0 0 1 ]
     * </pre>
     */
    public void setIdentity() {
        this.values[0] = 1; this.values[1] = 0; this.values[2] = 0;
        this.values[3] = 0; this.values[4] = 1; this.values[5] = 0;
        this.values[6] = 0; this.values[7] = 0; this.values[8] = 1;
    }

    /**
     * Sets the diagonal elements (top left, middle and bottom right positions) to the given
     * value, leaving all the other elements unchanged.
     *
     * @param t the value to set the diagonal elements to.
     */
    public void setDiagonal(double t) {
        this.values[0] = t;
        this.values[4] = t;
        this.values[8] = t;
    }

    /**
     * Sets this matrix to the given values.
     * <p>
     * m00 m01 m02</br>
     * m10 m11 m12</br>
     * m20 m21 m22</br>
     */
    public void setAll(double m00, double m01, double m02,
                       double m10, double m11, double m12,
                       double m20, double m21, double m22) {
        this.values[0] = m00; this.values[1] = m01; this.values[2] = m02;
        this.values[3] = m10; this.values[4] = m11; this.values[5] = m12;
        this.values[6] = m20; this.values[7] = m21; this.values[8] = m22;
    }

    /**
     * Copies the values from the given {@link Matrix3}.
     */
    public void copyFrom(Matrix3 other) {
        this.values[0] = other.values[0]; this.values[1] = other.values[1]; this.values[2] = other.values[2];
        this.values[3] = other.values[3]; this.values[4] = other.values[4]; this.values[5] = other.values[5];
        this.values[6] = other.values[6]; this.values[7] = other.values[7]; this.values[8] = other.values[8];
    }

    /**
     * Sets the column of the matrix.
     *
     * @param m0 index of the column.
     * @param vec the elements of the column from top to bottom.
     */
    public void setColumn(int m0, Vector3 vec) {
        // m0 selects the column, 0 to 2. Rows are 3 apart, so column 1 writes indices 1, 4 and 7.
        // m0 is not range-checked.
        this.values[0 + m0] = vec.x;
        this.values[3 + m0] = vec.y;
        this.values[6 + m0] = vec.z;
    }

    /**
     * Sets this matrix to its transpose.
     */
    public void transpose() {
        // The three upper-triangle values are saved first because the swaps below overwrite them.
        // The diagonal stays in place.
        final double m1 = this.values[1];
        final double m2 = this.values[2];
        final double m5 = this.values[5];

        this.values[1] = this.values[3];
        this.values[2] = this.values[6];
        this.values[3] = m1;
        this.values[5] = this.values[7];
        this.values[6] = m2;
        this.values[7] = m5;
    }

    /**
     * Stores the transpose of this matrix in res.
     */
    public void transposeInto(Matrix3 res) {
        // Each value is read before its slot in res is written, or comes from a saved copy, so res
        // may be this matrix.
        final double m1 = this.values[1];
        final double m2 = this.values[2];
        final double m5 = this.values[5];

        res.values[0] = this.values[0];
        res.values[1] = this.values[3];
        res.values[2] = this.values[6];
        res.values[3] = m1;
        res.values[4] = this.values[4];
        res.values[5] = this.values[7];
        res.values[6] = m2;
        res.values[7] = m5;
        res.values[8] = this.values[8];
    }

    /**
     * Gets the determinant of this matrix.
     *
     * @return the determinant of this matrix.
     */
    public double determinant() {
        // Cofactor expansion along the first row. For a diagonal matrix of 2, 3 and 4 the result
        // is 24.
        return (this.values[0] * (this.values[4] * this.values[8] - this.values[7] * this.values[5])) -
                (this.values[1] * (this.values[3] * this.values[8] - this.values[5] * this.values[6])) +
                (this.values[2] * (this.values[3] * this.values[7] - this.values[4] * this.values[6]));
    }

    /**
     * Gets the inverse of this matrix storing the result in another {@link Matrix3}.
     *
     * @param mat the matrix to store the result in.
     *
     * @return true if the inverse exists for this matrix and wrote the result to mat
     *          otherwise returns false and mat will be unchanged.
     */
    public boolean invertInto(Matrix3 mat) {

        final double det = determinant();

        // determinant is 0 hence no inverse exists.
        if (det == 0) {
            return false;
        }

        double detInv = 1 / det;

        // m0 to m8 form the adjugate (the transposed cofactor matrix) in row-major order, and
        // scaling by 1/det gives the inverse. For diag(2, 3, 4): m0 = 12, m4 = 8 and m8 = 6, which
        // over 24 give diag(0.5, 0.333..., 0.25).
        double m0 = this.values[4] * this.values[8] - this.values[7] * this.values[5];
        double m1 = -(this.values[1] * this.values[8] - this.values[2] * this.values[7]);
        double m2 = this.values[1] * this.values[5] - this.values[2] * this.values[4];

        double m3 = -(this.values[3] * this.values[8] - this.values[5] * this.values[6]);
        double m4 = this.values[0] * this.values[8] - this.values[2] * this.values[6];
        double m5 = -(this.values[0] * this.values[5] - this.values[3] * this.values[2]);

        double m6 = this.values[3] * this.values[7] - this.values[4] * this.values[6];
        double m7 = -(this.values[0] * this.values[7] - this.values[6] * this.values[1]);
        double m8 = this.values[0] * this.values[4] - this.values[1] * this.values[3];

        // All nine values are computed before mat is written, so mat may be this matrix.
        mat.setAll(m0 * detInv, m1 * detInv, m2 * detInv,
                m3 * detInv, m4 * detInv, m5 * detInv,
                m6 * detInv, m7 * detInv, m8 * detInv);

        return true;
    }

    /**
     * Scales this matrix by the given scalar factor
     */
    public void scale(double s) {
        // Every element is scaled, including the diagonal. s = 0 has the same effect as setZero.
        for(int i=0;i<this.values.length;i++) this.values[i] *= s;
    }

    /**
     * Sets mOut to the sum of matrix m1 and m2. This is safe to use in place operations!
     */
    public static void add(Matrix3 m1, Matrix3 m2, Matrix3 mOut) {
        // Each output element reads only the same index of m1 and m2, so mOut may be either input.
        mOut.values[0] = m1.values[0] + m2.values[0];
        mOut.values[1] = m1.values[1] + m2.values[1];
        mOut.values[2] = m1.values[2] + m2.values[2];
        mOut.values[3] = m1.values[3] + m2.values[3];
        mOut.values[4] = m1.values[4] + m2.values[4];
        mOut.values[5] = m1.values[5] + m2.values[5];
        mOut.values[6] = m1.values[6] + m2.values[6];
        mOut.values[7] = m1.values[7] + m2.values[7];
        mOut.values[8] = m1.values[8] + m2.values[8];
    }

    /**
     * Adds the given matrix to this matrix
     */
    public void addInPlace(Matrix3 rhs) {
        this.values[0] += rhs.values[0];
        this.values[1] += rhs.values[1];
        this.values[2] += rhs.values[2];
        this.values[3] += rhs.values[3];
        this.values[4] += rhs.values[4];
        this.values[5] += rhs.values[5];
        this.values[6] += rhs.values[6];
        this.values[7] += rhs.values[7];
        this.values[8] += rhs.values[8];
    }

    /**
     * Computes the difference of the given matrix and store it in this matrix. Leaves the given
     * matrix unchanged.
     */
    public void subtractInPlace(Matrix3 rhs) {
        for (int i = 0; i < 9; ++i) {
            this.values[i] -= rhs.values[i];
        }
    }

    /**
     * Multiplies m1 by m2 storing the result into mOut
     */
    public static void multiply(Matrix3 m1, Matrix3 m2, Matrix3 mOut) {
        // All nine sums are evaluated as arguments before setAll writes anything, so mOut may be
        // m1 or m2. The product is m1 × m2, and the operand order matters.
        mOut.setAll(
                m1.values[Matrix3.M00] * m2.values[Matrix3.M00] + m1.values[Matrix3.M01] * m2.values[Matrix3.M10] + m1.values[Matrix3.M02] * m2.values[Matrix3.M20],
                m1.values[Matrix3.M00] * m2.values[Matrix3.M01] + m1.values[Matrix3.M01] * m2.values[Matrix3.M11] + m1.values[Matrix3.M02] * m2.values[Matrix3.M21],
                m1.values[Matrix3.M00] * m2.values[Matrix3.M02] + m1.values[Matrix3.M01] * m2.values[Matrix3.M12] + m1.values[Matrix3.M02] * m2.values[Matrix3.M22],
                m1.values[Matrix3.M10] * m2.values[Matrix3.M00] + m1.values[Matrix3.M11] * m2.values[Matrix3.M10] + m1.values[Matrix3.M12] * m2.values[Matrix3.M20],
                m1.values[Matrix3.M10] * m2.values[Matrix3.M01] + m1.values[Matrix3.M11] * m2.values[Matrix3.M11] + m1.values[Matrix3.M12] * m2.values[Matrix3.M21],
                m1.values[Matrix3.M10] * m2.values[Matrix3.M02] + m1.values[Matrix3.M11] * m2.values[Matrix3.M12] + m1.values[Matrix3.M12] * m2.values[Matrix3.M22],
                m1.values[Matrix3.M20] * m2.values[Matrix3.M00] + m1.values[Matrix3.M21] * m2.values[Matrix3.M10] + m1.values[Matrix3.M22] * m2.values[Matrix3.M20],
                m1.values[Matrix3.M20] * m2.values[Matrix3.M01] + m1.values[Matrix3.M21] * m2.values[Matrix3.M11] + m1.values[Matrix3.M22] * m2.values[Matrix3.M21],
                m1.values[Matrix3.M20] * m2.values[Matrix3.M02] + m1.values[Matrix3.M21] * m2.values[Matrix3.M12] + m1.values[Matrix3.M22] * m2.values[Matrix3.M22]);
    }

    /**
     * Multiplies mat by the column vector vec and stores the result in res.
     */
    public static void transform(Matrix3 mat, Vector3 vec, Vector3 res) {
        // The results stay in locals until all three rows are computed, so res may be vec.
        double m0 = mat.values[M00] * vec.x + mat.values[M01] * vec.y + mat.values[M02] * vec.z;
        double m1 = mat.values[M10] * vec.x + mat.values[M11] * vec.y + mat.values[M12] * vec.z;
        double m2 = mat.values[M20] * vec.x + mat.values[M21] * vec.y + mat.values[M22] * vec.z;
        res.x = m0;
        res.y = m1;
        res.z = m2;
    }


    /*start row major order*/
    public static final int M00 = 0;
    public static final int M01 = 1;
    public static final int M02 = 2;
    public static final int M10 = 3;
    public static final int M11 = 4;
    public static final int M12 = 5;
    public static final int M20 = 6;
    public static final int M21 = 7;
    public static final int M22 = 8;
    /*end row major order*/

    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{ ");
        for (int i = 0; i < values.length; ++i) {
            sb.append(Double.toString(values[i]));
            // No separator follows the last of the nine values.
            if (i < 8) {
                sb.append(", ");
            }
        }
        sb.append(" }");
        return sb.toString();
    }

    /**
     * Gets the value of the element that is at the given row and column
     * in the row major format.
     *
     * <pre>
     *        column
     *      [ m00 m01 m02 ]
     * row: [ m03 m04 m05 ]
     *      [ m06 m07 m08 ]
     * </pre>
     */
    public double get(int row, int column) {
        // The index is row * 3 + column, so row 1, column 2 gives 5 (M12). Row and column are not
        // checked on their own: row 0, column 4 reads index 4, which is m11.
        return values[row * 3 + column];
    }

    /**
     * Sets the value of the element that is at the given row and column
     * in the row major format.
     * <pre>
     *        column
     *      [ m00 m01 m02 ]
     * row: [ m03 m04 m05 ]
     *      [ m06 m07 m08 ]
     * </pre>
     */
    public void set(int row, int column, double value) {
        this.values[row * 3 + column] = value;
    }

}
