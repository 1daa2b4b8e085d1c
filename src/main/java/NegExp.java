/**
 * Negation node: operate returns the argument's opposite, and the derivative is the negated
 * derivative of the argument.
 */
class NegExp extends UnExp {
  public NegExp(Expression argument) {
    super(argument);
  }
  public double operate(double argument) {
    return -argument;
  }
  public String operator() {
    return "-";
  }
  public Expression derivative(Variable relativeTo) {
    // d -(x) = -(dx)
    return new NegExp(arg.derivative(relativeTo));
  }
}
