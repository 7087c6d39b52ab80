/*
 * Keeps a table of activity order numbers and descriptions taken from the leading rows of
 * CBData.ActLista, for the precedent choice of one activity. refresh(n) rebuilds the table and
 * refills the combo box of the precedents entry at index n. It then refills the combo box last
 * passed to _populateComboBox, which both overrides record before calling CTabela.
 */
package fme;

import javax.swing.JComboBox;

//****************************
//Tabela de Actividades
//****************************
class CActPrecedentes extends CTabela
{
	/**
	 * Stays null until a _populateComboBox overload runs, so until then refresh skips the last
	 * refill.
	 */
	JComboBox	comboBox;

	// Constructor
	CActPrecedentes()
	{
		name = "ActPrecedentes";
		cCol = 0;
		dCol = 1;
		comboBox = null;
	}

	//-----------------------------------	//POPULATE COMBOBOX
	public boolean _populateComboBox(JComboBox cbo, int nCol)
	{
		comboBox = cbo; // Define the actual combobox...
		return super._populateComboBox(cbo, nCol);
	}

	//-----------------------------------	//POPULATE COMBOBOX
	public boolean _populateComboBox(JComboBox cbo)
	{
		comboBox = cbo; // Define the actual combobox...
		return super._populateComboBox(cbo);
	}

	//-----------------------------------
	void refresh(int n)
	{
		data_table.clear();
		// Reads only rows 0 to n-1, so with n = 3 entry 3 can only list activities 0, 1 and 2.
		for (int i = 0; i < n; i++)
		{
			String n_ordem = CBData.ActLista.getColValue("n_ordem", i);
			String activ_d = CBData.ActLista.getColValue("activ_d", i);
			// Rows with an empty description are dropped, so combo positions need not match
			// ActLista row indexes.
			if (activ_d.length() > 0)
			{
				String[] d =
				{
					n_ordem, activ_d
				};
				data_table.add(d);
			}
		}

		// Actividade recentemente inserida
		CBTabela_ActPrecedentes prec =
			(CBTabela_ActPrecedentes)CBData.ActLista.Lista_ActPrecedentes.elementAt(
			n);
		// Entry n must already exist in Lista_ActPrecedentes, or elementAt throws.
		prec.cboActiv.removeAllItems();
		// With the leading empty item, the description of table row j sits at combo index j + 1.
		prec.cboActiv.addItem("");
		for (int j = 0; j < data_table.size(); j++)
		{
			String[] item = (String[])data_table.elementAt(
								j);
			prec.cboActiv.addItem(item[1]);
		}

		// Activities
		if (comboBox != null)
			super._populateComboBox(comboBox, dCol);
	}

} // Class
