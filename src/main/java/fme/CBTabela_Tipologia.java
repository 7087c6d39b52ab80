/*
 * Keeps a two-column table of associated typologies on page Proj_1: an id column and a description
 * column edited through a combo filled from CTabelas.TipoProjAssoc. Editing either column looks up
 * the matching value in TipoProjAssoc and writes it into the other, keeping the two in step. When
 * XML is written, on_xml adds the description next to the id. validar checks each row against the
 * promoter's sector and the project's dominant typology, and rejects repeated ids.
 */
package fme;

class CBTabela_Tipologia extends CBTabela {

    /**
     * Resolved when the field is initialised, before the constructor body; if it is null the
     * constructor returns with nothing built.
     */
    Frame_Proj_1 P = (Frame_Proj_1) fmeFrame.Paginas.getPage("Proj_1");

    public String getPagina() {
        return "Proj_1";
    }

    CBTabela_Tipologia() {
        if (P == null) {
            return;
        }
        started = true;
        tag = "TipoAssoc";
        force_xml = true;

        cols = new CHTabColModel[2];
        cols[0] = new CHTabColModel("tipologia", "Tipologia (id)", true, false, false, null);
        cols[1] = new CHTabColModel("tipologia_d", "Tipologia", false, true, true, null);

        init_dados(2);
        init_handler(P.getJTable_TipologiaAssoc());
        P.getJTable_TipologiaAssoc().addKeyListener(new TableKeyListener(this));
        handler.width = P.getJScrollPane_TipologiaAssoc().getWidth() - 2;
        // The description column takes the full width, and its combo lists column 1 of
        // TipoProjAssoc.
        handler.set_col_comboS(1, 1.0, null, CTabelas.TipoProjAssoc, 1, 780); // Texto
        // do
        // combo
    }

    void on_update(String colname, int nRow, String v) {

        // Maps a description to its id, column 1 to column 0; an empty value clears the id instead
        // of being looked up.
        if (colname.equals("tipologia_d")) {
            String tipologia = "";
            if (v.length() > 0) {
                tipologia = CTabelas.TipoProjAssoc.lookup(1, v, 0);
            }
            setColValue("tipologia", nRow, tipologia);
        }

        // Reverse direction, id to description, so loading ids alone also fills the visible text.
        if (colname.equals("tipologia")) {
            String tipologia_d = "";
            if (v.length() > 0) {
                tipologia_d = CTabelas.TipoProjAssoc.lookup(0, v, 1);
            }
            setColValue("tipologia_d", nRow, tipologia_d);
        }

    }

    String on_xml(String tag, int row, String v) {
        String s = "";

        // Only the "tipologia" cell produces extra output: a "tipologia_d" element with the
        // description.
        if (tag.equals("tipologia")) {
            s += _lib.xml_encode("tipologia_d", getColValue("tipologia_d", row));
        }

        return (s);
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Tipologia(s) Associada(s)");
        }

        // verificar se o sector permite a tipologia:
        // Se sector for 05 ou 16 (ou vazio), permite tipologia 16 e 17
        // Se sector for qualquer outro, nao permite tipologia 16 e 17
        String sector = CBData.Promotor.getByName("sector").v;
        String tipo_dom = CBData.DadosProjecto.getByName("tipo_dom").v;

        for (int i = 0; i < dados.size(); i++) {
            String tip = getColValue("tipologia", i);
            // Example: sector "03" with typology "16" or "17" is flagged; sector "", "05" or "16"
            // is not.
            if (!sector.equals("") && !sector.equals("05") && !sector.equals("16") && (tip.equals("16") || tip.equals("17"))) {
                err_list.add_msg(new CHValid_Msg("tipol_assoc", "Tipologia(s) Associada(s) - Linha " + (i + 1) + ": Tipologia não aplicável ao sector seleccionado"));
            }

            // verificar se a tipologia assinalada como "dominante" esta
            // tb assinalada como
            // secundaria, o que nao deve ser permitido
            if (tip.equals(tipo_dom) && !tipo_dom.equals("")) {
                err_list.add_msg(new CHValid_Msg("tipol_assoc", "Tipologia(s) Associada(s) - Linha " + (i + 1) + ": Não podem existir tipologias repetidas"));
            }
        }

        // nao permite repeticao de tipologia
        if (!isUnique("tipologia")) {
            err_list.add_msg(new CHValid_Msg("tipol_assoc", "Tipologia(s) Associada(s) - Não podem existir tipologias repetidas"));
        }

        return err_list;
    }
}
