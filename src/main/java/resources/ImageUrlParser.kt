package resources

import android.content.res.Resources
import com.teldevo.MainApplication

/**
 * Finds the app's drawable for an icon given by name or by URL: the last path segment of the URL,
 * without query and file extension, in resource form ("Calendar-Add.svg" is `calendar_add`).
 */
object ImageUrlParser {
    /** The drawable's id; throws Resources.NotFoundException when the app has no such drawable. */
    fun parse(nameOrUrl: String): Int {
        val name = nameOrUrl.substringBefore('?').substringBefore('#').trimEnd('/')
            .substringAfterLast('/').substringBefore('.')
            .lowercase().replace('-', '_')
        val context = MainApplication.instance
        val id = if (name.isEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id == 0) throw Resources.NotFoundException("No drawable for icon '$nameOrUrl'")
        return id
    }
}
