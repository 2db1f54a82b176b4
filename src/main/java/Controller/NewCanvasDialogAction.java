package Controller;

import View.NewCanvasDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Контролер на диалога за новото платно
 * 
 *
 */
public class NewCanvasDialogAction implements ActionListener{
	
	private NewCanvasDialog newCanvasDialog;
	private JComponent viewComponent;
	
	/**
	 * Leaves the dialog null, so actionPerformed ignores every event.
	 */
	public NewCanvasDialogAction(){
	}
	
	/**
	 * Конструктор към класа NewCanvasDialogAction
	 */
	public NewCanvasDialogAction(NewCanvasDialog _newCanvasDialog){
		this.newCanvasDialog = _newCanvasDialog;
	}
	
	 /**
     * Метод, който извиква съответния метод съобразно избрания инструмент и евента
     */
    public void actionPerformed(ActionEvent ae) {
    	
		viewComponent = (JComponent)ae.getSource();
    	
    	if(newCanvasDialog != null){
    		// The source is matched by identity against the dialog's own components. Each match
    		// forwards to the dialog.
    		if(viewComponent == newCanvasDialog.ok){ 
    			OKActionPerformed();
  		 	}
    		if(viewComponent == newCanvasDialog.cancel){ 
    			CancelActionPerformed();
  		 	}
    		// A combo box fires an action event when its selection changes, so a new colour or
    		// preset is applied at once.
    		if(viewComponent == newCanvasDialog.comboListColor){ 
    			chooseBackground();
  		 	}	
    		if(viewComponent == newCanvasDialog.comboListSizes){
    			choosePreset();
  		 	}	
    	}    	
    }
    
    /**
     * Създава нов таб от платна.
     */
    private void OKActionPerformed(){
    	try{
    		newCanvasDialog.newCanvasTab();
    	}catch(NumberFormatException e){
    		JOptionPane.showMessageDialog(newCanvasDialog, "Width and Height must be whole numbers!", "Error", JOptionPane.ERROR_MESSAGE);
    	}
    }
    
    /**
     * Затваря дилог прозореца за ново платно. 
     */
      private void CancelActionPerformed(){
    	newCanvasDialog.DestroyDialog();
    }
      
    /**
     * Избиране на фон.
     */
      private void chooseBackground(){
    	newCanvasDialog.chooseBackground();
      }
      
    /**
     * Избиране на предварително зададени размери.
     */
      private void choosePreset(){
    	newCanvasDialog.choosePreset();
    }
}
