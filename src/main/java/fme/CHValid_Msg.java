package fme;

/**
 * One validation message; "%o" in it reads as a required field.
 */
class CHValid_Msg {
	String tag, msg;
	int row = -1, col = -1;

	CHValid_Msg(String _tag, String _msg) { tag = _tag; msg = _msg; }

	CHValid_Msg(String _tag, String _msg, int _row, int _col) { this(_tag, _msg); row = _row; col = _col; }

	public String toString() { return msg.replace("%o", "Preenchimento obrigatório"); }
}
