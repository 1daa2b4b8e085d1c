/**
 * Natural-log node: operate applies Math.log to the argument's value, and derivative builds arg' /
 * arg as a QuotExp.
 */
class LNExp extends UnExp {
  public LNExp(Expression argument) {
    super(argument);
  }
  protected double operate(double argument) {
    return java.lang.Math.log(argument);
  }
  public String operator() {
    return "ln";
  }
  public Expression derivative(Variable relativeTo) {
    // d ln(x) = (dx)/x
    return new QuotExp(arg.derivative(relativeTo), arg);
  }
}
