/*
 * Binds a parsed expression to the domains it depends on and records those domains in dependency
 * order. setExpression swaps in the expression, resets dependencies and calls prepare. prepare
 * keeps only the domains the expression hard-depends on and orders them. It then stores the
 * nontrivial ones with their sizes in parallel arrays and returns the expression's dimension.
 */
import java.util.Enumeration;

public abstract class ExpressionInstance extends Node {

  protected Expression expression;
  private Dictionary allDomains;
  protected Domain[] usedDomains;
  protected Domain[] nontrivialDomains;
  protected int[] nontrivialSizes;

  protected ExpressionInstance( String text, Parser parser ) {
    this( parser.parseExpression( text ), parser.domains );
  }

  protected ExpressionInstance( Expression expression, Dictionary allDomains ) {
    this.allDomains = allDomains;
    setExpression( expression );
  }

  protected void setExpression( Expression expression ) {
    this.expression = expression;
    clearDependencies();
    addDependency( this.expression );
    prepare();
  }

  public int prepare() {
    java.util.Vector hardDomains = new java.util.Vector();
    Enumeration elements = allDomains.elements();
    while ( elements.hasMoreElements() ) {
      Domain d = (Domain) elements.nextElement();
      if ( hardDepends(d) ) hardDomains.addElement(d);
    }
    // order domains so that each comes before any domain depending on it
    java.util.Vector orderedDomains = new java.util.Vector();
    elements = hardDomains.elements();
    while ( elements.hasMoreElements() ) {
      Domain d = (Domain) elements.nextElement();
      // Each domain is inserted before the first already placed domain that hard-depends on it;
      // inserting A after B, where B depends on A, gives [A, B].
      int i = 0;
      while ( i < orderedDomains.size() && ! ((Domain)orderedDomains.elementAt(i)).hardDepends(d) ) i++;
      orderedDomains.insertElementAt( d, i );
    }
    java.util.Vector nontrivial = new java.util.Vector();
    elements = orderedDomains.elements();
    while ( elements.hasMoreElements() ) {
      Domain d = (Domain) elements.nextElement();
      if ( ! d.trivial() ) nontrivial.addElement(d);
    }
    usedDomains = new Domain[orderedDomains.size()];
    for ( int i = 0; i < orderedDomains.size(); i++ ) usedDomains[i] = (Domain) orderedDomains.elementAt(i);
    nontrivialDomains = new Domain[nontrivial.size()];
    // nontrivialSizes[i] holds the size of nontrivialDomains[i].
    nontrivialSizes = new int[nontrivial.size()];
    for ( int i = 0; i < nontrivial.size(); i++ ) {
      nontrivialDomains[i] = (Domain) nontrivial.elementAt(i);
      nontrivialSizes[i] = nontrivialDomains[i].size();
      System.out.println( new StringBuffer("plot/readout depends on ").append(usedDomains.length).append(" domains").toString() );
    }
    // This runs the expression's allocate, so a dimension mismatch surfaces here as a
    // SyntaxException.
    return expression.calculateDimension();
  }

}
