// Stand-in for the app's server (part of the stub server in stubs/server/, plain JDK): a small JSON
// reader and writer. Objects are LinkedHashMaps, arrays Lists, numbers Long or Double. The writer
// escapes every non-ASCII character, because the app's HttpRequest reads replies in 1 KB chunks.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	static Object parse(String text) {
		Json json = new Json(text);
		Object value = json.value();
		json.space();
		if (json.pos != text.length())
			throw new IllegalArgumentException("JSON: trailing text at " + json.pos);
		return value;
	}

	private void space() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
	}

	private Object value() {
		space();
		char c = text.charAt(pos);
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			pos++;
			space();
			if (text.charAt(pos) == '}') {
				pos++;
				return map;
			}
			while (true) {
				space();
				String key = string();
				space();
				expect(':');
				map.put(key, value());
				space();
				// Any character but '}' here counts as the separator between members, where JSON
				// allows only a comma.
				if (text.charAt(pos++) == '}')
					return map;
			}
		}
		if (c == '[') {
			List<Object> list = new ArrayList<Object>();
			pos++;
			space();
			if (text.charAt(pos) == ']') {
				pos++;
				return list;
			}
			while (true) {
				list.add(value());
				space();
				// Likewise, any character but ']' separates items here, not only a comma.
				if (text.charAt(pos++) == ']')
					return list;
			}
		}
		if (c == '"')
			return string();
		if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		}
		if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		}
		if (text.startsWith("null", pos)) {
			pos += 4;
			return null;
		}
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0)
			pos++;
		String number = text.substring(start, pos);
		if (number.isEmpty())
			throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + start);
		// Digits beyond the long range make Long.valueOf throw NumberFormatException; JSON itself
		// sets no such limit.
		if (number.matches("-?\\d+"))
			return Long.valueOf(number);
		return Double.valueOf(number);
	}

	private void expect(char c) {
		if (text.charAt(pos++) != c)
			throw new IllegalArgumentException("JSON: expected '" + c + "' at " + (pos - 1));
	}

	private String string() {
		expect('"');
		StringBuilder sb = new StringBuilder();
		while (true) {
			char c = text.charAt(pos++);
			if (c == '"')
				return sb.toString();
			if (c == '\\') {
				char e = text.charAt(pos++);
				switch (e) {
				case 'n': sb.append('\n'); break;
				case 't': sb.append('\t'); break;
				case 'r': sb.append('\r'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
				// An escape that JSON does not define keeps its bare character here instead of
				// failing.
				default: sb.append(e);
				}
			} else {
				sb.append(c);
			}
		}
	}

	static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(value, sb);
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	private static void write(Object value, StringBuilder sb) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
				if (!first)
					sb.append(',');
				first = false;
				writeString(e.getKey(), sb);
				sb.append(':');
				write(e.getValue(), sb);
			}
			sb.append('}');
		} else if (value instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object item : (List<Object>) value) {
				if (!first)
					sb.append(',');
				first = false;
				write(item, sb);
			}
			sb.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			sb.append(value);
		} else {
			writeString(value.toString(), sb);
		}
	}

	private static void writeString(String s, StringBuilder sb) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		sb.append('"');
	}
}
