/*
 * Glide and render-effect helpers for image views: loading a URI or a drawable with resource-level
 * disk caching and center cropping, and setting or clearing a blur.
 */
package app.contacts

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Shows the default drawable while loading, then cross-fades in the cropped result; RESOURCE
 * caches only the transformed image, not the source.
 */
fun RequestManager.loadImageWithGlide(uri: String, imageView: ImageView, default: Drawable) {
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(default)
        .centerCrop()
    load(uri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(options)
        .apply(RequestOptions.centerCropTransform())
        .into(imageView)
}

fun applyBlur(imageView: ImageView, radius: Float) {
    // RenderEffect needs API 31 or later; CLAMP repeats the edge pixels, so the blurred borders do
    // not fade to transparent.
    val renderEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
    imageView.setRenderEffect(renderEffect)
}

fun clearBlur(imageView: ImageView) {
    imageView.setRenderEffect(null)
}

fun ImageView.loadImage(context: Context, drawable: Drawable?) {
    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .centerCrop()
    Glide.with(context)
        .load(drawable)
        .apply(options)
        .apply(RequestOptions.centerCropTransform())
        .into(this)
}
