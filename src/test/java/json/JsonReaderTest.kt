/*
 * Drives the JSON reader's failure paths through parseCoordinates, parseNullableCoordinates and
 * toClickIdLengthCollection, each reading a document parsed by JsonParser at the root path
 * "/offers/1". Strict readers throw a JsonError whose subcategory is a JsonErrorCode and whose
 * message is the failing path. The nullable reader returns null instead and logs the same path
 * under the "Json" tag, which ShadowLog reads back.
 */
package json

import android.app.Application
import app.json.JsonParser
import app.model.Coordinates
import app.model.parseCoordinates
import app.model.parseNullableCoordinates
import app.settings.toClickIdLengthCollection
import com.teldevo.sdk.model.json.JsonError
import jsonerror.JsonErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The JSON reader's error paths, through the app's own parsers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonReaderTest {

    /**
     * Every expected message starts with this root path, and each field name is appended to it, as
     * in "/offers/1/lon".
     */
    private fun read(text: String) = JsonParser.parse(text, "/offers/1")

    @Test
    fun missingAndMistypedValuesThrowJsonErrorsNamingTheirPathAndNullableReadersLogThem() {
        // "lat" is present and "lon" absent, so the error is MISSING_VALUE at the path of lon.
        val missing = assertThrows(JsonError::class.java) { read("""{"lat": 1.5}""").parseCoordinates() }
        assertEquals(JsonErrorCode.MISSING_VALUE, missing.subcategory)
        assertEquals("/offers/1/lon", missing.message)

        val mistyped = assertThrows(JsonError::class.java) { read("""{"lat": "north", "lon": 2}""").parseCoordinates() }
        assertEquals(JsonErrorCode.MISMATCHED_TYPE, mistyped.subcategory)
        // "lat" holds the string "north", so the path gets ":string", the JSON type found there.
        assertEquals("/offers/1/lat:string", mistyped.message)

        // The nullable reader turns the same failure into null, and logs it under the JSON category.
        ShadowLog.clear()
        assertNull(read("""{"lat": "north", "lon": 2}""").parseNullableCoordinates())
        // single() also asserts that exactly one entry was logged.
        assertTrue(ShadowLog.getLogsForTag("Json").single().msg.contains("/offers/1/lat:string"))
        // A top-level JSON null gives null.
        assertNull(read("null").parseNullableCoordinates())
        // A well-formed object still parses, with the integer 2 read as 2.0.
        assertEquals(Coordinates(1.5, 2.0), read("""{"lat": 1.5, "lon": 2}""").parseNullableCoordinates())
    }

    @Test
    fun aBodyThatIsNoJsonThrowsInvalidFormatAtItsPath() {
        // "<html>" fails in parse itself, before any reader runs; only the "path:" prefix of the
        // message is pinned.
        val error = assertThrows(JsonError::class.java) { read("<html>") }
        assertEquals(JsonErrorCode.INVALID_FORMAT, error.subcategory)
        assertTrue(error.message!!.startsWith("/offers/1:"))
    }

    @Test
    fun clickIdLengthsTakeTheDefaultAndEveryOtherKeyAsAProvider() {
        // "default" becomes defaultLength and every other key becomes a provider entry.
        val lengths = read("""{"default": 8, "booking": 10, "partner": 12}""").toClickIdLengthCollection()
        assertEquals(8, lengths.defaultLength)
        assertEquals(mapOf("booking" to 10, "partner" to 12), lengths.providerLengths)
        // Without a "default" key the collection can't be built, and reading it throws.
        assertThrows(JsonError::class.java) { read("""{"booking": 10}""").toClickIdLengthCollection() }
    }
}
