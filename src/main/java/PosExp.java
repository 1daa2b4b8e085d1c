class PosExp extends UnExp {

    public PosExp (Expression x) {
        super (x);
    }

    /** Compute the value of the expression for the argument e */
    public double operate (double e) {
    // Zero maps to 1.
    return (e>=0 ? 1 : 0);
    }

    public String operator () {
    return "pos";
    }
    
   public Expression derivative (Variable v) {
        // Zero everywhere, including at the jump.
        return new ConstantExpression (0);
    }

}
