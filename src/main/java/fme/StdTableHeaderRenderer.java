/*
 * Header cell renderer that gives every header cell a raised bevel border, grey background,
 * centered small Lucida Sans font and 22-pixel height.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

class StdTableHeaderRenderer extends DefaultTableCellRenderer {    
    Color cinza;
    Border border;
    
    StdTableHeaderRenderer() {
        super();
        cinza = new Color(212, 208, 200);
        border = BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(237, 236, 233), new Color(212, 208, 200), new Color(103, 101, 98), new Color(212, 208, 200));
    }          
    
    @Override
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        // The superclass fills in the text from value and applies the table's default colours,
        // which the styling below then overrides.
        Component c = super.getTableCellRendererComponent(table, value,
            	isSelected, hasFocus, row, column);
        
        // Styling applies only when the component is a JLabel, which DefaultTableCellRenderer is.
        // The preferred size keeps the label's current width and fixes only the height at 22.
        if (c instanceof JLabel) {
        	((JLabel) c).setBorder(border);
        	((JLabel) c).setFont(new Font("Lucida Sans", Font.PLAIN, 10));
        	((JLabel) c).setBackground(cinza);
        	((JLabel) c).setHorizontalAlignment(JLabel.CENTER);
    	    ((JLabel) c).setPreferredSize(new Dimension(((JLabel) c).getWidth(), 22));        	
        }
        
        return c;
    };
}
