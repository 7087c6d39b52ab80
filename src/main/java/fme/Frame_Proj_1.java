/*
 * Lays out the project data page: acronym and name, dominant and associated typologies, operation
 * type, dates, investment totals, whether a training programme is attached, the person
 * responsible, and two tables of other operations. Widgets sit at fixed pixel positions in a
 * 960-pixel-tall frame and are reached through getters. validar_pg checks DadosProjecto in three
 * parts, then Responsavel, OperacoesQCAIII and OperacoesSAMA. clear_page empties those same
 * registers and also Tipologia.
 */
package fme;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

class Frame_Proj_1 extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTextField jTextField_Acronimo, jTextField_Designacao, jTextField_Inicio, jTextField_Meses, jTextField_Fim;
	private JTextField jTextField_InvPessoal, jTextField_InvOutros, jTextField_InvTotal;
	private JTextField jTextField_Nome, jTextField_Funcao, jTextField_Telemovel, jTextField_Email;
	private JComboBox jComboBox_TipologiaDom;
	private JCheckBox jCheckBox_Individual, jCheckBox_Transversal, jCheckBox_Sim, jCheckBox_Nao;
	/**
	 * These are two hidden check boxes, one for each visible pair. hidden_check never adds them to
	 * the content pane, so they are not drawn. They stay package-visible, while the getters expose
	 * only the visible boxes.
	 */
	JCheckBox jCheckBox_OperacaoClear, jCheckBox_FormacaoClear;
	private JTable jTable_TipologiaAssoc, jTable_OperacoesQCAIII, jTable_OperacoesSAMA;
	private JScrollPane jScrollPane_TipologiaAssoc, jScrollPane_OperacoesQCAIII, jScrollPane_OperacoesSAMA;

	public Frame_Proj_1() {
		super("   DADOS DO PROJECTO", 660, 960);
		label("Acrónimo", 15, 55, 150, 20);
		jTextField_Acronimo = text(170, 55, 200);
		label("Designação", 15, 80, 150, 20);
		jTextField_Designacao = text(170, 80, 475);
		label("Tipologia Dominante", 15, 110, 150, 20);
		jComboBox_TipologiaDom = combo(170, 110, 475);
		label("Tipologia(s) Associada(s)", 15, 135, 630, 20);
		// tabela names this table TipologiaAssoc_Tabela, the form other code uses to find tables.
		jTable_TipologiaAssoc = tabela("TipologiaAssoc");
		jScrollPane_TipologiaAssoc = table(jTable_TipologiaAssoc, 15, 155, 630, 80);

		label("Operação", 15, 245, 150, 20);
		// Individual and Transversal are two separate check boxes, 140 pixels apart, not a button
		// group.
		jCheckBox_Individual = check("Individual", 170, 245, 130);
		jCheckBox_Transversal = check("Transversal", 310, 245, 130);
		jCheckBox_OperacaoClear = hidden_check();

		// The three date fields share one row: start at x=170, months at x=370 and end at x=545,
		// each with its label just to its left.
		label("Data de Início", 15, 275, 150, 20);
		jTextField_Inicio = text(170, 275, 90);
		label("N.º de Meses", 280, 275, 90, 20);
		jTextField_Meses = text(370, 275, 60);
		label("Data de Fim", 455, 275, 90, 20);
		jTextField_Fim = text(545, 275, 100);

		label("Investimento em Pessoal", 15, 305, 200, 20);
		jTextField_InvPessoal = text(220, 305, 130);
		label("Outros Investimentos", 15, 330, 200, 20);
		jTextField_InvOutros = text(220, 330, 130);
		label("Investimento Total", 15, 355, 200, 20);
		jTextField_InvTotal = text(220, 355, 130);
		// The investment fields cannot be typed into. Their getters still give other code the
		// field, so its text can be set from outside.
		jTextField_InvPessoal.setEditable(false);
		jTextField_InvOutros.setEditable(false);
		jTextField_InvTotal.setEditable(false);

		label("Pretende apresentar um Programa de Formação associado ao projecto?", 15, 385, 460, 20);
		jCheckBox_Sim = check("Sim", 480, 385, 70);
		jCheckBox_Nao = check("Não", 560, 385, 70);
		jCheckBox_FormacaoClear = hidden_check();

		// Only a heading; its JLabel reference is not kept.
		label("Responsável pela Operação", 15, 415, 630, 20);
		label("Nome", 15, 440, 150, 20);
		jTextField_Nome = text(170, 440, 475);
		label("Função na entidade", 15, 465, 150, 20);
		jTextField_Funcao = text(170, 465, 475);
		label("Telemóvel", 15, 490, 150, 20);
		jTextField_Telemovel = text(170, 490, 130);
		label("E-mail", 320, 490, 60, 20);
		jTextField_Email = text(385, 490, 260);

		// The two operations tables are 180 pixels tall each, and the second ends at y=940, inside
		// the 960-pixel frame.
		label("Outras Operações no âmbito do QCAIII", 15, 525, 630, 20);
		jTable_OperacoesQCAIII = tabela("OperacoesQCAIII");
		jScrollPane_OperacoesQCAIII = table(jTable_OperacoesQCAIII, 15, 545, 630, 180);
		label("Outras Operações no âmbito do SAMA", 15, 740, 630, 20);
		jTable_OperacoesSAMA = tabela("OperacoesSAMA");
		jScrollPane_OperacoesSAMA = table(jTable_OperacoesSAMA, 15, 760, 630, 180);
	}

	public JTextField getJTextField_Acronimo() { return jTextField_Acronimo; }
	public JTextField getJTextField_Designacao() { return jTextField_Designacao; }
	public JComboBox getJComboBox_TipologiaDom() { return jComboBox_TipologiaDom; }
	public JCheckBox getJCheckBox_Individual() { return jCheckBox_Individual; }
	public JCheckBox getJCheckBox_Transversal() { return jCheckBox_Transversal; }
	public JTextField getJTextField_Inicio() { return jTextField_Inicio; }
	public JTextField getJTextField_Meses() { return jTextField_Meses; }
	public JTextField getJTextField_Fim() { return jTextField_Fim; }
	public JTextField getJTextField_InvOutros() { return jTextField_InvOutros; }
	public JTextField getJTextField_InvPessoal() { return jTextField_InvPessoal; }
	public JTextField getJTextField_InvTotal() { return jTextField_InvTotal; }
	public JCheckBox getJCheckBox_Sim() { return jCheckBox_Sim; }
	public JCheckBox getJCheckBox_Nao() { return jCheckBox_Nao; }
	public JTextField getJTextField_Nome() { return jTextField_Nome; }
	public JTextField getJTextField_Funcao() { return jTextField_Funcao; }
	public JTextField getJTextField_Telemovel() { return jTextField_Telemovel; }
	public JTextField getJTextField_Email() { return jTextField_Email; }
	public JTable getJTable_TipologiaAssoc() { return jTable_TipologiaAssoc; }
	public JScrollPane getJScrollPane_TipologiaAssoc() { return jScrollPane_TipologiaAssoc; }
	public JTable getJTable_OperacoesQCAIII() { return jTable_OperacoesQCAIII; }
	public JScrollPane getJScrollPane_OperacoesQCAIII() { return jScrollPane_OperacoesQCAIII; }
	public JTable getJTable_OperacoesSAMA() { return jTable_OperacoesSAMA; }
	public JScrollPane getJScrollPane_OperacoesSAMA() { return jScrollPane_OperacoesSAMA; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		// DadosProjecto's three checks come first, in the order validar_1, validar_2, validar_3,
		// and each call adds its own group to g.
		g.add_grp(CBData.DadosProjecto.validar_1(null));
		g.add_grp(CBData.DadosProjecto.validar_2(null));
		g.add_grp(CBData.DadosProjecto.validar_3(null));
		g.add_grp(CBData.Responsavel.validar(null));
		g.add_grp(CBData.OperacoesQCAIII.validar(null));
		g.add_grp(CBData.OperacoesSAMA.validar(null));
		return g;
	}

	public void clear_page() {
		// Besides the four registers validar_pg checks, Tipologia is cleared too. Their common
		// type CBData_Comum lets one loop call Clear on all five.
		for (CBData_Comum d : new CBData_Comum[] { CBData.DadosProjecto, CBData.Responsavel, CBData.Tipologia,
				CBData.OperacoesQCAIII, CBData.OperacoesSAMA })
			d.Clear();
	}
}
