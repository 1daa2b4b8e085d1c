/**
 * Parses text formulas into trees of Expression objects, resolving names against two dictionaries:
 * domains, whose entries are Expressions such as variables, and functions, whose entries are
 * Function objects. parse peels a string by binding strength: top-level commas first, then the
 * last top-level + or -, then * or /, then ^, then an integer '_' component, then outer
 * parentheses, unary minus, numbers, and finally names. The static split*Specs and
 * parseVariableList helpers break definition lines into parts so a caller can fill those
 * dictionaries. divide, find and unspace do the parenthesis-aware scanning for all of them.
 */
public class Parser {
    public Dictionary domains, functions;
    
    public Parser () {
        domains=new Dictionary ();
        functions=new Dictionary ();
    }

    public Parser (Dictionary domains, Dictionary functions) {
        this.domains=domains;
        this.functions=functions;
    }

    public Expression parseExpression (String s) {
        // Blanks are removed once here, and parse and its helpers assume none remain.
        return parse (unspace(s),domains,functions);
    }

    public Expression parseFunction (String s, Dictionary vars) {
        // The variable names go into a clone rather than into the domains field, so inside the
        // body they resolve the way domains do.
        Dictionary d2=(Dictionary)domains.clone();
        d2.add(vars);
        return parse (unspace(s),d2,functions);
    }

    public static String[] splitFunctionSpecs (String s) {
        String[] results=new String [3];
        // Example "f(x,y)=x*y": splitStr gives "f" and "(x,y)=x*y", and dividing at the top-level
        // '=' gives "(x,y)" and "x*y", so the result is {"f","x,y","x*y"}. A constant such as
        // "c=3" has an empty list, and results[1] becomes "".
        String[] temp=splitStr(unspace(s));
        results[0]=temp[0];
        String[] temp2=divide(temp[1],'=');
        
        // Both zero and several top-level '=' signs end here.
        if (temp2.length!=2) throw new SyntaxException("Incorrect syntax for function specification.");
        
        if (temp2[0].length()>0) {
            if (!isParenthesized(temp2[0])) 
                throw new SyntaxException ("In a function specification, the list of variables must be enclosed in parentheses.");
            results[1]=temp2[0].substring(1,temp2[0].length()-1); 
        }
        else results[1]="";
        results[2]=temp2[1];
        return results;
    }

    public static String[] splitDomainSpecs (String s) {
        String[] temp=divide(unspace(s),'=');
        if (temp.length!=2) throw new SyntaxException ("Incorrect syntax for domain specification.");

        // The right side must have three or four top-level comma parts, so the result has length
        // four or five and callers must check the length before reading index 4.
        String[] temp2=divide(temp[1],',');

        if (temp2.length<3 || temp2.length>4)
            throw new SyntaxException ("Incorrect syntax for domain specification.");

        String[] results=new String [temp2.length+1];
        results[0]=temp[0];
        results[1]=temp2[0];
        results[2]=temp2[1];
        results[3]=temp2[2];
        if (temp2.length>=4) results [4]=temp2[3];

        return results;
    }

    public static String[] splitVariableSpecs (String s) {
        String[] results=new String[5];
        String[] temp=divide(unspace(s),'=');
        if (temp.length!=2) throw new SyntaxException ("Incorrect syntax for variable specification.");
        results[0]=temp[0];
        String[] temp2=divide (temp[1],',');
        // Exactly four comma parts are required, so the result always holds the name followed by
        // the four parts in order.
        if (temp2.length!=4) throw new SyntaxException ("Incorrect syntax for variable specification.");
        results[1]=temp2[0];
        results[2]=temp2[1];
        results[3]=temp2[2];
        results[4]=temp2[3];
        return results;
    }

