/*
 * Minimal JSON array that keeps its elements in a Vector filled by parsing a JSONTokener, with an
 * index lookup that throws JSONException for both out-of-range indexes and null slots.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONTokener;

public final class JsonArray {
	private Vector items = new Vector();

	public JsonArray() {
	}

	/**
	 * Parses a bracketed list.
	 */
	public JsonArray(JSONTokener tokener) throws JSONException {
		this();
		if(tokener.nextClean() != '[') {
			throw tokener.syntaxError("A JSONArray text must start with \'[\'");
		} else if(tokener.nextClean() == ']') {
			return;
		} else {
			tokener.back();

			while(true) {
				// A comma where a value should be records an empty slot as null; e.g. "[1,,2]"
				// gives 1, null, 2.
				if(tokener.nextClean() == ',') {
					tokener.back();
					this.items.addElement(null);
				} else {
					tokener.back();
					this.items.addElement(tokener.nextValue());
				}

				switch(tokener.nextClean()) {
				case ',':
				// A semicolon is accepted as a separator, and a separator just before ']' ends the
				// array, so "[1,]" holds one element.
				case ';':
					if(tokener.nextClean() == ']') {
						return;
					}

					tokener.back();
					break;
				case ']':
					return;
				default:
					throw tokener.syntaxError("Expected a \',\' or \']\'");
				}
			}
		}
	}

	public final Object getItem(int index) throws JSONException {
		Object item = index >= 0 && index < this.items.size()?this.items.elementAt(index):null;
		if(item == null) {
			throw new JSONException("JSONArray[" + index + "] not found.");
		} else {
			return item;
		}
	}

	public final int length() {
		return this.items.size();
	}
}
