class DomEndExp extends Expression {

/*** Representation *************************************************************/

	private Domain domain;

/*** Constructor ****************************************************************

Makes an expression for the end of a domain.  Only accepts a domain.

********************************************************************************/

	public DomEndExp(Expression e) throws SyntaxException {

		// The type is checked here so later casts cannot fail; any other expression is a syntax
		// error that names max.
		if (!(e instanceof Domain)) {

			throw new SyntaxException("max can only be applied to domains.");

		}

		domain = (Domain)e;

		// The soft dependency links this expression to the domain for ordering in tag() and for
		// the cycle check in Domain.set.
		addSoftDependency(domain);

		value = new Vector(1);

	}

/**** Calculations *************************************************************/

/**** allocate *****************************************************************

Calculates the dimension of the domain.

****************************************************************************/

	public void allocate() {

		domain.calculateDimension();

	}

/**** evaluate ****/

	public void evaluate() {

		// The end is fetched on every evaluation, so an endpoint replaced by changeDomain is used
		// at once.
		value.set(exp().value());

	}

/**** toString *****************************************************************

> Prints out the domain's end expression.

****************************************************************************/

	public String toString() {

		return exp().toString();

	}

/**** derivative ***************************************************************

> Differentiates the domain's end expression.

****************************************************************************/

	public Expression derivative(Variable x) {

		// This differentiates whatever expression is the end at the time of the call.
		return exp().derivative(x);

	}

/**** exp **********************************************************************

The domain's end expression.

****************************************************************************/

	private Expression exp() {

		return domain.end();

	}

}
