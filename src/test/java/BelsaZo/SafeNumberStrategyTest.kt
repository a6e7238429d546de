package BelsaZo

import com.google.gson.GsonBuilder
import com.google.gson.internal.LazilyParsedNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SafeNumberStrategyTest {
    private val gson = GsonBuilder().setObjectToNumberStrategy(SafeNumberStrategy()).create()

    private fun read(json: String): Any? = gson.fromJson(json, Map::class.java)["n"]

    @Test
    fun numbersInUntypedJsonKeepTheirKind() {
        assertEquals(7, read("""{"n": 7}"""))
        assertEquals(3000000000L, read("""{"n": 3000000000}"""))
        assertEquals(1000.0, read("""{"n": 1e3}"""))
        val tooLong = read("""{"n": 123456789012345678901234}""")
        assertTrue(tooLong is LazilyParsedNumber)
        assertEquals("123456789012345678901234", tooLong.toString())
    }
}
