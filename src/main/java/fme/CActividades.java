/*
 * Rebuilds a table of order numbers and descriptions from every ActLista row that has a
 * description, then pushes it to several combo boxes. The combo last passed to _populateComboBox
 * gets the descriptions. Each precedents entry matching an ActLista row is cleared and refilled
 * with the descriptions. Once QInv is started and has an activity combo, it gets the order
 * numbers.
 */
package fme;

import javax.swing.JComboBox;

//****************************
//Tabela de Actividades
//****************************
class CActividades extends CTabela
{
	/**
	 * Remembered by both _populateComboBox overrides so refresh can refill it; null until then.
	 */
	JComboBox	comboBox;

	// Constructor
	CActividades()
	{
		name = "Actividades";
		cCol = 0;
		dCol = 1;
		comboBox = null;
	}

	//-----------------------------------
	//POPULATE COMBOBOX
	public boolean _populateComboBox(JComboBox cbo, int nCol)
	{
		comboBox = cbo; // Define the actual combobox...
		return super._populateComboBox(cbo, nCol);
	}

	//-----------------------------------
	//POPULATE COMBOBOX
	public boolean _populateComboBox(JComboBox cbo)
	{
		comboBox = cbo; // Define the actual combobox...
		return super._populateComboBox(cbo);
	}

	//-----------------------------------
	void refresh()
	{
		data_table.clear();

		for (int i = 0; i < CBData.ActLista.dados.size(); i++)
		{
			String n_ordem = CBData.ActLista.getColValue("n_ordem", i);
			String activ_d = CBData.ActLista.getColValue("activ_d", i);
			// Blank descriptions are skipped, so the combo lists can be shorter than ActLista.
			if (activ_d.length() > 0)
			{
				String[] d =
				{
					n_ordem, activ_d
				};
				data_table.add(d);
			}
		}

		// Actividade combobox
		if (comboBox != null)
			super._populateComboBox(comboBox, dCol);

		// Actividade recentemente inserida
		for (int j = 0; j < CBData.ActLista.dados.size(); j++)
		{
			// Lista_ActPrecedentes needs at least as many entries as ActLista.dados, or elementAt
			// throws.
			CBTabela_ActPrecedentes prec =
				(CBTabela_ActPrecedentes)CBData.ActLista.Lista_ActPrecedentes.elementAt(
				j);

			prec.cboActiv.removeAllItems();
			prec.cboActiv.addItem("");
			for (int i = 0; i < data_table.size(); i++)
			{
				String[] item = (String[])data_table.elementAt(
									i);

				// Precedent combos show descriptions (column 1).
				prec.cboActiv.addItem(item[1]);
			}
		}

		// Actividade QInv
		if (CBData.QInv.started)
		{
			// started alone does not guarantee the combo exists, so it is null-checked separately.
			if (CBData.QInv.cboActiv != null)
			{
				CBData.QInv.cboActiv.removeAllItems();
				CBData.QInv.cboActiv.addItem("");
				for (int i = 0; i < data_table.size(); i++)
				{
					String[] item = (String[])data_table.elementAt(
										i);
					// Here column 0, the order number, is listed instead of the description.
					CBData.QInv.cboActiv.addItem(item[0]);
				}
			}
		}

	} // refresh

} // Class
