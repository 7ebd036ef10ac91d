// Stand-in for the MagicFilter camera fork (not served): MagicFilterType, the filters the app offers.
package com.seu.magicfilter.filter.helper;

public enum MagicFilterType {
    NONE, AMARO, SUNSET, ROMANCE, WARM, NOSTALGIA, HUDSON, BRANNAN, TOASTER2, INKWELL, SKINWHITEN, BEAUTY, COVER
}
