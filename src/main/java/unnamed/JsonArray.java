package unnamed;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONTokener;

public final class JsonArray {
	private Vector items = new Vector();

	public JsonArray() {
	}

	/**
	 * Parses a bracketed list. 91, 93, 44 and 59 are the character codes for '[', ']', ',' and
	 * ';'.
	 */
	public JsonArray(JSONTokener tokener) throws JSONException {
		this();
		if(tokener.nextClean() != 91) {
			throw tokener.syntaxError("A JSONArray text must start with \'[\'");
		} else if(tokener.nextClean() == 93) {
			return;
		} else {
			tokener.back();

			while(true) {
				if(tokener.nextClean() == 44) {
					tokener.back();
					// A comma where a value should be stores a null element.
					this.items.addElement((Object)null);
				} else {
					tokener.back();
					this.items.addElement(tokener.nextValue());
				}

				switch(tokener.nextClean()) {
				// ';' works the same as ','. A separator followed by ']' ends the list, so a
				// trailing comma is accepted.
				case 44:
				case 59:
					if(tokener.nextClean() == 93) {
						return;
					}

					tokener.back();
					break;
				case 93:
					return;
				default:
					throw tokener.syntaxError("Expected a \',\' or \']\'");
				}
			}
		}
	}

	/**
	 * Out-of-range indexes and stored nulls both throw.
	 */
	public final Object getItem(int index) throws JSONException {
		Object item = index >= 0 && index < this.items.size()?this.items.elementAt(index):null;
		if(item == null) {
			throw new JSONException(new StringBuffer().append("JSONArray[").append(index).append("] not found.").toString());
		} else {
			return item;
		}
	}

	public final int length() {
		return this.items.size();
	}
}
