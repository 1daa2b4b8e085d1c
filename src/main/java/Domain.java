public abstract class Domain extends Expression {

/*** Variables ****************************************************************

res:	the domain's resolution.

****************************************************************************/

	protected String textStart;
	protected String textEnd;

/*** Representation ************************************************************/

	protected Expression start;
	protected Expression end;
	protected int res;
	public boolean connect;

/*** Constructor ***************************************************************/

/**** Domain [2] ****

Parses the endpoint texts and keeps them.

********************************************************************************/

	public Domain(String textStart, String textEnd, int res, Parser parser) {

		// The texts are assigned after this call because set [3] sets them to null. Reversing the
		// order would lose them.
		this(parser.parseExpression(textStart), parser.parseExpression(textEnd), res);

		this.textStart = textStart;
		this.textEnd = textEnd;

		this.connect = false;

	}

/**** Domain [3] ****

Uses already parsed endpoint expressions.

********************************************************************************/

	public Domain(Expression start, Expression end, int res) throws SyntaxException {

		set(start, end, res);

		// This runs after set, so an invalid resolution or a cycle throws before any value exists.
		value = new Vector(1);

		this.connect = false;

	}

/**** set [2] ****

Parses the endpoint texts, sets the domain up with them and keeps the texts.

********************************************************************************/

	public void set(String textStart, String textEnd, int res, Parser parser) {

		set(parser.parseExpression(textStart), parser.parseExpression(textEnd), res);

		// As in the constructor, the texts are assigned after set [3] has set them to null.
		this.textStart = textStart;
		this.textEnd = textEnd;

	}

/**** set [3] ****

Rejects a resolution below 1 and endpoints that depend on this domain.

****/

	public void set(Expression start, Expression end, int res) throws SyntaxException {

		if (res < 1) {

			throw new SyntaxException("Domain resolution must be positive.");

		}

		// An endpoint such as min of this same domain would need the domain to compute itself, so
		// it is rejected.
		if (start.softDepends(this) || end.softDepends(this)) {

			throw new SyntaxException("Chicken and egg error.");

		}

		this.start = start;
		this.end = end;
		this.res = res;

		// Old dependencies are cleared first, so setting the domain again does not keep stale
		// endpoints.
		registerDependencies();

		textStart = textEnd = null;

	}

/**** start [2] / end [2] / resolution ****/

	public Expression start() {

		return start;

	}

	public Expression end() {

		return end;

	}

	public int resolution() {

		return res;

	}

/**** Information **************************************************************/

/**** size ****/

	public abstract int size();

/**** trivial ****/

	public boolean trivial() {

		// A size of 0 or 1 counts as trivial.
		if (size() > 1) {

			return false;

		}
		else {

			return true;

		}

	}

/**** Dependencies *************************************************************/

/**** registerDependencies ****/

	private void registerDependencies() {

		clearDependencies();

		addDependency(start);
		addDependency(end);

	}

/**** Calculations *************************************************************/

/**** allocate ****

Checks that both endpoints are scalar values.

****/

	public void allocate() {

		// Each endpoint must have dimension 1; a vector endpoint is a syntax error.
		if ((start.calculateDimension() != 1) || (end.calculateDimension() != 1)) {

			throw new SyntaxException("Domains' endpoints must be scalar values.");

		}

	}

/**** startIterating / nextIteration / iterating ****/

	public abstract void startIterating();

	public abstract void nextIteration();

	public abstract boolean iterating();

/**** evaluate ****/

	public void evaluate() {

		// A domain has a value only during iteration, so evaluating it outside iteration throws.
		if (!iterating()) {

			throw new DomainException(false);

		}

	}

/**** toString*******************************************************************/

	public String toString() {

		return "domain";

	}

/**** typeText ******************************************************************/

	public abstract String typeText();

/**** toText ********************************************************************/

	public abstract String toText();

/**** derivative ****/

	public Expression derivative(Variable x) {

		// A domain depends on no variable, so its derivative is zero.
		return new ConstantExpression(0.0);

	}

}
