// Stand-in for midarex.androidoyunclub, the runtime of the code protector that hides the game shell's code
// (com.netflix.NGP.**): its native library registers, under index N, the native bodies of the `external` methods of
// the class it is given. That library is not part of the project and nothing loads it, so this stand-in declares
// the registrar as the native method it is; without the library a call throws UnsatisfiedLinkError, as the real
// runtime does when its library is absent.
package midarex;

public final class androidoyunclub {
    private androidoyunclub() {
    }

    public static native void registerNativesForClass(int index, Class<?> cls);
}
