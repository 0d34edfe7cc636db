// Stand-in for the JDK's package-private annotation java.lang.invoke.LambdaForm.Hidden, which midarex.hidden.Hidden0
// carries on its native methods. A class cannot be added to java.lang.invoke, so it stands in Hidden0's package under
// the name Hidden0 gives it. It hides a method's frames from stack traces, and only in classes the JDK trusts: on the
// shell's classes it has no effect, here as there.
package midarex.hidden;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface LambdaForm$Hidden {
}
