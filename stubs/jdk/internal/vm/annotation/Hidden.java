// Stand-in for the JDK-internal annotation jdk.internal.vm.annotation.Hidden (not exported by java.base, so javac
// does not see it), which midarex.hidden.Hidden0 carries on its native methods. It hides a method's frames from stack
// traces, and only in classes the JDK trusts: on the shell's classes it has no effect, here as there.
package jdk.internal.vm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Hidden {
}
