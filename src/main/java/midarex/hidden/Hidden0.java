/*
 * Declares a set of static native methods, each taking a Class and returning nothing, with bodies
 * supplied by native code. The declarations differ only in the numbers in their names, and nothing
 * in this class calls them. Both annotations mark each method as a hidden frame, so it is left out
 * of stack traces.
 */
package midarex.hidden;


import jdk.internal.vm.annotation.Hidden;

/**
 * Holds no state and no instance members; every method is static.
 */
public class Hidden0 {
    /**
     * Calling any of these methods before a native library has bound it throws
     * UnsatisfiedLinkError.
     */
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_0_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_10_30(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_11_10(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_12_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_13_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_14_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_15_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_16_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_17_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_18_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_19_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_1_50(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_20_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_21_270(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_22_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_23_30(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_24_10(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_25_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_26_30(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_27_140(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_28_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_29_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_2_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_30_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_31_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_32_110(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_33_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_34_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_35_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_36_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_37_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_38_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_39_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_3_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_40_600(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_41_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_42_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_43_40(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_44_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_45_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_46_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_47_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_48_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_49_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_4_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_50_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_51_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_52_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_53_30(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_54_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_55_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_56_60(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_57_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_58_40(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_59_40(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_5_130(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_60_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_61_40(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_62_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_63_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_64_30(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_65_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_66_60(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_67_10(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_68_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_69_30(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_6_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_70_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_71_60(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_72_60(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_73_40(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_74_60(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_75_60(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_76_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_77_100(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_78_40(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_79_60(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_7_160(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_80_40(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_81_20(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_82_60(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_83_30(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_84_50(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_85_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_8_00(Class cls) ;
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_9_70(Class cls) ;
}
