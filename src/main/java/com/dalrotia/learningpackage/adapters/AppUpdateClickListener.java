/*
 * Click listener that, on every click, builds a new NwnUpdateAppUtils from the stored context and
 * calls its appUpdate method.
 */
package com.dalrotia.learningpackage.adapters;

import android.content.Context;
import android.view.View;

import com.dalrotia.learningpackage.utils.NwnUpdateAppUtils;

class AppUpdateClickListener implements View.OnClickListener{

    final Context context;

    AppUpdateClickListener(Context context){
        super();
        this.context = context;
    }

    public void onClick(View view)
    {
        (new NwnUpdateAppUtils(context)).appUpdate();
    }


}
