// Stand-in for RichText's CacheType (com.zzhoujay.richtext): what is kept for reuse (here: loaded images are kept unless none).
package com.zzhoujay.richtext;

public enum CacheType {
    /**
     * There is no layout value here, unlike RichText, whose CacheType also has layout.
     */
    none, all
}
