package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/** Small helpers for numbers, masks and XML. */
class _lib {

	/** {@code <tag>v</tag>} and a new line, with & < > " escaped in v. */
	static String xml_encode(String tag, String v) {
		return "<" + tag + ">" + v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;") + "</" + tag + ">\n";
	}

	/** The number in s (',' or '.' as decimal separator); 0 when empty or not a number. */
	static double to_double(String s) {
		try {
			return Double.parseDouble(s.trim().replace(',', '.'));
		} catch (Exception e) {
			return 0;
		}
	}

	/** The whole number in s; 0 when empty or not a whole number. */
	static int numUnNull(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Rounded to 2 decimals, half up. */
	static double round(double d) {
		return new BigDecimal(Double.toString(d)).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** Rounded to 2 decimals, without exponent or trailing zeros: 12.0 gives "12". */
	static String to_string(double d) {
		return BigDecimal.valueOf(round(d)).stripTrailingZeros().toPlainString();
	}

	/** Portuguese format "#,##0.00": 1234.5 gives "1.234,50". */
	static String to_format(double d) {
		DecimalFormatSymbols s = new DecimalFormatSymbols();
		s.setDecimalSeparator(',');
		s.setGroupingSeparator('.');
		DecimalFormat f = new DecimalFormat("#,##0.00", s);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(d);
	}

	/** s has the length of mask, a digit where mask has '#' and the same character elsewhere. */
	static boolean exact_match(String s, String mask) {
		if (s.length() != mask.length())
			return false;
		for (int i = 0; i < s.length(); i++) {
			char m = mask.charAt(i), c = s.charAt(i);
			if (m == '#' ? c < '0' || c > '9' : m != c)
				return false;
		}
		return true;
	}
}
