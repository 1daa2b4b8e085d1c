/**
 * Raises its first operand to the power of the second with Math.pow, and differentiates by the
 * general power rule.
 */
class PowExp extends BinExp {

    public PowExp (Expression x,Expression y) {
        super (x,y);
    }

    /** Compute the value of the expression for the argument e */
    protected double operate (double e, double f) {
        return Math.pow(e,f);
    }

    protected String operator () {
        return "^";
    }
    
    public Expression derivative (Variable v) {
        // s=x^y
        // ds/dx = y*x^(y-1)
	DifExp temp=new DifExp(b,new ConstantExpression(1));
        ProdExp temp2=new ProdExp(new PowExp(a,temp),new ProdExp(a.derivative(v),b));

        // ds/dy = x^y ln(x)
        ProdExp temp3=new ProdExp(new PowExp(a,b),
                                  new ProdExp(new LNExp(new AbsExp(a)),b.derivative(v)));

        // The result is d(a^b) = b*a^(b-1)*a' + a^b*ln|a|*b'. Taking ln of |a| keeps the log term
        // defined for negative bases.
        return new SumExp (temp2,temp3);
    }

    public Expression derivativeOld2 (Variable v) {
        return new ProdExp(new PowExp(a,b),
                           new ProdExp (new LNExp (new AbsExp (a)),b)).derivative(v);
    }

    private Expression alternateOld1 () {
        return new ExpExp(new ProdExp(new LNExp (new AbsExp (a)),b));
    }

}
