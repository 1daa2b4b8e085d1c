class IntExp extends Expression {
  private Expression integrand;
  private Variable variable;
  private Expression start, end, resolution;
  /**
   * One reusable scalar carries each sample value into the variable.
   */
  private Vector sample; // holds the current value of the integration variable
  public IntExp(Expression integrand, Variable variable, Expression start, Expression end, Expression resolution) {
    this.integrand = integrand;
    this.variable = variable;
    this.start = start;
    this.end = end;
    this.resolution = resolution;
    addDependency(this.integrand);
    addDependency(this.variable);
    addDependency(this.start);
    addDependency(this.end);
    addDependency(this.resolution);
    sample = new Vector(1);
  }
  public void allocate() {
    // Bounds, resolution and variable must be scalars; the result has the integrand's dimension.
    if (start.calculateDimension() != 1 || end.calculateDimension() != 1 || resolution.calculateDimension() != 1 || variable.calculateDimension() != 1) {
      throw new SyntaxException("The variable, bounds, and resolution of an integration must be scalars.");
    } else {
      value = new Vector(integrand.calculateDimension());
    }
  }
  // Sums integrand*delta over steps of delta from start to end.
  public void evaluate() {
    value.clear();

    // Bounds may be backwards.
    double s = start.value().component();
    double e = end.value().component();
    double r = resolution.value().component();
    if (r <= 0) {
      throw new RuntimeException("The resolution of an integration must always be positive.");
    }

    // E.g. from 0 to 1 in 10 steps, delta is 0.1 and x runs 0, 0.1, ..., 1, up to 11 samples;
    // reversed bounds make delta and the sum negative.
    double delta = (e-s)/r;
    if (delta == 0) { return; }

    boolean stepCheck;

    for (double x = s; true; x += delta) {
      // Stop when x exceeds the ends of it's bounds, in the direction of delta!
      if (delta > 0) {
	if (x <= e) { stepCheck = true; } else { stepCheck = false; }
      } else {
	if (x >= e) { stepCheck = true; } else { stepCheck = false; }
      }
      if (!stepCheck) { break; }

      sample.components[0] = x;
      // Evaluating leaves the variable holding the last sampled x.
      variable.assign(sample);
      Vector v = integrand.value();
      for (int i = 0; i < value.components.length; i++) {
	value.components[i] += (v.components[i]*delta);
      }
    }
  }
  public String toString() {
    return "integral("+integrand.toString()+","+variable.toString()+","+start.toString()+","+end.toString()+","+resolution.toString()+")";
  }
  public Expression derivative(Variable relativeTo) {
    // Leibniz rule: the integral of the integrand's derivative, plus the integrand at each bound
    // times that bound's derivative, taken negatively at the start.
    Dictionary vars = new Dictionary();
    vars.put(variable.name, variable);
    Function atBound = new Function(null, integrand, vars);
    Expression inner = new IntExp(integrand.derivative(relativeTo), variable, start, end, resolution);
    Expression upper = new ProdExp(new FuncExp(atBound, new Expression[] { end }), end.derivative(relativeTo));
    Expression lower = new ProdExp(new FuncExp(atBound, new Expression[] { start }), start.derivative(relativeTo));
    return new DifExp(new SumExp(inner, upper), lower);
  }
}
