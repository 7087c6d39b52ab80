package fme;

//****************************
//Tabela de Recursos Internos (técnicos)
//****************************
class CRecursoInt extends CTabela
{
	CRecursoInt()
	{
		name = "RecursoInt";
		cCol = 0;
		dCol = 1;
	}

	//-----------------------------------
	// Rows {n_ordem, "n_ordem - nome"} of the technicians that are filled in.
	void refresh()
	{
		data_table.clear();
		for (int i = 0; i < CBData.Tecnicos.dados.size(); i++)
		{
			if (CBData.Tecnicos.isRowEmpty(i))
				continue;
			String n_ordem = CBData.Tecnicos.getColValue("n_ordem", i);
			String[] d =
			{
				n_ordem, n_ordem + " - " + CBData.Tecnicos.getColValue("nome", i)
			};
			data_table.add(d);
		}
	}

} // Class
