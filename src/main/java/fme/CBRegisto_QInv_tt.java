/*
 * Builds the investment-table XML: the records of CBData.QInv, then either CBData.QInv_CP's
 * records when it has started or personnel-cost records computed here. Each technician in
 * CBData.Tecnicos gets an hourly cost from salary, social-security rate and weekly hours. That
 * cost is multiplied by the hours summed from each activity's internal-resources table, giving one
 * record per technician, activity and year from ano_cand-1 to ano_cand+3, with location looked up
 * in the CTabelas tables.
 */
package fme;

/**
* Registo de Custos de Pessoal para o Quadro de Investimentos:
* Despesas com pessoal técnico do beneficiário.
*/
class CBRegisto_QInv_tt extends CBRegisto
{

CBRegisto_QInv_tt()
{
  tag = "Inv";
}

//  ------------------------------------------------------------------------------
//  XMLPRINT
//  ------------------------------------------------------------------------------

public String xmlPrint()
// ----------------------------
{
  // Even when QInv_CP has not started, the QInv output is still printed and the computed records
  // are appended after it.
  if (CBData.QInv_CP.started)
    return CBData.QInv.xmlPrint() + CBData.QInv_CP.xmlPrint();
  else
    // simula um QInv adequado
    return CBData.QInv.xmlPrint() + custos_pessoal_xml();
}

//  ------------------------------------------------------------------------------
//  CUSTOS DE PESSOAL
//  ------------------------------------------------------------------------------

String custos_pessoal_xml()
// ---------------------------
{
  String xml="";
  double vencimento=0.0,taxa_segs=0.0,horas=0.0;
  double custo=0.0;
  double n_h_p1,n_h_0,n_h_1,n_h_2,n_h_3;
  double venc_mes_tss;
  String n_ordem,nome,entidade,n_activ;
  // ano da candidatura
  int ano_cand = _lib.numUnNull(CBData.Params.getByName("ano_cand").v);
  // With no candidacy year there is no year range to emit, so nothing is appended to the QInv
  // output.
  if (ano_cand==0) return "";
  // calcula custo_hora de cada técnico
  for (int i=0; i<CBData.Tecnicos.dados.size(); i++)
  {
    vencimento  = _lib.to_double(CBData.Tecnicos.getColValue("venc_mes",i));
    taxa_segs   = _lib.to_double(CBData.Tecnicos.getColValue("taxa_segs",i));
    horas       = _lib.to_double(CBData.Tecnicos.getColValue("htrab_sem",i));
    // Example: vencimento 1000 and taxa_segs 25 give 1000*1.25 = 1250 before _lib.round.
    venc_mes_tss = _lib.round(vencimento*(1+taxa_segs/100));
    custo=0.0;
    // Zero or negative hours leave custo at 0, avoiding a division by zero, so all of this
    // technician's amounts are 0; example: 1250*14/(48*35) = 17500/1680, about 10.4167 before
    // rounding.
    if (horas>0.0)
      custo     = _lib.round(venc_mes_tss*14.0/(48.0*horas));
    n_ordem = CBData.Tecnicos.getColValue("n_ordem",i);
    nome    = CBData.Tecnicos.getColValue("nome",i);
    entidade= CBData.Tecnicos.getColValue("entidade",i);
    // horas do técnico em cada atividade (recursos internos)
    for (int j=0;j<CBData.ActLista.dados.size(); j++)
    {
      // Relies on Lista_RecursosInt holding, at index j, the internal-resources table for the
      // activity in row j of ActLista; the sums below are keyed on this technician's n_ordem in
      // the tecnico column.
      CBTabela_ActRecursosInt rec_int = (CBTabela_ActRecursosInt)CBData.ActLista.Lista_RecursosInt.elementAt(j);
      n_h_p1= rec_int.getColSum("tecnico",n_ordem,"ano_p1");
      n_h_0 = rec_int.getColSum("tecnico",n_ordem,"ano_0");
      n_h_1 = rec_int.getColSum("tecnico",n_ordem,"ano_1");
      n_h_2 = rec_int.getColSum("tecnico",n_ordem,"ano_2");
      n_h_3 = rec_int.getColSum("tecnico",n_ordem,"ano_3");
      n_activ = CBData.ActLista.getColValue("n_ordem",j);
      // gera registos sintéticos para o QInv
      // por tecnico/atividade/ano
      for (int t=ano_cand-1; t<=ano_cand+3; t++)
      {
        String reg="<Reg>\n";
        reg += _lib.xml_encode("n_ordem","");
        reg += _lib.xml_encode("design",nome);
        reg += _lib.xml_encode("calendario",t+"-01");
        reg += _lib.xml_encode("unidade","");
        reg += _lib.xml_encode("quantidade","");
        reg += _lib.xml_encode("custo_unit","");
        if (t==ano_cand-1)
        {
          // A year with zero hours is skipped entirely, so no record is produced for it; example:
          // 100 hours at custo 10.42 gives investimento and elegivel of 1042.
          if (n_h_p1==0.0) continue;
          reg += _lib.xml_encode("investimento",_lib.to_string(n_h_p1*custo));
          reg += _lib.xml_encode("elegivel",_lib.to_string(n_h_p1*custo));
        }
        if (t==ano_cand)
        {
          if (n_h_0==0.0) continue;
          reg += _lib.xml_encode("investimento",_lib.to_string(n_h_0*custo));
          reg += _lib.xml_encode("elegivel",_lib.to_string(n_h_0*custo));
        }
        if (t==ano_cand+1)
        {
          if (n_h_1==0.0) continue;
          reg += _lib.xml_encode("investimento",_lib.to_string(n_h_1*custo));
          reg += _lib.xml_encode("elegivel",_lib.to_string(n_h_1*custo));
        }
        if (t==ano_cand+2)
        {
          if (n_h_2==0.0) continue;
          reg += _lib.xml_encode("investimento",_lib.to_string(n_h_2*custo));
          reg += _lib.xml_encode("elegivel",_lib.to_string(n_h_2*custo));
        }
        if (t==ano_cand+3)
        {
          if (n_h_3==0.0) continue;
          reg += _lib.xml_encode("investimento",_lib.to_string(n_h_3*custo));
          reg += _lib.xml_encode("elegivel",_lib.to_string(n_h_3*custo));
        }
        reg += _lib.xml_encode("classe","107");
        reg+=_lib.xml_encode("classe_d","Despesas com pessoal técnico do beneficiário");
        reg+=_lib.xml_encode("actividade",n_activ);
        reg+=_lib.xml_encode("poc","010103");
        reg+=_lib.xml_encode("poc_d","Pessoal dos quadros-Regime de função pública");
        reg+=_lib.xml_encode("reg_exec","05");
        reg+=_lib.xml_encode("reg_exec_d","Ajuste directo");
        reg+=_lib.xml_encode("publicitacao","99");
        reg+=_lib.xml_encode("publicitacao_d","Outro");
        reg+=_lib.xml_encode("entidade",entidade);
        // localização (estabelecimento/concelho/NUTS II)
        String estab = CBData.Tecnicos.getColValue("estab",i);
        reg+=_lib.xml_encode("estab",estab);
        String concelho="",concelho_d="";
        String nuts_ii="",       nuts_ii_d="";
        if (estab.length()>0)
        {
          // filtra por promotora
          String empresa="0";
          // Without ListaCoop empresa stays "0"; otherwise it keeps the entity text up to one
          // character before the first "-", so "123 - X" gives "123".
          if (CBData.ListaCoop.started)
          {
            empresa = CBData.Tecnicos.getColValue("entidade",i);
            if (empresa.length()>0)
              empresa=empresa.substring(0,empresa.indexOf("-")-1); // nif
          }
          // The filter is set right before the lookup, so each technician's establishment is
          // looked up with that technician's empresa value.
          CTabelas.EstabsF1.set_filter(3,empresa);
          concelho= CTabelas.EstabsF1.lookup(0,estab,2);
          if (concelho.length()>0)
          {
            concelho_d = CTabelas.Concelhos.lookup(0,concelho,1);
            // NUTS II = 3 primeiros caracteres da coluna 2 da linha seguinte ao concelho
            int idx = CTabelas.Concelhos.getIndexFromCode(concelho)+1;
            nuts_ii = CTabelas.Concelhos.getColFromIndex( idx, 2).substring(0,3); // col nuts
            if (nuts_ii.length()>0)
              nuts_ii_d = CTabelas.NUTS_II.lookup(0,nuts_ii,1);
          }
        }
        reg+=_lib.xml_encode("concelho",concelho);
        reg+=_lib.xml_encode("concelho_d",concelho_d);
        reg+=_lib.xml_encode("nuts_ii",nuts_ii);
        reg+=_lib.xml_encode("nuts_ii_d",nuts_ii_d);
        reg+="</Reg>\n";
        xml+=reg;
      }
    }
  }
  return xml;
}

}
