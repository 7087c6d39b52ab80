/*
 * Blocks keys rejected by the CFType validator of the CHCampo_Text handler stored under the
 * field's "handler" client property. That property and its validator must both be set.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFormattedTextField;

class TextFieldKeyListener extends KeyAdapter {
	JFormattedTextField j;
	
	TextFieldKeyListener(JFormattedTextField _j)
	{
		j = _j;
	}
	
    public void keyTyped(KeyEvent e) {
        CHCampo_Text h = (CHCampo_Text) j.getClientProperty("handler");
        CFType vld = h.vld;                
        
        char c = e.getKeyChar();
		if (c == KeyEvent.VK_BACK_SPACE) return;
		if (c == KeyEvent.VK_DELETE) return;
		
		if (vld.acceptKey(c) == false) e.consume();   
		
		return;
    }
}
