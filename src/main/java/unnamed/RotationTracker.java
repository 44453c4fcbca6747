/*
 * Converts between 3x3 rotation matrices and rotation vectors whose direction is the axis and
 * whose length is the angle in radians. rotationBetween builds the matrix that turns one vector
 * onto another, and toAxisAngle reduces a matrix back to a rotation vector. All intermediate
 * values live in preallocated fields, so an instance allocates nothing per call, but overlapping
 * calls on one instance would overwrite each other's work.
 */
package unnamed;

public class RotationTracker {
    private Vector3 cross;
    private Vector3 axis;
    private Vector3 startVec;
    private Vector3 endVec;
    private Vector3 reversed;
    private Matrix3 matrixA;
    private Matrix3 matrixB;
    private Vector3 tmpAxis;
    private Vector3 scratch;

    public RotationTracker() {
        cross = new Vector3();
        axis = new Vector3();
        startVec = new Vector3();
        endVec = new Vector3();
        reversed = new Vector3();
        matrixA = new Matrix3();
        matrixB = new Matrix3();
        tmpAxis = new Vector3();
        scratch = new Vector3();
    }

    // Rotation matrix from an axis vector: 'angle' weights the skew-symmetric part, 's' the symmetric part.
    private static void fillRotationMatrix(Vector3 axis, double angle, double s, Matrix3 output) {
        double x2 = axis.x * axis.x;
        double y2 = axis.y * axis.y;
        double z2 = axis.z * axis.z;
        output.set(0, 0, 1.0D - (y2 + z2) * s);
        output.set(1, 1, 1.0D - (z2 + x2) * s);
        output.set(2, 2, 1.0D - (x2 + y2) * s);
        double zSkew = axis.z * angle;
        double xy = axis.x * axis.y * s;
        output.set(0, 1, xy - zSkew);
        output.set(1, 0, xy + zSkew);
        double ySkew = axis.y * angle;
        double xz = axis.x * axis.z * s;
        output.set(0, 2, xz + ySkew);
        output.set(2, 0, xz - ySkew);
        double xSkew = axis.x * angle;
        double yz = axis.y * axis.z * s;
        output.set(1, 2, yz - xSkew);
        output.set(2, 1, yz + xSkew);
    }

    // Half turn around the given vector: sin(pi) = 0 and (1 - cos(pi)) / pi^2 = 2 / pi^2.
    private void fillHalfTurnRotation(Vector3 originalVec, Matrix3 output) {
        this.scratch.copyFrom(originalVec);
        this.scratch.scale(3.141592653589793D / this.scratch.length());
        fillRotationMatrix(this.scratch, 0.0D, 0.20264236728467558D, output);
    }

    public void rotationBetween(Vector3 v1, Vector3 v2, Matrix3 output) {
        Vector3.cross(v1, v2, this.axis);
        // A zero cross product means the vectors are parallel or opposite, or one of them is zero;
        // a zero vector gives a dot product of 0 and so also yields the identity.
        if (this.axis.length() == 0.0D) {
            if (Vector3.dot(v1, v2) >= 0.0D) {
                output.setIdentity();
            } else {
                // A half turn about an axis perpendicular to v1 takes v1 to -v1.
                Vector3.negate(v1, this.reversed);
                // (y, −x, 0) is perpendicular to −v1 and is zero only when v1 lies along z, in
                // which case the nonzero (0, z, −y) is used.
                this.axis.set(this.reversed.y, -this.reversed.x, 0.0D);
                if (this.axis.length() == 0.0D)
                    this.axis.set(0.0D, this.reversed.z, -this.reversed.y);
                fillHalfTurnRotation(this.axis, output);
            }
            return;
        }
        this.startVec.copyFrom(v1);
        this.endVec.copyFrom(v2);
        this.axis.normalize();
        this.startVec.normalize();
        this.endVec.normalize();
        // Both matrices have orthonormal columns (the unit vector, the axis, and their cross
        // product), so the transpose inverts A, and B·Aᵀ sends startVec to endVec while leaving
        // the axis fixed.
        this.matrixA.setColumn(0, this.startVec);
        this.matrixA.setColumn(1, this.axis);
        Vector3.cross(this.axis, this.startVec, this.cross);
        this.matrixA.setColumn(2, this.cross);
        this.matrixB.setColumn(0, this.endVec);
        this.matrixB.setColumn(1, this.axis);
        Vector3.cross(this.axis, this.endVec, this.cross);
        this.matrixB.setColumn(2, this.cross);
        this.matrixA.transpose();
        Matrix3.multiply(this.matrixB, this.matrixA, output);
    }

    public void toAxisAngle(Matrix3 input, Vector3 output) {
        // This value is cos θ, since the trace equals 1 + 2 cos θ, and the output first holds the
        // antisymmetric part, which is sin θ times the unit axis. For example, 90° about z gives
        // cos θ = 0 and output (0, 0, 1), which the middle branch scales to (0, 0, π/2).
        double trace = (input.get(0, 0) + input.get(1, 1) + input.get(2, 2) - 1.0D) * 0.5D;
        double y = (input.get(2, 1) - input.get(1, 2)) / 2.0D;
        double z = (input.get(0, 2) - input.get(2, 0)) / 2.0D;
        double x = (input.get(1, 0) - input.get(0, 1)) / 2.0D;
        output.set(y, z, x);
        double sinEst = output.length();
        // For angles under 45°, asin of the sine is better conditioned than acos; the identity
        // matrix leaves the zero vector unchanged.
        if (trace > 0.7071067811865476D) {
            if (!(sinEst > 0.0D)) {
                return;
            }
            double tmp = Math.asin(sinEst);
            output.scale(tmp / sinEst);
            return;
        }
        if (trace > -0.7071067811865476D) {
            double d = Math.acos(trace);
            output.scale(d / sinEst);
            return;
        }
        // Near a half turn: take the axis from the symmetric part of the matrix.
        sinEst = 3.141592653589793D - Math.asin(sinEst);
        // The diagonal minus cos θ holds (1 − cos θ) times the squared axis components; the row
        // with the largest entry, completed by its symmetric off-diagonal sums, gives the
        // best-conditioned axis estimate.
        double rx = input.get(0, 0) - trace;
        double ry = input.get(1, 1) - trace;
        double rz = input.get(2, 2) - trace;
        if (rx * rx > ry * ry && (rx * rx > rz * rz)) {
            this.tmpAxis.set(rx, (input.get(1, 0) + input.get(0, 1)) / 2.0D, (input.get(0, 2) + input.get(2, 0)) / 2.0D);
        } else if (ry * ry > rz * rz) {
            this.tmpAxis.set((input.get(1, 0) + input.get(0, 1)) / 2.0D, ry, (input.get(2, 1) + input.get(1, 2)) / 2.0D);
        } else {
            this.tmpAxis.set((input.get(0, 2) + input.get(2, 0)) / 2.0D, (input.get(2, 1) + input.get(1, 2)) / 2.0D, rz);
        }
        // The symmetric part fixes the axis only up to sign, so the sign is matched to the
        // sine-weighted axis.
        if (Vector3.dot(this.tmpAxis, output) < 0.0D)
            this.tmpAxis.scale(-1.0D);
        this.tmpAxis.normalize();
        this.tmpAxis.scale(sinEst);
        output.copyFrom(this.tmpAxis);
    }
}
