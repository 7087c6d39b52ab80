/*
 * Shows one tab per row of CBData.ListaCoop, each tab holding an embedded Frame_Texto1B_1 page
 * that nova_pagina builds and that receives this frame's tag and params. Printing, clearing and
 * validation act on every row, or only on the selected tab when fmeFrame.contexto is "toolbar".
 * Selecting a tab makes the matching row current through CBData.ListaCoop.on_row. The frame and
 * the tab pane grow by 18 pixels for each line given in the L_SUBDESIGN parameter.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class Frame_Texto1B_1_N extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

    private JPanel jContentPane = null;

    String tag = "";
    public JTabbedPane jTabbedPane = null;
    private JPanel jPanel_1 = null;
    private JLabel jLabel_P01 = null;
    private JLabel jLabel_QREN = null;

    public Frame_Texto1B_1_N() { super(); initialize(); }    
        
    private int n_linhas = 0;
    
    /**
     * Height is 730 plus 18 per extra line plus 35, so with n_linhas at 0 the frame is 660x765,
     * and with n_linhas at 2 it is 660x801.
     */
    public Dimension getSize() {
    	return new Dimension(660, 730 + n_linhas*18 + 35);
    }    
    
    public String s_titulo = "";
    public String s_design = "";
    public String s_subdesign = "";
    public String s_l_subdesign = "";    
    public HashMap s_params;
    
    public void set_params(String _tag, HashMap params) {
		tag = _tag;
		s_params = params;
		
        if (params.get("L_SUBDESIGN") != null) {
        	// L_SUBDESIGN must hold a numeric string, or parseInt throws; without the key the
        	// frame keeps its base size.
        	n_linhas = Integer.parseInt((String) params.get("L_SUBDESIGN"));
        	// jTabbedPane already exists here because the constructor builds it through initialize
        	// and getJContentPane.
        	jTabbedPane.setSize(jTabbedPane.getWidth(), jTabbedPane.getHeight() + (n_linhas*18));
        	setSize(getSize());
        	setPreferredSize(getSize());
        }
	}             

    private void initialize() {
    	this.setSize(getSize());
        setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        // A null layout means every child is placed only by its setBounds rectangle.
        this.getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    }
    
    private JPanel getJContentPane() {
	    if (jContentPane == null) {
	    	    
			jLabel_QREN = new JLabel();
			jLabel_QREN.setIcon(fme.fmeFrame.logoPagina);
			jLabel_QREN.setBounds(new Rectangle(578, 5, 76, 35));
	    	    
			jLabel_P01 = new JLabel();
			jLabel_P01.setBounds(new Rectangle(15, 10, 555, 30));
			jLabel_P01.setBorder(BorderFactory.createEtchedBorder());
			jLabel_P01.setText("   OPERAÇÕES TRANSVERSAIS (Caracterização do Beneficiário - cont.)");
			jLabel_P01.setFont(fme.fmeFrame.letra_titulo);
		    
		    jContentPane = new JPanel();	          
		    jContentPane.setLayout(null);
		    jContentPane.setBorder(BorderFactory.createEmptyBorder());
		    jContentPane.add(getJTabbedPane(), null);
		    jContentPane.add(jLabel_P01, null);
		    jContentPane.add(jLabel_QREN, null);
		}
	    return jContentPane;
    }  
            
	public void print_page() {
        Component p;
        Frame_Texto1B_1 frame;
        
    	if (!fmeFrame.contexto.equals("toolbar")) {	    		
	        for (int i = 0; i < CBData.ListaCoop.dados.size(); i++) {
	        	// Tab i holds the wrapper panel from nova_pagina, and the component at point (100,
	        	// 100) inside it is the page placed at (0, 0). This needs at least as many tabs as
	        	// ListaCoop rows.
	        	p = getJTabbedPane().getComponentAt(i);
		        p = p.getComponentAt(100, 100);
		        frame = (Frame_Texto1B_1) p;

		        // The child page takes this frame's tag before printing.
		        frame.tag = tag;
		        frame.print_page();
	        }
    	}
    	else {
    		int i = getJTabbedPane().getSelectedIndex();
    		p = getJTabbedPane().getComponentAt(i);
	        p = p.getComponentAt(100, 100);
	        frame = (Frame_Texto1B_1) p;
	        
	        frame.tag = tag;
	        frame.print_page();
    	}
	}
	
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Page rendering is delegated to print_handler.
		return print_handler.print(g, pf, pageIndex);
	}		
	
	public void clear_page() {		
    	if (!fmeFrame.contexto.equals("toolbar")) {	    		
	        for (int i = 0; i < CBData.ListaCoop.dados.size(); i++) {
	        	// Only the "TxtCaract_N" tag clears anything; record i in Lista_TxtCaract belongs
	        	// to tab i.
	        	if (tag.equals("TxtCaract_N")) ((CBRegisto_Texto1B_1) CBData.ListaCoop.Lista_TxtCaract.elementAt(i)).Clear();	        	
	        }
    	}
    	else {
    		int i = getJTabbedPane().getSelectedIndex();
	        
	        if (tag.equals("TxtCaract_N")) ((CBRegisto_Texto1B_1) CBData.ListaCoop.Lista_TxtCaract.elementAt(i)).Clear();	        	    		
    	}
	}
	
	public CHValid_Grp validar_pg() {	
		// The group caption is looked up from the page registry by this frame's tag.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));				                        
        
    	if (!fmeFrame.contexto.equals("toolbar")) {	    		
    		String cp;
	        for (int i = 0; i < CBData.ListaCoop.dados.size(); i++) {
	        	// Empty rows are skipped, and cp labels row 0 as " n.º 1", row 1 as " n.º 2".
	        	if (CBData.ListaCoop.isRowEmpty(i) == true) continue;
	        	cp = " n.º " + (i + 1);
	        	if (tag.equals("TxtCaract_N")) grp.add_grp(((CBRegisto_Texto1B_1) CBData.ListaCoop.Lista_TxtCaract.elementAt(i)).validar(null, cp, 1000));
	        }
    	}
    	else {
    		int i = getJTabbedPane().getSelectedIndex();	        
	        // In toolbar mode an empty selected row returns the group with nothing added.
	        if (CBData.ListaCoop.isRowEmpty(i) == true) return grp;
        	String cp = " n.º " + (i + 1);
        	if (tag.equals("TxtCaract_N")) grp.add_grp(((CBRegisto_Texto1B_1) CBData.ListaCoop.Lista_TxtCaract.elementAt(i)).validar(null, cp, 1000));
    	}
        
    	return grp;
	}			
	
	public JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
        	jTabbedPane = new JTabbedPane();
            // The pane sits 50 pixels down, below the title label. At construction n_linhas is 0,
            // so it is 670 wide and 765 - 50 = 715 high.
            jTabbedPane.setBounds(new Rectangle(0, 50, getSize().width + 10, getSize().height + n_linhas*18 - 50));
            jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
            jTabbedPane.setFont(fmeFrame.letra);
            jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
            jTabbedPane.addChangeListener(new ChangeListener() { public void stateChanged(ChangeEvent evt) { 

            	int sel = ((JTabbedPane) evt.getSource()).getSelectedIndex();
				try {
					// Any exception from on_row is discarded, so a tab change never propagates it.
					CBData.ListaCoop.on_row(sel);
				} catch (Exception e) {						
				}
            }});            
        }

        return jTabbedPane;
    }
	
	/**
	 * Builds a page for tab index n labelled s. The internal frame's title bar is removed so it
	 * sits flat inside a 680x1400 null-layout panel. jTabbedPane must already exist.
	 */
	public Frame_Texto1B_1 nova_pagina(String s, int n) {
		Frame_Texto1B_1 pg = new Frame_Texto1B_1();        
	    pg.setPreferredSize(pg.getSize());
	    pg.setBounds(new Rectangle(0, 0, 680, 1400));    
	    ((BasicInternalFrameUI) pg.getUI()).setNorthPane(null);
	    pg.setVisible(true);    
	    // The page receives the same tag and params as this frame before tirar_titulo runs.
	    pg.set_params(tag, s_params);
	    pg.tirar_titulo();
	    
	    JPanel jp = new JPanel();
	    jp.setLayout(null);
	    jp.setBounds(new Rectangle(0, 0, 680, 1400));
	    jp.add(pg, null);
	    jp.setBorder(BorderFactory.createEmptyBorder());
	    
	    jTabbedPane.insertTab(s, null, jp, null, n);
	    jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
	    
	    return pg;
	}	
}
