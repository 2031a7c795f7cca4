/*
 * An image view that resolves an icon name to a drawable resource through `ImageUrlParser` and
 * shows it. A flag read from XML at construction decides whether a failed lookup hides the view.
 * When the flag is set, a later successful lookup shows the view again. Lookup failures are
 * wrapped in `IconNotFoundException` and reported under the resources category instead of being
 * thrown.
 */
package com.teldevo.ui.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.teldevo.logging.AppErrorCategory
import logging.report
import resources.Illustration
import resources.ImageUrlParser
import java.io.Serializable

/**
 * A very simple view which enables a programmer to display an icon by passing its name
 */
class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * This is public and mutable, so code can change it after inflation; it affects only later
     * calls to `setIconByName`.
     */
    var shouldHideIfResourceNotFound: Boolean = false

    init {
        // A view created without attrs keeps the flag false. The typed array is recycled once the
        // boolean has been read.
        shouldHideIfResourceNotFound = attrs?.let {
            val attributes = context.obtainStyledAttributes(it, Illustration.IconView)
            val shouldHideIfResourceNotFound = attributes.getBoolean(
                Illustration.IconView_hideIfResourceNotFound,
                false,
            )

            attributes.recycle()

            shouldHideIfResourceNotFound
        } ?: false
    }

    fun setIconByName(name: String) {
        try {
            val drawableResId = ImageUrlParser.parse(name)
            setImageDrawable(AppCompatResources.getDrawable(context, drawableResId))

            // The view becomes `VISIBLE` if the flag is set or the view is `GONE`. An `INVISIBLE`
            // view without the flag stays `INVISIBLE`.
            if (shouldHideIfResourceNotFound || visibility == GONE) {
                visibility = VISIBLE
            }
        } catch (e: Resources.NotFoundException) {
            IconNotFoundException.create(e, name).report(AppErrorCategory.resources)

            if (shouldHideIfResourceNotFound) {
                visibility = GONE
            }
        }
    }

    fun setOptionalIconByName(iconName: String?) {
        // Null, empty or whitespace-only names hide the view whatever the flag says, and nothing
        // is reported.
        if (iconName.isNullOrBlank()) {
            visibility = GONE
        } else {
            setIconByName(iconName)
        }
    }

    /**
     * The constructor is private, so `create` is the only way to build one. The message names the
     * icon, and the original exception is kept as the cause.
     */
    class IconNotFoundException private constructor(
        message: String?,
        cause: Throwable?,
    ) : RuntimeException(message, cause), Serializable {
        companion object {
            fun create(exception: Resources.NotFoundException, forIconName: String): IconNotFoundException {
                return IconNotFoundException(
                    "A drawable resource for an icon named '$forIconName' was not found or could not be loaded.",
                    exception,
                )
            }
        }
    }
}
