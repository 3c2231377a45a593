/*
 * Marks the app's Glide module so Glide generates its API.
 */
package com.dalrotia.questions;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class ContactUriModule extends AppGlideModule {
}
