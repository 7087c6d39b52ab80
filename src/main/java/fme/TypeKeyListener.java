/*
 * Blocks typed keys rejected by a fixed CFType, except backspace and delete; a null type accepts
 * every key.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TypeKeyListener extends KeyAdapter {
	CFType t;
	
	TypeKeyListener(CFType _t)
	{
		t = _t;
	}
	
    public void keyTyped(KeyEvent e) {
        if (t == null) return;        
        
		char c = e.getKeyChar();
		if (c == KeyEvent.VK_BACK_SPACE) return;
		if (c == KeyEvent.VK_DELETE) return;
		
		if (t.acceptKey(c) == false) e.consume();   
		
		return;
    }
}
