package fme;

/**
 * A field of a register: its value v, kept in step with its widget.
 */
abstract class CHCampo {
	String tag;
	String v = "";
	CBRegisto owner;

	CHCampo(String _tag, CBRegisto _owner) { tag = _tag; owner = _owner; }

	boolean isEmpty() { return v.trim().length() == 0; }

	String getStringValue() { return v; }

	double valueAsDouble() { return _lib.to_double(v); }

	/** Sets the value and shows it in the widget. */
	void setStringValue(String s) { v = s == null ? "" : s; show(); }

	abstract void show();

	/** Reads the widget into v, without dialogs. */
	abstract void extract();

	/** The user changed the widget. */
	void changed() {
		String old = v;
		extract();
		if (old.equals(v)) return;
		CBData.setDirty();
		if (owner != null) owner.on_update(tag);
	}
}
