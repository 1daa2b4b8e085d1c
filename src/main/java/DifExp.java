/**
 * Subtraction expression: operate returns a - b (for example, 5 and 2 give 3), operator supplies
 * "-" for printing, and derivative builds a new DifExp from the two operands' derivatives without
 * simplifying it.
 */
class DifExp extends BinExp {

/*** Constructor ************************************************************/

	public DifExp(Expression a, Expression b) {

		super(a, b);

	}

/*** Operations ****************************************************************

**** operate ****

Subtracts two doubles, returning a - b.

********************************************************************************/

	protected double operate(double a, double b) {

		return a - b;

	}

/**** operator *****************************************************************

> Outputs "-".

****************************************************************************/

	protected String operator() {

		return "-";

	}

/**** derivative ***************************************************************

	d(a - b)/dx = da/dx - db/dx

****************************************************************************/

	public Expression derivative(Variable x) {

		return new DifExp(a.derivative(x), b.derivative(x));

	}

}
