package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Data no formato aaaa-mm-dd. */
class CFType_Data extends CFType {

	boolean setText(String s, boolean interact) {
		return check(s, parse_date(s) != null, interact,
				"Data inválida.\nPor favor, introduza a data no formato \"aaaa-mm-dd\".");
	}

	/** The date written as aaaa-mm-dd, or null when s is not a real date in that form. */
	static Date parse_date(String s) {
		if (s == null || !_lib.exact_match(s, "####-##-##"))
			return null;
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		try {
			return f.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	boolean acceptKey(char c) {
		return digit_or(c, "-");
	}
}