    private Expression parse (String e,Dictionary domains,Dictionary functions) throws SyntaxException {
        int length=e.length();
        
        // Also reached when an operator has nothing on one side, as "a+" splits into "a" and "".
        if (length==0) throw new SyntaxException ("An expression is missing where one is expected to be.");
        
        // Commas bind loosest, so "1,2+3" becomes a two-element vector of 1 and 2+3. divide also
        // rejects unbalanced parentheses, so every later branch sees a balanced string.
        String[] temp=divide(e,',');
        if (temp.length> 1) {
            // Parse as a vector expression if there are commas
            Expression[] elements=new Expression[temp.length];
            for (int i=0;i<temp.length;i++) elements[i]=parse(temp[i],domains,functions);
            return new VectorExp (elements);
        }
        
        // find returns the last top-level operator, so chains group to the left: "a-b-c" splits at
        // the second '-' into (a-b)-c. Starting at index 1 keeps a leading minus from splitting,
        // so "-a+b" splits only at '+'. isSign skips signs that follow *, / or ^.
        int t=find(e,"+-",1);
        if (t>=0) {
            Expression[] temp2=splitExp(e,t,domains,functions);
            return (e.charAt(t)=='+' 
                ? new SumExp (temp2[0],temp2[1])
                : new DifExp (temp2[0],temp2[1]) );
        }
        t=find(e,"*/",0);
        if (t>=0) {
            Expression[] temp2=splitExp(e,t,domains,functions);
            return (e.charAt(t)=='*' 
                ? new ProdExp (temp2[0],temp2[1])
                : new QuotExp (temp2[0],temp2[1]) );
        }
        // ^ also splits at its last occurrence, so "2^3^2" groups as (2^3)^2.
        t=find(e,"^",0);
        if (t>=0) {
            Expression[] temp2=splitExp(e,t,domains,functions);
            return new PowExp (temp2[0],temp2[1]);
        }
        // Only an integer after the last top-level '_' makes a component, so "v_2" gives component
        // 2 of v. Any other suffix, such as "t_min" or "f_x(t)", throws NumberFormatException
        // inside the try. That exception is swallowed and the string falls through to the name
        // lookup below.
        t=find (e,"_",0);
        if (t>=0) {
            try {
                String suffix=e.substring(t+1);
                if (suffix.length()==0) throw new SyntaxException ("You must specify a component number after '_'.");
                int index=Integer.parseInt(suffix);
                Expression[] temp2=splitExp(e,t,domains,functions);
                return new CompExp (temp2[0],index);
            }
            catch (NumberFormatException exc) {}
        }
        // By this point no top-level operator is left, so outer parentheses are stripped and the
        // inside is parsed again.
        if (isParenthesized(e)) return parse(e.substring(1,length-1),domains,functions);
        if (e.charAt(0)=='-') {
            Expression temp2=parse(e.substring(1),domains,functions);
            return new NegExp (temp2);
        }
        // A leading digit or dot means a literal, and the whole remaining string must parse as a
        // double. So "2x" is an error, while "1e-3" works because isSign kept its '-' from
        // splitting.
        if (Character.isDigit(e.charAt(0)) || e.charAt(0)=='.') {
            try {
                double d=(new Double(e)).doubleValue();
                return new ConstantExpression (d);
            }
            catch (NumberFormatException exc) {
                throw new SyntaxException ("'"+e+"' isn't a valid number.");
            }
        }
        
        // The name is the leading run of letters and digits and the suffix is the rest, so
        // "sin(x)" gives "sin" and "(x)".
        String[] temp2=splitStr(e);
        String name=temp2[0], suffix=temp2[1];

        // Domains are checked before functions, and both before the built-in names below, so a
        // domain or function named "sin" or "e" hides the built-in.
        Object domain=domains.get(name);
        if (domain!=null) {
            Expression arg=(Expression) domain;
            // The _min, _max and _res suffixes are matched ignoring case.
            if (suffix.length()==0) return arg;
            else if (suffix.equalsIgnoreCase("_min")) return new DomStartExp (arg);
            else if (suffix.equalsIgnoreCase("_max")) return new DomEndExp (arg);
            else if (suffix.equalsIgnoreCase("_res")) return new DomResExp (arg);
            else throw new SyntaxException (e+" doesn't make sense.");
        }

        Object funcItem=functions.get(name);
        if (funcItem!=null) {
            Function func=(Function)funcItem;
            // Check for derivatives ...
            boolean hasDerivatives=false;
            // Each leading ' takes a plain derivative, and each '_' followed by a name takes the
            // derivative with respect to that name. So "f_x(t)" derives f by "x" and leaves "(t)"
            // as the suffix.
            while (suffix.length()>0 && (suffix.charAt(0)=='_' || suffix.charAt(0)=='\'' || hasDerivatives)) {
                char brkCh=suffix.charAt(0); suffix=suffix.substring(1);
                if (brkCh=='_') {
                    temp2=splitStr(suffix);
                    func=func.derivative(temp2[0]);
                    suffix=temp2[1];
                } else func=func.derivative();
            }
            
            // A function with arguments needs a parenthesized suffix whose top-level commas
            // separate the arguments, each parsed with the same dictionaries. The argument count
            // is not compared with numArgs here.
            if (func.numArgs()>0) {
                if (!isParenthesized(suffix)) 
                    throw new SyntaxException ("You must specify what function "+name+" is to be evaluated at.");
                String[] args=divide(suffix.substring(1,suffix.length()-1),',');
                Expression[] exprs=new Expression [args.length];
                for (int i=0;i<args.length;i++) exprs[i]=parse(args[i],domains,functions);
                return new FuncExp (func,exprs);
            } else {
                if (isParenthesized(suffix)) 
                    throw new SyntaxException ("No arguments can be used with "+name);
                return new FuncExp (func,new Expression [0]);
            }
        }
        
        if (name.equalsIgnoreCase("dot") || name.equalsIgnoreCase("cross")) {
            if (isParenthesized(suffix)) {
                String[] args=divide(suffix.substring(1,suffix.length()-1),',');
                // Any count other than two is rejected before either argument is parsed.
                if (args.length!=2) 
                    throw new SyntaxException (name+" requires two arguments.");
                Expression a=parse(args[0],domains,functions);
                Expression b=parse(args[1],domains,functions);
                if (name.equalsIgnoreCase("dot")) return new DotProdExp (a,b);
                else return new CrossProdExp (a,b);
            } else throw new SyntaxException ("You must specify two vectors in parentheses to take the "+name+" product of.");
        }
        if (name.equalsIgnoreCase("scale")) {
             // Maps the domain's start to 0 and its end to 1.
             Expression arg=parse(suffix,domains,functions);
             // The parsed argument must itself be a Domain object. For a domain from 2 to 6 at the
             // value 3, (3-2)/(6-2) gives 0.25.
             if (!(arg instanceof Domain)) throw new SyntaxException ("The argument of scale must be a domain.");
             DifExp d1=new DifExp (arg,new DomStartExp (arg));
             DifExp d2=new DifExp (new DomEndExp (arg),new DomStartExp(arg));
             return new QuotExp (d1,d2);
        }
        if (name.equalsIgnoreCase("sin")) return new SinExp (parse(suffix,domains,functions));
        if (name.equalsIgnoreCase("asin")) return new ASinExp (parse(suffix,domains,functions));
        // sinh has no node of its own: it is built as (exp(x)-exp(-x))/2, and cosh below as the
        // sum over 2, with the one parsed argument shared by both terms.
        if (name.equalsIgnoreCase("sinh")) {
            Expression e1=parse(suffix,domains,functions);
            return new QuotExp (new DifExp (new ExpExp(e1),new ExpExp(new NegExp (e1))),
                                new ConstantExpression(2));
        }
        if (name.equalsIgnoreCase("cos")) return new CosExp (parse(suffix,domains,functions));
        if (name.equalsIgnoreCase("acos")) return new ACosExp (parse(suffix,domains,functions));
        if (name.equalsIgnoreCase("cosh")) {
            Expression e1=parse(suffix,domains,functions);
            return new QuotExp (new SumExp (new ExpExp(e1),new ExpExp(new NegExp (e1))),
                                new ConstantExpression(2));
        }
        if (name.equalsIgnoreCase("tan")) return new TanExp (parse(suffix,domains,functions));
        if (name.equalsIgnoreCase("atan")) return new ATanExp (parse(suffix,domains,functions));
    
        if (name.equalsIgnoreCase("exp")) return new ExpExp (parse(suffix,domains,functions));
        if (name.equalsIgnoreCase("ln")) return new LNExp (parse(suffix,domains,functions));

        if (name.equalsIgnoreCase("abs")) return new AbsExp (parse(suffix,domains,functions));

        if (name.equalsIgnoreCase("sign")) return new SignExp (parse(suffix,domains,functions));
        if (name.equalsIgnoreCase("step")) return new PosExp (parse(suffix,domains,functions));
      
        // length is sqrt(dot(a,a)), and unit divides a by that same length, so the argument is
        // parsed once and its tree is shared.
        if (name.equalsIgnoreCase("length")) {
            Expression arg=parse(suffix,domains,functions);
            return new SqrtExp (new DotProdExp (arg,arg));
        }
        if (name.equalsIgnoreCase("unit")) {
            Expression arg=parse(suffix,domains,functions);
            return new QuotExp (arg,new SqrtExp (new DotProdExp (arg,arg)));
        }
        // Expected form is integral(expr,var,start,end,res). A new Variable of power 1, named by
        // the second argument, is added to a cloned dictionary used only for the integrand, so
        // start, end and resolution are parsed without it. Anything other than five parenthesized
        // arguments falls through to the error.
        if (name.equalsIgnoreCase("integral")) {
            if (isParenthesized(suffix)) {
                String[] args=divide(suffix.substring(1,suffix.length()-1),',');
                if (args.length==5) {
                    String var=args[1];
                    Variable v=new Variable (var,1);
                    Dictionary domains2=(Dictionary)domains.clone();
                    domains2.put(var,v);
                    Expression expr=parse(args[0],domains2,functions);
                    Expression start=parse(args[2],domains,functions);
                    Expression end=parse(args[3],domains,functions);
                    Expression interval=parse(args[4],domains,functions);
                    return new IntExp (expr,v,start,end,interval);
                }
            }
            throw new SyntaxException ("The correct syntax for integration is integral(expression,variable,start, end,resolution).");
        }
        // These compare the whole string, so "pi" matches in any case but "e" only in lower case.
        if (e.equalsIgnoreCase("pi")) return new ConstantExpression (Math.PI);
        if (e.equals("e")) return new ConstantExpression (Math.E);
    
        else throw new SyntaxException ("'"+e+"' is not defined.");
    }

