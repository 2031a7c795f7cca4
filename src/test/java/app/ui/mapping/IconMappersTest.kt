/*
 * Checks the amenity and accommodation icon mappers by the class of icon they return. Known names
 * give their icon, and several names can share one icon. Unknown names give null, and an unknown
 * amenity is also logged once under the ErrorReport tag.
 */
package app.ui.mapping

import android.app.Application
import app.icons2.WashingMachineIcon
import app.icons6.HotelIcon
import app.icons6.HouseIcon
import icons2.BalconyIcon
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IconMappersTest {

    @Test
    fun amenityNamesMapToTheirIconsAndUnknownNamesAreReported() {
        assertTrue(AmenityIconMapper.iconForAmenity("terrace") is BalconyIcon)
        assertTrue(AmenityIconMapper.iconForAmenity("washing_machine_available") is WashingMachineIcon)
        // Cleared so that single() below sees only the log line from this lookup.
        ShadowLog.clear()
        assertNull(AmenityIconMapper.iconForAmenity("helipad"))
        assertTrue(ShadowLog.getLogsForTag("ErrorReport").single().msg.contains("Unknown amenity icon name: helipad"))
    }

    @Test
    fun accommodationTypesShareIconsAndUnknownTypesGiveNone() {
        // Accommodation types need not match the icon's name: pension gives the house icon.
        assertTrue(AccommodationIconMapper.iconForAccommodationType("pension") is HouseIcon)
        assertTrue(AccommodationIconMapper.iconForAccommodationType("hostel") is HotelIcon)
        assertNull(AccommodationIconMapper.iconForAccommodationType("igloo"))
    }
}
