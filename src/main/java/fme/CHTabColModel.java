package fme;

class CHTabColModel {
   // -- Control Data -
   int     t_col;              // ModelTable Column (Internal Table Column)
   CFType  vld;                // Validation object.
   String  autocalc;           // String with Row AutoCalculated Columns. Example: "C0+C1+C2"
   boolean disable_row_calc;   // Stop Autorow Calculation.
   
   String  col_tag;
   String  col_name;
   boolean is_check;
   boolean xml_enabled;
   boolean visible;
   boolean editable;
   
   CHTabColModel (String _tag, String _name, boolean _xml, boolean _editable, boolean _visible,  CFType _v) {
      col_tag = _tag;
      // Swing renders text starting with <html> as HTML, so the header shows centered and col_name
      // never holds the raw _name.
      col_name = "<html><div align='center'>" + _name + "</div></html>";
      xml_enabled = _xml;
      editable = _editable;
      visible = _visible;
      vld =_v;
      autocalc = null;
      disable_row_calc = false;
      is_check = false;
   }
}
