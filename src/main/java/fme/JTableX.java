/*
 * Table that, after each selection change, sets the model's current data row: the selected row
 * when its n_ordem cell is non-empty, otherwise -1. The model must be a CHTabela.
 */
package fme;

class JTableX extends JTable_Tip {
	
	public JTableX(int altura, int largura)
	{
		super(altura, largura);
	}
	
	public JTableX(int altura)
	{
		super(altura);
	}		
	
	public JTableX()
	{
		super();
	}	
	
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
	{    
	    super.changeSelection(rowIndex, columnIndex, toggle, extend);
	
        CHTabela handler = (CHTabela) getModel();
	    if (!handler.d.getColValue("n_ordem", rowIndex).equals("")) {
	    	handler.d.on_row(rowIndex);
	    }
	    else {
	    	handler.d.on_row(-1);
	    }
	}
}
