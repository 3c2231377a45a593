// Stand-in for RichText's OnImageClickListener (com.zzhoujay.richtext): a tap on an image, with every image url of the text.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