    /*-------------------------------- UTILITIES ---------------------------------*/
    
    /* Returns the position of the last character from 'operators' which is outside
       parentheses and at or after 'min' in the string 's', and is not a sign, or -1 */
    private static int find (String s,String operators,int min) {
        // parenCount tracks depth, and only characters at depth 0 with index >= min are
        // candidates. Later matches overwrite earlier ones, so the last qualifying position wins,
        // and -1 means there was none.
        int parenCount=0, result=-1;
        for (int i=0;i<s.length();i++) {
            char ch=s.charAt(i);
            if (ch=='(') parenCount++;
            if (ch==')') parenCount--;
            if (parenCount==0 && i>=min) for (int k=0;k<operators.length();k++)
                if (operators.charAt(k)==ch && !isSign(s,i)) {
                    result=i;
                }
        }
        return result;
    }

    /* Is the '+' or '-' at i a sign: right after '*', '/' or '^', or in a number's exponent, as in 1e-3 */
    private static boolean isSign (String s,int i) {
        char ch=s.charAt(i);
        if ((ch!='+' && ch!='-') || i==0) return false;
        char before=s.charAt(i-1);
        if ("*/^".indexOf(before)>=0) return true;
        // Walks back over the letters, digits and dots before the 'e' to the start of that token.
        // In "1e-3", j reaches 0 and the '1' marks an exponent. In "x*time-1" the token starts
        // with 't', so that '-' stays an operator.
        int j=i-1;
        while (j>0 && (Character.isLetterOrDigit(s.charAt(j-1)) || s.charAt(j-1)=='.')) j--;
        return (before=='e' || before=='E') && (Character.isDigit(s.charAt(j)) || s.charAt(j)=='.');
    }

