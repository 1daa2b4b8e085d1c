/**
 * A user-defined function: a parameter dictionary mapped to Variables, plus a defining Expression.
 * evaluate assigns argument values to the shared Variables and then evaluates the definition.
 * Derivative functions are created on demand for each parameter, cached, and linked back to this
 * one through derived. set re-derives every cached derivative, so they follow a changed
 * definition.
 */
public class Function extends Node {

  private String textVars;
  private String textDef;

  private Function derived;
  private Expression definition;
  private Dictionary vardict;
  private String[] varnames;
  private Variable[] variables;
  private Function[] derivatives;
  public int dimension;

  /**
   * Used for derivatives: shares the parent's variable dictionary and, through derived, depends on
   * the parent.
   */
  public Function( Function derived, Expression definition, Dictionary vardict ) {
    this.derived = derived;
    this.vardict = vardict;
    construct();
    set(definition);
    textVars = null;
  }

  public Function( String text_definition, String text_vars, Parser parser ) {
    derived = null;
    vardict = Parser.parseVariableList( text_vars );
    construct();
    set( parser.parseFunction(text_definition,vardict) );
    textDef = text_definition;
    textVars = text_vars;
  }

  /**
   * Copies the dictionary's keys and Variables into parallel arrays, so varnames[i] names
   * variables[i]; this relies on keysArray and elementsArray listing entries in the same order.
   */
  private void construct() {
    Object[] keys = vardict.keysArray();
    varnames = new String[keys.length];
    for ( int i = 0; i < keys.length; i++ ) varnames[i] = (String) keys[i];
    Object[] elements = vardict.elementsArray();
    variables = new Variable[keys.length];
    for ( int i = 0; i < elements.length; i++ ) variables[i] = (Variable) elements[i];
    derivatives = new Function[variables.length];
    for ( int i = 0; i < variables.length; i++ ) derivatives[i] = null;
  }

  public void set( Expression definition ) throws SyntaxException {
    // The check runs before any field changes, so a failing set leaves the old definition in
    // place.
    if ( definition.softDepends(this) ) throw new SyntaxException("Chicken and egg error.");
    this.definition = definition;
    calculateDimension();
    clearDependencies();
    addDependency( this.definition );
    if ( derived != null ) addDependency( derived );
    // keep already created derivatives in sync with the new definition
    for ( int i = 0; i < variables.length; i++ )
      if ( derivatives[i] != null ) {
	Expression der_exp = this.definition.derivative( variables[i] );
	derivatives[i].set(der_exp);
      }
    // The text is cleared because the definition arrived as an expression; the String overload
    // sets it again afterward.
    textDef = null;
  }

  public void set( String text_definition, Parser parser ) {
    set( parser.parseFunction(text_definition,vardict) );
    textDef = text_definition;
  }

  public Expression definition() { return definition; }

  public int calculateDimension() { return dimension = definition.calculateDimension(); }

  public int numArgs() { return variables.length; }

  public int argDim( int i ) { return variables[i].calculateDimension(); }

  public String argName( int i ) { return varnames[i]; }

  public Vector evaluate( Expression[] arguments ) throws RuntimeException {
    if ( arguments.length != variables.length )
      throw new RuntimeException( new StringBuffer("FUNCTION MUST BE CALLED WITH ").append(variables.length).append(" ARGUMENTS, NOT ").append(arguments.length).toString() );
    // The variables are shared objects, so arguments are assigned just before evaluating, and only
    // after all of them are evaluated, since an argument may call this function too. The
    // returned vector is the definition's own value and is reused by the next call.
    Vector[] values = new Vector[variables.length];
    for ( int i = 0; i < variables.length; i++ ) values[i] = arguments[i].value();
    for ( int i = 0; i < variables.length; i++ ) variables[i].assign( values[i] );
    return definition.value();
  }

  public String toString() { return definition.toString(); }

  public String toText() {
    return new StringBuffer("(").append(textVars).append(")=").append(textDef).toString();
  }

  public Function derivative( String name ) throws SyntaxException {
    for ( int i = 0; i < variables.length; i++ )
      if ( variables[i].name.equals(name) ) {
	// Created once per parameter and then reused, so a later set can update the same object.
	if ( derivatives[i] == null ) derivatives[i] = new Function( this, definition.derivative(variables[i]), vardict );
	return derivatives[i];
      }
    // An unknown parameter name yields a new constant-zero function, which is not cached.
    return new Function( this, new ConstantExpression(0.0), vardict );
  }

  public Function derivative() throws SyntaxException {
    // With one parameter this differentiates by it, with none it yields a zero function, and with
    // more it is an error.
    if ( variables.length > 1 )
      throw new SyntaxException("Derivatives may only be taken with \' for functions of one variable.");
    if ( variables.length > 0 ) return derivative( variables[0].name );
    return new Function( this, new ConstantExpression(0.0), vardict );
  }

}
