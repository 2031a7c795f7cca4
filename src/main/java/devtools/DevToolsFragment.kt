/*
 * Shows a developer screen, built with Compose, where the backend base URL can be edited and
 * applied. The text field holds its own draft, seeded from the current setting, and only the Apply
 * button writes that draft back to the environment settings.
 */
package devtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.teldevo.MainApplication

/** Developer tools (internal and debug builds only): the backend the app talks to. */
class DevToolsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                val settings = MainApplication.instance.environmentSettings
                // Seeded from getBaseUrl, which always ends with "/". Typing only changes this
                // draft, so the stored setting stays as it was until Apply.
                var baseUrl by remember { mutableStateOf(settings.baseUrl) }
                Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(16.dp)) {
                    Text("Backend")
                    OutlinedTextField(baseUrl, { baseUrl = it })
                    // Stores the text as typed, with no "/" added here, and publishes an
                    // environment update. Later reads still get the slash that getBaseUrl appends.
                    Button({ settings.setBaseUrl(baseUrl) }) { Text("Apply") }
                }
            }
        }

    companion object {
        fun newInstance() = DevToolsFragment()
    }
}
