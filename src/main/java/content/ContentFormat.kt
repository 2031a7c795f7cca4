package content

import com.teldevo.model.search.jm.JmContentHtml
import com.teldevo.model.search.jm.JmContentLink
import com.teldevo.model.search.jm.JmVariableContent

/** The text of JM content: the HTML itself, or the link's URL. */
fun JmVariableContent.format(): String = when (this) {
    is JmContentHtml -> value
    is JmContentLink -> value.value
}
