// Stand-in for the MagicFilter camera fork (not served): MagicFilterParam, the GPU class the filters are chosen for.
package com.seu.magicfilter.filter.helper;

public class MagicFilterParam {
    /** 0 low, 1 middle, 2 high; the stand-in device draws no GL and reports middle. */
    public static int GPUPower = 1;
}
