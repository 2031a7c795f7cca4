package deeplink

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {

    @Test
    fun locationOptInLinkOpensMainActivityAndAsksForTheLocation() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("teldevo://location/optin")).setPackage(context.packageName)
        val resolved = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, resolved)

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions,
        )
    }
}
