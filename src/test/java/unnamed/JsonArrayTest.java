package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.jupiter.api.Test;

class JsonArrayTest {
	@Test
	void readsEachValueWithNullsForEmptySlotsEitherSeparatorAndATrailingComma() throws Exception {
		// The blank slot counts as an element whose getItem throws, ';' separates like ',', and
		// the trailing comma adds nothing, so the length is 4.
		JsonArray array = new JsonArray(new JSONTokener("[1, ,\"two\"; 3,]"));
		assertEquals(4, array.length());
		assertEquals(1, array.getItem(0));
		assertThrows(JSONException.class, () -> array.getItem(1));
		assertEquals("two", array.getItem(2));
		assertEquals(3, array.getItem(3));
	}
}