    private static String[] splitStr (String s) {
        String[] results=new String[2];
        int i;
        // Stops at the first character that is not a letter or digit, so '_' and ' end the name;
        // an empty string gives two empty parts.
        for (i=0;i<s.length() && Character.isLetterOrDigit(s.charAt(i));i++);
        results[0]=s.substring(0,i);
        results[1]=s.substring(i);
        return results;
    }
    
    private Expression[] splitExp (String str, int index, Dictionary domains, Dictionary functions) {
        Expression[] results=new Expression[2];
        // Both sides get the same dictionaries, and the operator character at index is dropped.
        results[0]=parse(str.substring(0,index),domains,functions);
        results[1]=parse(str.substring(index+1),domains,functions);
        return results;
    }
    
    private static boolean isParenthesized (String s0) {
        // Remove spaces from s0
        String s=unspace(s0);
        if (s=="") return false;
        // Only the first and last characters are checked, not whether they pair, so "(a)*(b)" also
        // counts as parenthesized.
        if (s.charAt(0)=='(' && s.charAt(s.length()-1)==')') return true;
        else return false;
    }

    public static Dictionary parseVariableList (String str) {
        Dictionary variables=new Dictionary ();
        str=unspace(str);
        // Empty or blank input gives an empty dictionary instead of an error.
        if (str.length()==0) return variables;
        String vars[]=divide(str,',');
        for (int i=0;i<vars.length;i++) {
            // For "x,y^2", x gets power 1 and y power 2. A second '^' as in "y^2^3" is rejected,
            // and a non-integer power fails through parseInt's SyntaxException.
            String[] tokens=divide(vars[i],'^');
            String name; int power;
            if (tokens.length==1) {
                name=tokens[0];
                power=1;
            } else if (tokens.length==2) {
                name=tokens[0];
                power=parseInt(tokens[1]);
            } else throw new SyntaxException("Bad variable specification: '"+vars[i]+"'.");
            variables.put(name,new Variable (name,power));
        }
                
        return variables;
    }
    
