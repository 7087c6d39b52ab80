/*
 * SAX handler that reads the application configuration XML. It fills the shared static hconfig
 * map, passes table entries to CTabelas, and builds one page window per paginas/reg block. path
 * records only the enclosing containers, so a leaf's own tag is never part of it. Status 1 means
 * the last event was a start tag, and that is how a leaf is told apart from a container.
 */
package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// ----------------------------------------------------------
class CParseConfig extends DefaultHandler {

    static HashMap<String,String> hconfig = new HashMap<String,String>();

    StringBuffer textBuffer;
    int Status;
    String a_tag;
    String path;
    String pagina;
    String classe;
    String titulo;
    HashMap<String,String> params;
    
    /**
     * path starts as "/", so the first grow gives "//fme-config", which is why the compared paths
     * begin with two slashes.
     */
    void _path_grow( String tag ) { path = path + "/" + tag; }
    void _path_back( String tag) { path = path.substring(0,path.length() - tag.length() - 1); }
     
     public CParseConfig ( ) {
        path  ="/"; pagina=null; classe=null; titulo=null; params=null;
        Status = 0;        
    }
    
    public void startDocument ( ) throws SAXException { }
    
    public void endDocument ( ) throws SAXException  { }
    
    public void startElement ( String namespaceURI, String sName, String qName, Attributes attrs ) throws SAXException
    {
       // A start tag that follows another start tag shows the earlier one is a container, so only
       // then is it pushed onto path.
       if ( Status == 1) _path_grow( this.a_tag );
       this.a_tag = qName ;
       Status = 1;
       textBuffer =null;
    }

    public void endElement ( String namespaceURI, String sName, String qName ) throws SAXException
    {
       if ( Status==1 && qName == this.a_tag )
       {
          String v;
          if (textBuffer == null) v = "";
          else  v = textBuffer.toString();
          // ------------------------
          if ( path.equals("//fme-config/paginas/reg") && qName.equals("pagina"))  pagina=v;          
          if ( path.equals("//fme-config/paginas/reg") && qName.equals("classe"))  classe=v;
          // params is created when titulo is read, so titulo must come before params inside each
          // reg, or the put below has no map.
          if ( path.equals("//fme-config/paginas/reg") && qName.equals("titulo"))  { titulo=v; params =  new HashMap<String,String>(); }
          if ( path.equals("//fme-config/paginas/reg/params") )params.put(qName,v);
          if ( path.equals("//fme-config/tabelas") )  CTabelas.mount_cfg_table(qName, v); 
          if ( path.equals("//fme-config/hconfig") )  { hconfig.put(qName, v); if (qName.equals("fme-config")) fmeMain.Config = v; }
       }
       // Status 0 here means a container is closing. For example, closing reg with path
       // "//fme-config/paginas/reg" builds the page, and _path_back then leaves
       // "//fme-config/paginas".
       if (Status == 0 )
       {
          if ( path.equals("//fme-config/paginas/reg")) 
          {
             try { 
                 // The class name is "fme.Frame_" plus the classe text, and the instance must be
                 // both a Pagina_Base and a JInternalFrame.
                 Object p =  Class.forName( "fme.Frame_" + classe).newInstance();
                 java.awt.Dimension d =  ( (Pagina_Base) p).getSize();
                 ( (JInternalFrame) p).setPreferredSize(d); // fixa o tamanho preferido antes de adicionar a pagina
                 fme.fmeFrame.Paginas.add((JInternalFrame) p, pagina, titulo);
                 ( (Pagina_Base) p).set_params(pagina, params);
             } catch (Exception e) { 
                 // A page that fails to build is reported in a dialog, and parsing goes on with
                 // the next reg.
                 JOptionPane.showMessageDialog(null, "Config (" + classe + "):" + e.toString() );
             } 
          }
          _path_back( qName );
        }
       Status = 0;
       textBuffer = null;
    }

    public void characters ( char buf [], int offset, int len ) throws SAXException  {
        String s = new String(buf, offset, len);
        // SAX may deliver one text node in several chunks, so they are joined until the end tag is
        // reached.
        if (textBuffer == null) textBuffer = new StringBuffer(s);
        else textBuffer.append(s);
    }
}
