/*
 * Small view helpers. The visibility functions set the state and return the same view so calls can
 * be chained, and the extension forms forward to them. The keyboard and toast helpers work through
 * the view's context or the given context.
 */
package com.brirenia.workoutmusic

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

fun <T : View> visible(view: T): T = view.apply { visibility = View.VISIBLE }

fun <T : View> gone(view: T): T = view.apply { visibility = View.GONE }

fun <T : View> invisible(view: T): T = view.apply { visibility = View.INVISIBLE }

/**
 * Renamed on the JVM because otherwise this extension and visible(view) would both compile to a
 * static visible(View) method.
 */
@JvmName("visibleExtension")
fun View.visible() = visible(this)

@JvmName("goneExtension")
fun View.gone() = gone(this)

@JvmName("invisibleExtension")
fun View.invisible() = invisible(this)

fun View.showKeyboard() {
    // Focus comes first so the keyboard gets this view as its target.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun toast(context: Context, text: CharSequence, length: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(context, text, length).show()

fun Context.toast(text: CharSequence) = toast(this, text)
