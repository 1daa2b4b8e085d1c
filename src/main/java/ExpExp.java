/**
 * Applies exp through UnExp; its derivative reuses this node times the argument's derivative, by
 * the chain rule.
 */
class ExpExp extends UnExp {

  public ExpExp( Expression arg ) { super( arg ); }

  protected double operate( double value ) {
    return Math.exp( value );
  }

  public String operator() { return "exp"; }

  public Expression derivative( Variable v ) {
    return new ProdExp( this, arg.derivative(v) );
  }

}
