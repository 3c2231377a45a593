// Stand-in for RichText's RichType (com.zzhoujay.richtext): the kind of source text.
package com.zzhoujay.richtext;

public enum RichType {
    /**
     * There is no markdown value here, unlike RichText, which can also render markdown sources.
     */
    html
}
