package fme;

/**
 * A required cell left empty: row and column (index in cols) and the column's title.
 */
class TabError {
	int row, col;
	String titulo;

	TabError(int _row, int _col, String col_name) {
		row = _row; col = _col;
		titulo = col_name.replace("<br>", " ").replaceAll("<[^>]*>", "").trim();
	}

	/** fmt with %L the row (from 1) and %T the column title. */
	String msg(String fmt) { return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", titulo); }

	String msg(String fmt, String s) { return msg(fmt) + s; }
}
