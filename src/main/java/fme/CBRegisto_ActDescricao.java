/*
 * Holds one activity's name, dates, duration, objectives and description from the ActPrecedentes
 * page. Any change to either date recomputes the duration in months through on_update. validar
 * checks the description and validar_1 checks the objectives: each flags the field when it is
 * empty or longer than 10000 characters, adding messages to a group it creates when none is passed
 * in.
 */
package fme;

class CBRegisto_ActDescricao extends CBRegisto {

   public String getPagina() {
      return "ActPrecedentes" ;
   }
   Frame_ActPrecedentes PAG ;
   int index = 0 ;

   CBRegisto_ActDescricao() {
      PAG = (Frame_ActPrecedentes)fmeFrame.Paginas.getPage("ActPrecedentes") ;
      if (PAG==null) return ;
      initialize() ;
   }

   CBRegisto_ActDescricao(Frame_ActPrecedentes p,int idx) {
      PAG = p ;
      index = idx ;
      initialize() ;
   }
   
   /**
    * Registers this record on the page before adding fields, so the page can reach the record's
    * data.
    */
   void initialize() {

      PAG.CBData_ActDescricao = this ;

      tag = "ActDescricao" ;

      started = true ;
   
      Campos.add(new CHCampo_Text("activ_d",PAG.getJTextField_Actividade(),null,this)) ;
      Campos.add(new CHCampo_Text("data_ini",PAG.getJTextField_DataIni(),CFLib.VLD_DATA,this)) ;
      Campos.add(new CHCampo_Text("data_fim",PAG.getJTextField_DataFim(),CFLib.VLD_DATA,this)) ;
      // duracao is normally filled in by on_update from the two dates, not typed by hand.
      Campos.add(new CHCampo_Text("duracao",PAG.getJTextField_Duracao(),CFLib.VLD_VALOR,this)) ;
      Campos.add(new CHCampo_TextArea("objectivos",PAG.getJTextArea_ActObjectivos(),this)) ;
      Campos.add(new CHCampo_TextArea("descricao",PAG.getJTextArea_ActDescricao(),this)) ;

   }

 // calcula a duração da actividade (em meses)

   void on_update(String tag) {
        String dt_inicio ;
        String dt_fim ;
        double n_meses ;
        int ano_i, ano_f, mes_i, mes_f, dia_i, dia_f ;
        double d ; // dias no mês
        double mes ;

        // Dates are read as yyyy-mm-dd by fixed positions, so plain string comparison orders them
        // chronologically.
        if (tag.equals("data_ini")||tag.equals("data_fim")) {
            dt_inicio = getByName("data_ini").v ;
            dt_fim = getByName("data_fim").v ;

            // A missing date, or an end date before the start date, clears the duration instead of
            // computing a negative value.
            if  (dt_inicio.length()==0||dt_fim.length()==0||dt_fim.compareTo(dt_inicio) < 0) {
               getByName("duracao").setStringValue("") ;
               return ;
            }

            ano_i = Integer.parseInt(dt_inicio.substring(0,4));
            ano_f = Integer.parseInt(dt_fim.substring(0,4));
            mes_i = Integer.parseInt(dt_inicio.substring(5,7));
            mes_f = Integer.parseInt(dt_fim.substring(5,7));
            dia_i = Integer.parseInt(dt_inicio.substring(8,10));
            dia_f = Integer.parseInt(dt_fim.substring(8,10));
          // n.º de meses completos entre o mês inicial e o mês final (exclusive)

            n_meses = (ano_f - ano_i) * 12 + (mes_f - mes_i - 1);

          // determina n.º dias no mês inicial, d

            d=0;
            // d is a double, so the fractions below use floating-point division; each month from 1
            // to 12 sets d, so it is never left at zero.
            mes = mes_i;
                 if (mes==1||mes==3||mes==5||mes==7||mes==8||mes==10||mes==12) d = 31;
                 if (mes==4||mes==6||mes==9||mes==11) d = 30;
                 if (mes==2&&ano_i%4==0) d = 29;
                 if (mes==2&&ano_i%4!=0) d = 28;

          // soma fracção de meses decorrida entre dia_i e fim de mes_i

            n_meses = n_meses + (d - dia_i + 1) / d ;

          // determina n.º dias no último mês (mes_f)

            mes = mes_f;
                 if (mes==1||mes==3||mes==5||mes==7||mes==8||mes==10||mes==12) d = 31;
                 if (mes==4||mes==6||mes==9||mes==11) d = 30;
                 if (mes==2&&ano_f%4==0) d = 29;
                 if (mes==2&&ano_f%4!=0) d = 28;

          // soma fracção de meses decorrida em mes_f

            n_meses = n_meses + dia_f /d;

            // For example, day 15 of month 1 to day 10 of month 3 in one year gives 1 + 17/31 +
            // 10/31, about 1.87, stored through Double.toString.
            getByName("duracao").setStringValue(Double.toString(n_meses));
        }
    }

   String on_xml(String tag) {
     return "" ;
   }

   CHValid_Grp validar(CHValid_Grp err_list) {
      // The no-argument form adds the " de I&DT" suffix to the group title.
      return validar(err_list," de I&DT") ;
   }
   
   CHValid_Grp validar(CHValid_Grp err_list, String nt) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Descrição da Actividade"+nt) ;
      }

      extract() ;

      String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres." ;

      // An empty field gets the "%o" message; the length message applies only to non-empty text.
      if (getByName("descricao").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("descricao","%o")) ;
      }
      if (!getByName("descricao").isEmpty() && getByName("descricao").v.length() > 10000) {
          err_list.add_msg(new CHValid_Msg("descricao",erro)) ;
      }
      
      return err_list ;
   }

   /**
    * Same checks as validar, applied to the objectives field under its own title.
    */
   CHValid_Grp validar_1(CHValid_Grp err_list,String nt) {

      if (err_list==null) {
         err_list = new CHValid_Grp(this,"Identificação dos objectivos da Actividade"+nt) ;
      }

      extract() ;

      String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres." ;

      if (getByName("objectivos").isEmpty()) {
          err_list.add_msg(new CHValid_Msg("objectivos","%o")) ;
      }
      if (!getByName("objectivos").isEmpty() && getByName("objectivos").v.length() > 10000) {
          err_list.add_msg(new CHValid_Msg("objectivos",erro)) ;
      }

      return err_list ;
   }
}
