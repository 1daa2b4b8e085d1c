public class Matrix {
  // Made it as simple as possible (no fancy inheritance or abstraction):
  protected int dimension;
  public double entries[];
  /**
   * multiply swaps entries and buffer, so the entries array object changes with each product and
   * outside references to it go stale.
   */
  private double buffer[]; // for multiply only

  public Matrix(int dimension) {
    this.dimension = dimension;
    entries = new double[dimension*dimension];
    buffer = new double[dimension*dimension];
    setIdentity();
  }
  // Does not verify type so be careful.
  public void set(Matrix c) {
    // Copies dimension*dimension entries, so c must be at least as large.
    for (int i = 0; i < dimension*dimension; i++) {
      this.entries[i] = c.entries[i];
    }
  }
  public void setIdentity() {
    int i = 0;
    for (int row = 0; row < dimension; row++) {
    for (int col = 0; col < dimension; col++) {
      entries[i++] = row==col?1:0;
    } }
  }
  // this = this * c
  public void multiply(Matrix c) {
    // After the swap, buffer holds the old entries and serves as an input, while the output goes
    // into the other array. c's entries are taken before the swap, so c may be this matrix.
    double[] right = c.entries;
    swap();
    mult(buffer, right, entries, dimension);
  }
  // this = c * this
  public void multiplyBy(Matrix c) {
    double[] left = c.entries;
    swap();
    mult(left, buffer, entries, dimension);
  }
  private void swap() {
    double[] buf2 = buffer;
    buffer = entries;
    entries = buf2;
  }
  // Output array must not be one of the inputs.
  private static void mult(double[] left, double[] right, double[] output, int dimension) {
    int i = 0;
    for (int row = 0; row < dimension; row++) {
    for (int col = 0; col < dimension; col++) {
      output[i] = 0;
      for (int sub = 0; sub < dimension; sub++) {
        // Entries are row-major: row r, column c is at index dimension*r+c.
        output[i] += left[dimension*row+sub] * right[dimension*sub+col];
      }
      i++;
    } }
  }
  /**
   * output = this * change; output must not be change, since its components are zeroed while
   * change is still being read.
   */
  public void multiply(Vector change, Vector output) {
    int i = 0;
    for (int row = 0; row < dimension; row++) {
      output.components[row] = 0;
      for (int col = 0; col < dimension; col++) {
        output.components[row] += entries[i++] * change.components[col];
      }
    }
  }

  public void print() {
    System.out.println("*** THE MATRIX ***");
    int i = 0;
    for (int row = 0; row < dimension; row++) {
      String r = "";
      r += "[";
      for (int col = 0; col < dimension; col++) {
        r += " "+new Double(entries[i++]).toString();
      }
      r += "]";
      System.out.println(r);
    }
  }
}
