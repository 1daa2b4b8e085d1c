/**
 * Calls a Function on argument expressions. The constructor rejects a wrong argument count.
 * allocate checks each argument's dimension against the function's matching parameter and sizes
 * the result from the function. evaluate copies the function's result into this node's own vector.
 */
class FuncExp extends Expression {

  private Function function;
  private Expression[] arguments;

  public FuncExp( Function function, Expression[] arguments ) throws SyntaxException {
    if ( arguments.length != function.numArgs() )
      throw new SyntaxException( new StringBuffer("Function takes ").append(function.numArgs()).append(" arguments, not ").append(arguments.length).append(".").toString() );
    this.function = function;
    this.arguments = arguments;
    addDependency( this.function );
    for ( int i = 0; i < this.arguments.length; i++ ) addDependency( this.arguments[i] );
  }

  public void allocate() {
    // Every argument is allocated here, so nested expressions get their dimensions before this
    // node's value vector is created.
    for ( int i = 0; i < arguments.length; i++ )
      if ( arguments[i].calculateDimension() != function.argDim(i) )
	throw new SyntaxException( new StringBuffer("Function expects argument of dimension ").append(function.argDim(i)).append(", not ").append(arguments[i].calculateDimension()).append(".").toString() );
    value = new Vector( function.calculateDimension() );
  }

  public void evaluate() {
    // The copy matters because Function.evaluate returns its definition's own vector, which the
    // next call overwrites.
    value.set( function.evaluate(arguments) );
  }

  public String toString() {
    String s = "function(";
    for ( int i = 0; i < arguments.length; i++ ) {
      if ( i != 0 ) s = new StringBuffer(s).append(",").toString();
      s = new StringBuffer(s).append(arguments[i].toString()).toString();
    }
    return new StringBuffer(s).append(")").toString();
  }

  public Expression derivative( Variable v ) {
    // Chain rule: the derivative for each parameter, called with the same arguments, times that
    // argument's own derivative, summed over the parameters.
    Expression sum = new ConstantExpression(0.0);
    for ( int i = 0; i < arguments.length; i++ )
      sum = new SumExp( sum, new ProdExp( new FuncExp( function.derivative(function.argName(i)), arguments ), arguments[i].derivative(v) ) );
    return sum;
  }

}
