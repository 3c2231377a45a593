/*
 * Adapts Glide's RequestListener to ImageListener: a failed load calls onLoadFail and a ready
 * resource calls onLoadSuc, while a null listener is simply skipped.
 */
package com.quanoto.image.glide;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quanoto.image.ImageListener;

public class ImageListenerGlide implements RequestListener{

    private ImageListener mImageListener;

    /**
     * Package-private, so only code in this glide package can create it.
     */
    ImageListenerGlide(ImageListener mImageListener) {
        this.mImageListener = mImageListener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        if(mImageListener != null){
            mImageListener.onLoadFail();
        }
        // Returning false lets Glide go on with its normal failure handling on the target, such as
        // showing an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if(mImageListener != null)
            mImageListener.onLoadSuc();
        // Returning false lets Glide set the resource on the target as usual.
        return false;
    }



}
