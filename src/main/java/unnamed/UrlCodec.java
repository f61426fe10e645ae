package unnamed;

/**
 * Decodes the ad list's fields. A '+' stays as it is, so phone numbers keep theirs.
 */
final class UrlCodec {
	/** Turns each "%xx" into the character it stands for. */
	static String decode(final String text) {
		final StringBuffer sb = new StringBuffer();
		int start = 0;
		for (int n = text.indexOf('%'); n >= 0; n = text.indexOf('%', start)) {
			sb.append(text.substring(start, n)).append((char) Integer.parseInt(text.substring(n + 1, n + 3), 16));
			start = n + 3;
		}
		return sb.append(text.substring(start)).toString();
	}

	static String decodeShowUrl(final String url) {
		return decode(url);
	}
}
