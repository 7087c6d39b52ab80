/*
 * Lays out the application-parameters page in one of two modes, chosen by whether the page params
 * contain a NOCONFIG key. With the key, the page shows combo boxes for system and modality plus a
 * start button, and validates with CBData_Noconfig.Params. Without it, the page shows read-only
 * text fields and the justification area, and validates and clears through CBData.Params. Each
 * combo and its text field share the same bounds, so set_params decides which of each pair is
 * visible.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class Frame_Params extends Frame_Base {
	private static final long serialVersionUID = 1L;

	private JTextField jTextField_AnoCand, jTextField_Sistema, jTextField_Modalidade;
	private JComboBox jComboBox_Sistema, jComboBox_Modalidade;
	private JTextArea jTextArea_Fundam;
	private JLabel jLabel_Fundam;
	private JButton jButton_Iniciar;

	public Frame_Params() {
		super("   PARÂMETROS DA CANDIDATURA", 660, 500);
		label("Sistema de Incentivos", 15, 60, 200, 20);
		jComboBox_Sistema = combo(220, 60, 425);
		jTextField_Sistema = text(220, 60, 425);
		label("Modalidade", 15, 85, 200, 20);
		jComboBox_Modalidade = combo(220, 85, 425);
		jTextField_Modalidade = text(220, 85, 425);
		jTextField_Sistema.setEditable(false);
		jTextField_Modalidade.setEditable(false);
		label("Ano de Candidatura", 15, 110, 200, 20);
		jTextField_AnoCand = text(220, 110, 80);
		jButton_Iniciar = add(new JButton("Iniciar formulário"), 220, 145, 200, 25);
		jButton_Iniciar.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			// The button only calls CBData_Noconfig.iniciar_formulario, and set_params shows it
			// only in NOCONFIG mode.
			CBData_Noconfig.iniciar_formulario();
		}});
		// This label and the button share y=145. set_params shows one or the other, never both.
		jLabel_Fundam = label("Fundamentação do enquadramento no Aviso de Abertura", 15, 145, 630, 20);
		jTextArea_Fundam = area(15, 170, 630, 300);
	}

	public void set_params(String _tag, HashMap params) {
		super.set_params(_tag, params);
		// The test is containsKey, so a NOCONFIG key mapped to null still selects the mode. With
		// null params, nc is false and the configured layout is shown.
		boolean nc = params != null && params.containsKey("NOCONFIG");
		jComboBox_Sistema.setVisible(nc);
		jComboBox_Modalidade.setVisible(nc);
		jButton_Iniciar.setVisible(nc);
		jTextField_Sistema.setVisible(!nc);
		jTextField_Modalidade.setVisible(!nc);
		jLabel_Fundam.setVisible(!nc);
		// area() adds the JScrollPane, not the text area, to the content pane. The first getParent
		// is the viewport and the second is the scroll pane, so the whole box is hidden.
		jTextArea_Fundam.getParent().getParent().setVisible(!nc);
	}

	public JTextField getJTextField_AnoCand() { return jTextField_AnoCand; }
	public JTextArea getJTextArea_Fundam() { return jTextArea_Fundam; }
	public JComboBox getJComboBox_Sistema() { return jComboBox_Sistema; }
	public JComboBox getJComboBox_Modalidade() { return jComboBox_Modalidade; }
	public JTextField getJTextField_Sistema() { return jTextField_Sistema; }
	public JTextField getJTextField_Modalidade() { return jTextField_Modalidade; }

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = grupo();
		if (s_params != null && s_params.containsKey("NOCONFIG")) {
			g.add_grp(CBData_Noconfig.Params.validar(null));
			return g;
		}
		g.add_grp(CBData.Params.validar_1(null));
		g.add_grp(CBData.Params.validar_2(null));
		return g;
	}

	public void clear_page() {
		// In NOCONFIG mode clearing does nothing. Otherwise the fundamento text is blanked first,
		// then Params.init runs.
		if (s_params != null && s_params.containsKey("NOCONFIG")) return;
		CBData.Params.getByName("fundamento").setStringValue("");
		CBData.Params.init();
	}
}