    /*----------------------- UTILITY ----------------------*/
    
    /** Splits s at each delim that lies outside parentheses */
    public static String[] divide (String s,char delim) throws SyntaxException {
        int parenCount=0;
        java.util.Vector places=new java.util.Vector ();
        for (int i=0;i<s.length();i++) {
            char ch=s.charAt(i);
            if (ch=='(') parenCount++;
            if (ch==')') parenCount--;
            // Delimiters inside parentheses are ignored, so "f(a,b),c" divided at ',' gives
            // "f(a,b)" and "c".
            if (parenCount==0 && ch==delim)
                places.addElement(new Integer (i));
            // Checked at each step, so ")(" fails at once even though its final count would be
            // zero.
            if (parenCount<0) throw new SyntaxException ("Too many closing parentheses.");
        }
        if (parenCount!=0) throw new SyntaxException ("Not enough closing parentheses.");
        // The string length is added as a final cut so the piece after the last delimiter is kept.
        // No delimiter gives one piece, and "a," gives "a" and "".
        places.addElement (new Integer(s.length()));
        String[] result=new String [places.size()];
        int last=0;
        for (int i=0;i<places.size();i++) {
            int next=((Integer)places.elementAt(i)).intValue();
            result[i]=s.substring(last,next);
            last=next+1;
        }
        return result;
    }

    /** Removes spaces from a string */
    public static String unspace (String s0) {
        String s="";
        for (int i=0;i<s0.length();i++) {
            // Every character at or below ' ' is dropped, so tabs and newlines go as well as
            // spaces.
            char ch; if ((ch=s0.charAt(i))>' ') s=s+ch;
        }
        return s;
    }

    /** A safe way to turn a String into an int */
    public static int parseInt (String str) {
        try {
            return Integer.parseInt(str);            
        } catch (NumberFormatException e) {
            // Turns the NumberFormatException into a SyntaxException, so callers deal with a
            // single error type.
            throw new SyntaxException ("'"+str+"' isn't a valid integer.");
        }
    }

}
