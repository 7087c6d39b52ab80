/*
 * Lays out the identification page of one beneficiary: NIF, name and sector; a contact block with
 * Sim and Não boxes for whether the contact data differs from the head office; then tables of CAE
 * codes and establishments. Widgets sit at fixed coordinates and are reached through getters. The
 * values live in four registers, Promotor, Contacto, PromCae and PromLocal, which validar_pg
 * checks in that order and clear_page empties. Frame_IdProm_1_N reuses this page for each entity
 * tab but validates that entity's own registers, not these.
 */
package fme;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

class Frame_IdProm_1 extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTextField jTextField_NIF, jTextField_Nome, jTextField_CMorada, jTextField_CLocalidade, jTextField_CCodPostal;
	private JTextField jTextField_CCodPostalLocal, jTextField_CTelefone, jTextField_CTelefax, jTextField_CEmail, jTextField_CUrl;
	private JComboBox jComboBox_Sector, jComboBox_CDistrito, jComboBox_CConcelho;
	private JCheckBox jCheckBox_CSim, jCheckBox_CNao;
	/**
	 * hidden_check never adds this box to the content pane, so it is not shown and takes no space.
	 * It is package-visible, while the getters expose only Sim and Não.
	 */
	JCheckBox jCheckBox_CContactoClear;
	private JTable jTable_CAE, jTable_PromLocal;
	private JScrollPane jScrollPane_CAE, jScrollPane_PromLocal;

	public Frame_IdProm_1() {
		super("   IDENTIFICAÇÃO DO BENEFICIÁRIO", 660, 640);
		label("NIF", 15, 55, 150, 20);
		// text() builds a JFormattedTextField with PERSIST focus-loss behaviour, so typed text
		// stays when focus leaves. Most rows put the label at x=15 and the field at x=170.
		jTextField_NIF = text(170, 55, 100);
		label("Nome / Designação Social", 15, 80, 155, 20);
		jTextField_Nome = text(170, 80, 475);
		label("Sector", 15, 105, 150, 20);
		jComboBox_Sector = combo(170, 105, 475);

		// Rows in the contact block are 25 pixels apart, from y=165 to y=290. Where two fields
		// share a row, the second label sits in the middle of the row, for example Concelho at
		// x=385.
		label("Dados de contacto diferentes dos da Sede Social?", 15, 140, 400, 20);
		jCheckBox_CSim = check("Sim", 420, 140, 70);
		jCheckBox_CNao = check("Não", 500, 140, 70);
		jCheckBox_CContactoClear = hidden_check();
		label("Morada", 15, 165, 150, 20);
		jTextField_CMorada = text(170, 165, 475);
		label("Localidade", 15, 190, 150, 20);
		jTextField_CLocalidade = text(170, 190, 475);
		label("Código Postal", 15, 215, 150, 20);
		jTextField_CCodPostal = text(170, 215, 80);
		label("Localidade (C. Postal)", 265, 215, 130, 20);
		jTextField_CCodPostalLocal = text(400, 215, 245);
		label("Distrito", 15, 240, 150, 20);
		jComboBox_CDistrito = combo(170, 240, 200);
		label("Concelho", 385, 240, 70, 20);
		jComboBox_CConcelho = combo(455, 240, 190);
		label("Telefone(s)", 15, 265, 150, 20);
		jTextField_CTelefone = text(170, 265, 150);
		label("Telefax", 335, 265, 60, 20);
		jTextField_CTelefax = text(400, 265, 245);
		label("E-mail", 15, 290, 150, 20);
		jTextField_CEmail = text(170, 290, 200);
		label("URL", 385, 290, 40, 20);
		jTextField_CUrl = text(430, 290, 215);

		label("Actividade Económica do Beneficiário (CAE)", 15, 325, 630, 20);
		// tabela gives these tables the names CAE_Tabela and PromLocal_Tabela, which other code
		// uses to tell them apart.
		jTable_CAE = tabela("CAE");
		jScrollPane_CAE = table(jTable_CAE, 15, 345, 630, 110);
		label("Estabelecimentos do Beneficiário", 15, 465, 630, 20);
		jTable_PromLocal = tabela("PromLocal");
		jScrollPane_PromLocal = table(jTable_PromLocal, 15, 485, 630, 130);
	}

	public JTextField getJTextField_NIF() { return jTextField_NIF; }
	public JTextField getJTextField_Nome() { return jTextField_Nome; }
	public JComboBox getJComboBox_Sector() { return jComboBox_Sector; }
	public JCheckBox getJCheckBox_CSim() { return jCheckBox_CSim; }
	public JCheckBox getJCheckBox_CNao() { return jCheckBox_CNao; }
	public JTextField getJTextField_CMorada() { return jTextField_CMorada; }
	public JTextField getJTextField_CLocalidade() { return jTextField_CLocalidade; }
	public JTextField getJTextField_CCodPostal() { return jTextField_CCodPostal; }
	public JTextField getJTextField_CCodPostalLocal() { return jTextField_CCodPostalLocal; }
	public JComboBox getJComboBox_CDistrito() { return jComboBox_CDistrito; }
	public JComboBox getJComboBox_CConcelho() { return jComboBox_CConcelho; }
	public JTextField getJTextField_CTelefone() { return jTextField_CTelefone; }
	public JTextField getJTextField_CTelefax() { return jTextField_CTelefax; }
	public JTextField getJTextField_CEmail() { return jTextField_CEmail; }
	public JTextField getJTextField_CUrl() { return jTextField_CUrl; }
	public JTable getJTable_CAE() { return jTable_CAE; }
	public JScrollPane getJScrollPane_CAE() { return jScrollPane_CAE; }
	public JTable getJTable_PromLocal() { return jTable_PromLocal; }
	public JScrollPane getJScrollPane_PromLocal() { return jScrollPane_PromLocal; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		// The empty suffix leaves the group titles plain. Frame_IdProm_1_N passes " n.º i" so that
		// each entity's messages can be told apart.
		g.add_grp(CBData.Promotor.validar(null, ""));
		g.add_grp(CBData.Contacto.validar(null, ""));
		g.add_grp(CBData.PromCae.validar(null, ""));
		g.add_grp(CBData.PromLocal.validar(null, ""));
		return g;
	}

	public void clear_page() {
		// The array holds the same four registers in the order validar_pg checks them. Their
		// common type CBData_Comum lets one loop call Clear on each.
		for (CBData_Comum d : new CBData_Comum[] { CBData.Promotor, CBData.Contacto, CBData.PromCae, CBData.PromLocal })
			d.Clear();
	}
}
