class RotationMatrix extends Matrix {
    // This is a subclass of Matrix that has one additional feature;
    // Using setAngle, a matrix can be made into a rotation matrix.

    private int dim1;
    private int dim2;

    public RotationMatrix(int dimension, int d1, int d2) {
	// Create a rotation matrix of this dimension.
	super(dimension);
	dim1 = d1;
	dim2 = d2;
    }

    public void setAngle(double angle) {
	// Make this matrix perform a rotation by the given angle.
	double c = Math.cos(angle);
	double s = Math.sin(angle);
	// Only the four entries in rows and columns dim1 and dim2 are written. For example, dimension
	// 3 with dim1=0 and dim2=1 writes indices 0, 1, 3 and 4.
	entries[dimension*dim1 + dim1] = c;
	entries[dimension*dim1 + dim2] = -s;
	entries[dimension*dim2 + dim1] = s;
	entries[dimension*dim2 + dim2] = c;
    }
}
