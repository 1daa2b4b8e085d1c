/**
 * Computes the dot product of two vector expressions as a one-component vector. allocate checks
 * that both operands have the same dimension, and evaluate sums the products of matching
 * components.
 */
class DotProdExp extends Expression {

  private int dimension;
  private Expression a;
  private Expression b;

  public DotProdExp( Expression a, Expression b ) {
    this.a = a;
    this.b = b;
    addDependency( this.a );
    addDependency( this.b );
    value = new Vector( 1 );
  }

  public void allocate() {
    dimension = a.calculateDimension();
    if ( dimension != b.calculateDimension() ) throw new SyntaxException("The dot product requires two vectors of the same dimension.");
  }

  public void evaluate() {
    value.components[0] = 0;
    Vector a_value = a.value();
    Vector b_value = b.value();
    // For a=(1,2,3) and b=(4,5,6) this gives 4+10+18=32; dimension is set in allocate, so allocate
    // must run before this.
    for ( int i = 0; i < dimension; i++ ) value.components[0] += a_value.components[i] * b_value.components[i];
  }

  public String toString() {
    return new StringBuffer("dot(").append(a.toString()).append(",").append(b.toString()).append(")").toString();
  }

  public Expression derivative( Variable v ) {
    // Product rule: d(a·b) = da·b + a·db.
    return new SumExp( new DotProdExp( a.derivative(v), b ), new DotProdExp( a, b.derivative(v) ) );
  }

}
