/*
 * Forwards each resize of the fmeFrame to its this_componentResized method.
 */
package fme;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class fmeFrame_this_componentAdapter extends ComponentAdapter {
    fmeFrame adaptee;

    fmeFrame_this_componentAdapter(fmeFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void componentResized(ComponentEvent e) {
        adaptee.this_componentResized(e);
    }
}
