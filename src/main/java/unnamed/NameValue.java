/*
 * Holds a name and a value set in the constructor; only getters read them afterwards.
 */
package unnamed;

public final class NameValue {
	private String name;
	private Object value;

	public NameValue(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public final String getName() {
		return this.name;
	}

	public final Object getValue() {
		return this.value;
	}
}
